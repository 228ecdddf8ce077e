/*
 * Holds the values a token refresh returns: token, refresh_token and token_valid, all Strings
 * stored and returned without checks.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBean implements Cloneable {

    @SerializedName(value = "refresh_token")
    private String refreshToken;

    private String token;

    @SerializedName(value = "token_valid")
    private String tokenValid;

    /**
     * Prints all three values, token values included, so its output carries them in full wherever
     * it is logged or shown.
     */
    @NonNull
    @Override
    public String toString() {
        return "RefreshTokenBean{" +
                "token='" + token + '\'' +
                ", tokenValid='" + tokenValid + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getTokenValid() {
        return tokenValid;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenValid(String tokenValid) {
        this.tokenValid = tokenValid;
    }
}
