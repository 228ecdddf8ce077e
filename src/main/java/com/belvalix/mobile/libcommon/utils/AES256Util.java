/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text. The key is the UTF-8 bytes of a password that is fetched from
 * JsonTools and then cached. Both directions share one static Cipher, which is created lazily and
 * initialised again on every call.
 */
package com.belvalix.mobile.libcommon.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Util {
	private static Cipher mCipher;
	private static final String ALGORITHM_AES_CBC_PKCS7PADDING = "AES/CBC/PKCS7Padding";
	private static final String SECRET_KEY_SPEC_ALGORITHM = "AES";
	private static final String IV = "0000000000000000"; // iv length is 16
	private static String mPwd;

	/**
	 * JsonTools is queried only while the cached value is empty, so an empty lookup is tried again
	 * on the next call.
	 */
	private static String getKeyPwd(){
		if(SystemTools.isEmpty(mPwd)){
			mPwd = JsonTools.getInstance().getPwd("password_aes_key");
		}
		return mPwd;
	}

	/**
	 * Empty input is returned as it is and a missing key gives null. Any decoding or cipher
	 * failure is logged and also gives null, so the declared exception never escapes.
	 */
	public static String decryptPKCS7Padding(String encodedStr) throws Exception {
		if(SystemTools.isEmpty(encodedStr)){
			return encodedStr;
		}
		try {
			byte[] encodedBytes = Base64.decode(encodedStr, Base64.DEFAULT);
			String pwd = getKeyPwd();
			if(SystemTools.isEmpty(pwd)){
				return null;
			}
			// Cipher.init rejects the key unless these bytes number 16, 24 or 32, and that failure
			// lands in the catch below.
			byte[] keyBytes = pwd.getBytes(CHARSET_NAME);
			byte[] ivBytes = IV.getBytes(CHARSET_NAME);
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, SECRET_KEY_SPEC_ALGORITHM);

			// The init that follows must run before every doFinal, because the shared cipher may
			// last have been set to encrypt.
			if(mCipher == null){
				mCipher = Cipher.getInstance(ALGORITHM_AES_CBC_PKCS7PADDING);
			}
			// 3. Decrypt data, get the original data
			mCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
			byte[] aesDecrypt = mCipher.doFinal(encodedBytes);
			// 4. Convert the result data to string
			String result = new String(aesDecrypt, CHARSET_NAME);
			return result;
		} catch (Exception e) {
			Log.e("Catch an exception "+e.toString());
			return null;
		}
	}

	/**
	 * A missing key returns null, but a cipher failure returns an empty string. A null data
	 * argument throws inside the try, so it also yields an empty string.
	 */
	public static String encryptPKCS7Padding(String data) throws Exception {
		try{
			String pwd = getKeyPwd();
			if(SystemTools.isEmpty(pwd)){
				return null;
			}
			byte[] keyBytes = pwd.getBytes(CHARSET_NAME);
			byte[] ivBytes =  IV.getBytes(CHARSET_NAME);
			if(mCipher == null){
				mCipher = Cipher.getInstance(ALGORITHM_AES_CBC_PKCS7PADDING);
			}
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, SECRET_KEY_SPEC_ALGORITHM);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
			mCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
			byte[] encrypted = mCipher.doFinal(data.getBytes(CHARSET_NAME));
			return Base64.encodeToString(encrypted, Base64.DEFAULT);
		} catch (Exception e) {
			Log.e("Catch an exception "+e.toString());
			return "";
		}
	}

	/**
	 * Any string of at least 24 characters counts as ciphertext, because one 16-byte AES block
	 * Base64-encodes to ceil(16/3)*4 = 24 characters, the shortest possible output.
	 */
	public static boolean isPasswordEncrypted(String encodedStr){
		if(SystemTools.isEmpty(encodedStr)){
			return false;
		}
		if(encodedStr.length()<24){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * This is a compile-time constant, so the methods above can use it even though it is declared
	 * after them.
	 */
	private static final String  CHARSET_NAME = "UTF-8";
}
