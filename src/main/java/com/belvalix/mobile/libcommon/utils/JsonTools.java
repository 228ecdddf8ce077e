/*
 * Looks up a named string in the Android section of the JSON key file provided by DclientModel,
 * through a lazily created singleton. The two public constants are key names that callers can pass
 * to getPwd.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.model.dclient.DclientModel;

import org.json.JSONObject;

public class JsonTools {

    public static final String JSON_NAME_DCLIENT_AES_DECRYPT_KEY = "dclient_aes_decrypt_key";
    public static final String JSON_NAME_PASSWORD_AES_KEY = "password_aes_key";

    private static final String JSON_NAME_ANDROID = "Android";
    private static JsonTools mInstance;

    public static JsonTools getInstance() {
        if (mInstance == null) {
            mInstance = new JsonTools();
        }

        return mInstance;
    }

    /**
     * Returns null when the name or the key file info is empty, when the name is absent, or when
     * parsing throws. A missing Android object makes getJSONObject throw, and the catch turns that
     * into null.
     */
    public String getPwd(String pwdName) {
        if (SystemTools.isEmpty(pwdName)) {
            return null;
        }

        String password = null;
        try {
            String jsonInfo = DclientModel.getInstance().getKeyFileInfo();

            if (!SystemTools.isEmpty(jsonInfo)) {
                JSONObject jsonObject = new JSONObject(jsonInfo);
                jsonObject = jsonObject.getJSONObject(JSON_NAME_ANDROID);

                if (jsonObject.has(pwdName)) {
                    password = jsonObject.getString(pwdName);
                }
            }
        } catch (Exception e) {
            Log.e("Catch an exception " + e.toString());
        }

        return password;
    }
}
