/*
 * Static helpers for report fields: device model, OS version and a seconds timestamp,
 * query-stripping for API paths, a null-or-empty check, and an MD5 digest as lowercase hex that
 * VolleyTools uses to build the Authorization header.
 */
package com.belvalix.mobile.erroruploadsdk.utils;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemTools
{
	private static final String[] strDigits =
	{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * Returns 32 lowercase hex characters for the input's bytes in the platform default charset;
	 * if MD5 is unavailable, the input text itself is returned.
	 */
	public static String GetMD5Code(String strObj)
	{
		String resultString = null;
		try
		{
			resultString = new String(strObj);
			MessageDigest m = MessageDigest.getInstance("MD5");
			resultString = byteToString(m.digest(strObj.getBytes()));
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return resultString;
	}

	private static String byteToArrayString(byte bByte)
	{
		// Maps the signed byte to 0..255 before splitting it into two hex digits, e.g. -1 becomes
		// 255, giving "ff", and 10 gives "0a".
		int iRet = bByte;
		if (iRet < 0)
			iRet += 256;
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return strDigits[iD1] + strDigits[iD2];
	}

	private static String byteToString(byte[] bByte)
	{
		StringBuffer sBuffer = new StringBuffer();
		for (int i = 0; i < bByte.length; i++)
		{
			sBuffer.append(byteToArrayString(bByte[i]));
		}
		return sBuffer.toString();
	}

	public static String getApiUrl(String apiUrl)
	{
		if (isEmpty(apiUrl))
		{
			return "";
		}

		// Cuts at the first "?", so "/a?x=1?y" becomes "/a".
		if (apiUrl.contains("?"))
		{
			apiUrl = apiUrl.substring(0, apiUrl.indexOf("?"));
		}
		return apiUrl;
	}

	public static String getCurrentTime()
	{
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getVender()
	{
		return Build.MODEL;
	}

	public static String getOsVer()
	{
		return Build.VERSION.RELEASE;
	}

	public static boolean isEmpty(String string)
	{
		return (string == null || string.isEmpty());
	}
}
