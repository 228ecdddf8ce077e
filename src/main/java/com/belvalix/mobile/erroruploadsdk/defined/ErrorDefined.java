/*
 * errorType selectors for onSIPError and onOpenDoorError; the two groups reuse the values 0 and 1,
 * so each is meaningful only to its own method.
 */
package com.belvalix.mobile.erroruploadsdk.defined;

public class ErrorDefined
{
	public static final int SIP_ERROR_TYPE_REGISTERED_FAIL	= 0;
	public static final int SIP_ERROR_TYPE_CALL				= 1;
	public static final int SIP_ERROR_TYPE_RECEIVER			= 2;

	public static final int OPEN_DOOR_ERROR_TYPE_DTMF		= 0;
	public static final int OPEN_DOOR_ERROR_TYPE_BLE		= 1;
}
