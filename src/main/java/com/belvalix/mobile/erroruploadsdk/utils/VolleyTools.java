/*
 * Sends a report map as a JSON POST to the configured endpoint through one Volley request queue
 * held by a lazily created shared instance. post turns the map into the body and builds a
 * JsonObjectRequest whose success listener logs the server's result and message and whose error
 * listener logs the failure kind and stack. Its getHeaders override derives the account and a
 * Basic Authorization value from the same map. The queue is created from the Context of the first
 * post call and reused afterwards. Every failure is only logged, so callers get no result or
 * exception back.
 */
package com.belvalix.mobile.erroruploadsdk.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.belvalix.mobile.erroruploadsdk.defined.ErrorConfigDefined;
import com.belvalix.mobile.erroruploadsdk.defined.ErrorJsonNameDefine;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyTools
{
	private static VolleyTools mInstance;
	/**
	 * Created once, from the Context of the first post call; Contexts passed to later calls are
	 * not used to build a queue.
	 */
	private RequestQueue mRequestQueue;

	public static VolleyTools getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new VolleyTools();
		}
		return mInstance;
	}

	public void post(Context context, final Map<String, Object> map)
	{
		if (context == null || map == null)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The context or params is null");
			return;
		}
		try
		{
			if (mRequestQueue == null)
			{
				mRequestQueue = Volley.newRequestQueue(context);
			}

			// The body is fixed from the map's contents at this point, while getHeaders reads the
			// map again later when Volley asks for headers.
			JSONObject params = new JSONObject(map);
			Log.e(ErrorConfigDefined.LOG_TAG, "Request json is " + params);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, ErrorConfigDefined.POST_APP_REPORT_ALARM,
					params, new Response.Listener<JSONObject>()
					{
						@Override
						public void onResponse(JSONObject jsonObject)
						{
							if (jsonObject == null)
							{
								return;
							}

							try
							{
								// getString also turns a numeric value into text, so result may
								// arrive as a number or a numeric string; a missing result or
								// message key ends in the JSONException log.
								int result = Integer.parseInt(jsonObject.getString(ErrorJsonNameDefine.JSON_NAME_RESULT));
								String message = jsonObject.getString(ErrorJsonNameDefine.JSON_NAME_MESSAGE);
								Log.e(ErrorConfigDefined.LOG_TAG, "Response result is "
										+ result + ", message is " + message);
							}
							catch (JSONException ex)
							{
								Log.e(ErrorConfigDefined.LOG_TAG, "Catch an exception" + ex.getMessage());
							}
						}
					}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError volleyError)
						{
							// Each error kind is tested on its own, so an error of any other kind
							// logs only the stack trace below.
							if (volleyError != null)
							{
								if (volleyError instanceof TimeoutError)
									Log.e(ErrorConfigDefined.LOG_TAG, "TimeoutError");
								if (volleyError instanceof ServerError)
									Log.e(ErrorConfigDefined.LOG_TAG, "ServerError");
								if (volleyError instanceof NetworkError)
									Log.e(ErrorConfigDefined.LOG_TAG, "NetworkError");
								if (volleyError instanceof ParseError)
									Log.e(ErrorConfigDefined.LOG_TAG, "ParseError");
							}
							if (volleyError != null)
							{
								Log.e(ErrorConfigDefined.LOG_TAG, "The request error is " + Arrays.toString(volleyError.getStackTrace()));
							}
						}
					})
			{
				@Override
				public Map<String, String> getHeaders()
				{
					HashMap<String, String> header = new HashMap<>();

					// A missing or non-String account falls back to SIP_ACCOUNT_NULL_VALUE,
					// matching the fallback in onSIPError.
					Object accountName = map.get(ErrorJsonNameDefine.JSON_NAME_ACCOUNT);
					String account = ErrorConfigDefined.SIP_ACCOUNT_NULL_VALUE;
					if (accountName instanceof String)
					{
						account = String.valueOf(accountName);
					}
					try
					{
						// Basic auth credential built from the MD5 of the salted account
						String md5Authorization = "smartplus:" + SystemTools.GetMD5Code("AUTH_SALT_PLACEHOLDER" + account);
						// Starts as the plain text, so if UTF-8 encoding fails the header carries
						// it unencoded after "Basic ".
						String base64Authorization = md5Authorization;
						try
						{
							// NO_WRAP keeps the Base64 output on one line with no trailing
							// newline, which a header value can't contain.
							base64Authorization = Base64.encodeToString(md5Authorization.getBytes("UTF-8"), Base64.NO_WRAP);
						}
						catch (UnsupportedEncodingException e)
						{
							Log.e(ErrorConfigDefined.LOG_TAG, "The authorization error is " + Arrays.toString(e.getStackTrace()));
						}
						header.put("api-version", "1.0");
						header.put(ErrorJsonNameDefine.JSON_NAME_ACCOUNT, account);
						header.put("Authorization", "Basic " + base64Authorization);
						header.put("Content-Type", "application/json");
						// Only the header names are logged, not their values.
						Log.e(ErrorConfigDefined.LOG_TAG, "The header is" + header.keySet());
					}
					catch (Exception ex)
					{
						Log.e(ErrorConfigDefined.LOG_TAG, "The add header error is " + Arrays.toString(ex.getStackTrace()));
					}
					return header;
				}
			};
			if (mRequestQueue != null)
			{
				// add only queues the request; it is sent later, and one of the two listeners runs
				// when it completes.
				mRequestQueue.add(jsonObjectRequest);
			}
		}
		catch (Exception ex)
		{
			Log.e(ErrorConfigDefined.LOG_TAG, "The exception is " + ex.getMessage());
		}
	}
}
