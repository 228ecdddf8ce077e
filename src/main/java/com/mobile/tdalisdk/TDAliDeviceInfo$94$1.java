/*
 * Runs on the main thread after a panel call and reports per-channel alert-plan enable values to
 * the caller's listener. It reads data.ParamArray from the reply, takes the integer Enable of the
 * first count entries in order, and passes the resulting JSONArray to onSuccess. A failed call
 * reports TD_HTTPS_DATA_ERROR, and a JSON parse failure reports TD_DEFAULT_ERROR.
 */
package com.mobile.tdalisdk;

import com.mobile.basesdk.config.TDConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TDAliDeviceInfo$94$1 implements Runnable
{

    public final TDAliDeviceInfo$94 this$1;

    public final boolean val$isSuccess;

    public final Object val$response;

    public TDAliDeviceInfo$94$1(TDAliDeviceInfo$94 tdalideviceinfo$94, boolean flag, Object obj)
    {
        this$1 = tdalideviceinfo$94;
        val$isSuccess = flag;
        val$response = obj;
    }

    @Override
    public void run()
    {
        if (!val$isSuccess)
        {
            this$1.val$callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        try
        {
            JSONArray paramArray = new JSONObject(val$response.toString()).getJSONObject("data").getJSONArray("ParamArray");
            JSONArray enables = new JSONArray();
            // collect the "Enable" value of each channel
            for (int i = 0; i < this$1.val$count; i++)
            {
                // Each entry is re-parsed from its string form. For example, with count 2 and
                // entries {"Enable":1},{"Enable":0}, the result is [1,0]. If any entry lacks an
                // integer Enable, getInt throws, and only the error code is delivered, never a
                // partial array.
                enables.put(new JSONObject(paramArray.optString(i)).getInt("Enable"));
            }
            this$1.val$callback.onSuccess(enables);
        } catch (JSONException e) {
            e.printStackTrace();
            this$1.val$callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }
}
