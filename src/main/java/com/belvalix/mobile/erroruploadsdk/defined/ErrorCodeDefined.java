/*
 * Category codes written to the code field of each report, one per ReportAlarm handler, so the
 * server can tell failure kinds apart.
 */
package com.belvalix.mobile.erroruploadsdk.defined;

public class ErrorCodeDefined
{
	public static final int	ERROR_CODE_API			= 1001;
	public static final int	ERROR_CODE_WEB			= 1002;
	public static final int	ERROR_CODE_SIP			= 1003;
	public static final int	ERROR_CODE_DCLIENT		= 1004;
	public static final int	ERROR_CODE_VIDEO		= 1005;
	public static final int	ERROR_CODE_MONITOR		= 1006;
	public static final int	ERROR_CODE_OPEN_DOOR	= 1007;
}
