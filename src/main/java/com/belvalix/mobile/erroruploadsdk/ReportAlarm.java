/*
 * Builds error reports for several failure categories and hands them to the HTTP layer. Each
 * on...Error handler checks its inputs, writes a category code and usually a msg into the caller's
 * map, then calls postReport. postReport stamps time, device model, OS name and OS version into
 * that same map and passes it to VolleyTools.post, which sends it as JSON. The caller's map is
 * changed in place, so code, msg, api and the stamped keys replace any values the caller had
 * already put there. Callers reach the handlers through the lazily created shared instance from
 * getInstance.
 */
package com.belvalix.mobile.erroruploadsdk;

import android.content.Context;
import android.util.Log;

import com.belvalix.mobile.erroruploadsdk.defined.ErrorCodeDefined;
import com.belvalix.mobile.erroruploadsdk.defined.ErrorConfigDefined;
import com.belvalix.mobile.erroruploadsdk.defined.ErrorDefined;
import com.belvalix.mobile.erroruploadsdk.defined.ErrorJsonNameDefine;
import com.belvalix.mobile.erroruploadsdk.utils.SystemTools;
import com.belvalix.mobile.erroruploadsdk.utils.VolleyTools;

import java.util.Map;

public class ReportAlarm
{
	/**
	 * Shared instance, filled on the first getInstance call and returned on every later one.
	 */
	public static ReportAlarm instance;

	/**
	 * Only context is checked here; params must be non-null, which each on...Error handler checks
	 * before calling in.
	 */
	public final void postReport(Context context, Map<String, Object> params)
	{
		if (context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		// Time is whole epoch seconds as a string, e.g. 1700000000999 ms gives "1700000000".
		params.put(ErrorJsonNameDefine.JSON_NAME_TIME, SystemTools.getCurrentTime());
		params.put(ErrorJsonNameDefine.JSON_NAME_VENDER, SystemTools.getVender());
		params.put(ErrorJsonNameDefine.JSON_NAME_OS, ErrorConfigDefined.OS_ANDROID);
		params.put(ErrorJsonNameDefine.JSON_NAME_OS_VER, SystemTools.getOsVer());

		Log.e(ErrorConfigDefined.LOG_TAG, "The params is " + params);

		// The same map becomes the request body, and its account entry also feeds the request
		// headers.
		VolleyTools.getInstance().post(context, params);
	}

	public static ReportAlarm getInstance()
	{
		if (instance == null)
		{
			instance = new ReportAlarm();
		}
		return instance;
	}

	public void onAPIError(Context context, Map<String, Object> params)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		// Only a String api value is kept; a missing or non-String value becomes null, which
		// getApiUrl turns into "". A String has its query removed, so "/v1/list?id=5" is reported
		// as "/v1/list".
		Object apiName = params.get(ErrorJsonNameDefine.JSON_NAME_API);
		String api = null;
		if (apiName instanceof String)
		{
			api = String.valueOf(apiName);
		}
		params.put(ErrorJsonNameDefine.JSON_NAME_API, SystemTools.getApiUrl(api));
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_API);
		postReport(context, params);
	}

	public void onWebError(Context context, Map<String, Object> params)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_WEB);
		postReport(context, params);
	}

	public void onSIPError(Context context, Map<String, Object> params, int errorType, String number)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		// The msg is chosen by errorType; any other value adds no msg, but the report still gets
		// the SIP code and is sent.
		if (errorType == ErrorDefined.SIP_ERROR_TYPE_REGISTERED_FAIL)
		{
			Object accountName = params.get(ErrorJsonNameDefine.JSON_NAME_ACCOUNT);
			// A missing or non-String account falls back to SIP_ACCOUNT_NULL_VALUE, the same
			// fallback VolleyTools uses for the account header.
			String sipNumber = ErrorConfigDefined.SIP_ACCOUNT_NULL_VALUE;
			if (accountName instanceof String)
			{
				sipNumber = String.valueOf(accountName);
			}
			params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "SIP register failed. SIP number : " + sipNumber);
		}
		else if (errorType == ErrorDefined.SIP_ERROR_TYPE_CALL)
		{
			// number is concatenated as given, so a null number appears as the text "null".
			params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Make call failed. Outgoing number : " + number);
		}
		else if (errorType == ErrorDefined.SIP_ERROR_TYPE_RECEIVER)
		{
			params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Answer call failed. Caller number : " + number);
		}
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_SIP);
		postReport(context, params);
	}

	public void onDClientError(Context context, Map<String, Object> params)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "DClient connect failed.");
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_DCLIENT);
		postReport(context, params);
	}

	public void onMonitorError(Context context, Map<String, Object> params)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Monitor View display failed.");
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_MONITOR);
		postReport(context, params);
	}

	public void onVideoError(Context context, Map<String, Object> params)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Video View display failed.");
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_VIDEO);
		postReport(context, params);
	}

	public void onOpenDoorError(Context context, Map<String, Object> params, int errorType, String mac)
	{
		if (params == null || context == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The params or context is null");
			return;
		}

		// Only the DTMF case uses mac, and a null mac becomes "" so the message ends in "mac : "
		// rather than "null"; BLE ignores mac, and an unknown type adds no msg.
		if (errorType == ErrorDefined.OPEN_DOOR_ERROR_TYPE_DTMF)
		{
			if (SystemTools.isEmpty(mac))
			{
				mac = "";
			}
			params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Open door with dtmf failed, mac : " + mac);
		}
		else if (errorType == ErrorDefined.OPEN_DOOR_ERROR_TYPE_BLE)
		{
			params.put(ErrorJsonNameDefine.JSON_NAME_MSG, "Open door with BLE failed.");
		}
		params.put(ErrorJsonNameDefine.JSON_NAME_CODE, ErrorCodeDefined.ERROR_CODE_OPEN_DOOR);
		postReport(context, params);
	}
}
