/*
 * Produces a per-install identifier. The first call derives it from a device id or a random UUID,
 * hashes it with MD5 and stores it in the sipId preferences; later calls return the stored value
 * unchanged.
 */
package com.mobile.opensdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.UUID;

public class PhoneUtil {

	// 计算字符串的MD5（十六进制小写）
	private static String encryption(String plainText) {
		// Returns the empty string on any exception. Each byte is shifted into 0–255 and padded to
		// two hex digits (byte -1 becomes ff, 5 becomes 05), giving 32 lowercase characters.
		String re_md5 = new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			re_md5 = buf.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return re_md5;
	}

	// 获取本地保存的UUID，用于用户标识
	private static String getLocalPhoneUUID(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("sipId",
				Context.MODE_PRIVATE);
		return myPrefs.getString("id", "");
	}

	public static String getPhoneUUID(Context context) {
		String volName;
		String uuid = getLocalPhoneUUID(context);
		// 如果本地为空则获取手机IMEI，然后设置为本地
		if (uuid == null || "".equals(uuid)) {

			// Above API level 28 the Android id is used. Below that, the telephony device id is
			// used with any IMEI: marker removed, falling back to a dashless random UUID when it
			// is unavailable or the call throws.
			if (Build.VERSION.SDK_INT > 28) {
				volName = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} else {

				try {
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
						if (!telephonyManager.getDeviceId().contains("IMEI:")) {
							volName = telephonyManager.getDeviceId();
						} else {
							volName = telephonyManager.getDeviceId().replace("IMEI:", "");
						}
					} else {
						volName = getRandomUUID().replace("-", "");
					}
				} catch (Exception e) {
					volName = getRandomUUID().replace("-", "");
				}
			}
			String mac = encryption(volName);
			// The value is stored before returning so the next call takes the cached branch; apply
			// writes asynchronously.
			setLocalPhoneUUID(context, mac);
			return mac;
		} else {
			return uuid;
		}
	}

	// setting & reading local phone UUID

	private static void setLocalPhoneUUID(Context context, String id) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"sipId", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("id", id);
		prefsEditor.apply();
	}

	/**
	 * 获取随机的唯一ID
	 * @return
	 */
	public static String getRandomUUID(){
		String uuid = UUID.randomUUID().toString().trim();
		return uuid;
	}
}
