/*
 * Holds one int flag read from is_need_sign_policy, defaulting to 0 when the key is absent.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class UserFlagsBean {
    @SerializedName("is_need_sign_policy")
    private int isNeedPolicySign = 0;

    @Override
    public String toString() {
        return "UserFlagsBean{" +
                "isNeedPolicySign=" + isNeedPolicySign +
                '}';
    }

    /**
     * Named like a boolean test but returns the raw int, so callers compare it to a number.
     */
    public int isNeedPolicySign(){
        return isNeedPolicySign;
    }

    public void setNeedPolicySign(int isNeedPolicySign){
        this.isNeedPolicySign = isNeedPolicySign;
    }
}
