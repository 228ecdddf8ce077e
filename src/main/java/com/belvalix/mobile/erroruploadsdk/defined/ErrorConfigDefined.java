/*
 * Log tag, the OS label sent in reports, the POST endpoint VolleyTools targets, and the fallback
 * account used when the map lacks one.
 */
package com.belvalix.mobile.erroruploadsdk.defined;

public class ErrorConfigDefined
{
	public static final String LOG_TAG					= "ErrorUploadSdk";

	public static final String OS_ANDROID				= "android";

	public static final String POST_APP_REPORT_ALARM	= "https://maintenance.example:8483/v1/AppReportAlarm";

	public static final String SIP_ACCOUNT_NULL_VALUE	= "000000000";
}
