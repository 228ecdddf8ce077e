/*
 * Stand-in for the Aliyun IoT platform's account sign-in (not served; a sign-in service is not
 * rebuilt). It signs the account in locally, without a server: the cloud server has already
 * checked the same user name and password when the platform sign-in is asked for. A session lasts
 * until logout.
 */
package com.aliyun.iot.aep.sdk.login;

public class LoginBusiness {

    public interface ILoginCallback {
        void onLoginSuccess();

        void onLoginFailed(int code, String error);
    }

    private static volatile String account;

    /**
     * Signs in with an account name; an empty one fails with code 1.
     */
    public static void login(String userName, String password, ILoginCallback callback) {
        signIn(userName, callback);
    }

    /**
     * Signs in with an authorization code standing for the account; an empty one fails.
     */
    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        signIn(authCode, callback);
    }

    private static void signIn(String name, ILoginCallback callback) {
        if (name == null || name.isEmpty()) {
            if (callback != null) {
                callback.onLoginFailed(1, "empty account");
            }
            return;
        }
        account = name;
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    public static boolean isLogin() {
        return account != null;
    }

    public static void logout() {
        account = null;
    }
}
