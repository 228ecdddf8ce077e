/*
 * Abstract callback that lets a caller handle JSON parsing failures and I/O failures separately.
 */
package com.belvalix.mobile.libcommon.countrypicker;

import java.io.IOException;

import org.json.JSONException;

public abstract class ExceptionCallback {

	public abstract void onJSONException(JSONException e);
	public abstract void onIOException(IOException e);
}
