/*
 * Backs the login screen: login, server lookups, verification codes and the failure-count reset
 * are delegated to the LoginModel singleton, while username, password, login mode, server position
 * and startup flags are read and written through the SharedPreferencesModel singleton.
 * requestLogin and obtainServer reject a null argument with -1 before the model is reached; the
 * other calls hand their results back unchanged. Listeners are passed on without any check.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.bean.LoginActivityParams;
import com.belvalix.mobile.module.main.model.LoginModel;

public class LoginViewModel extends BaseViewModel {

    public boolean getIsLogin() {
        return SharedPreferencesModel.getInstance().getIsLogin();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    /**
     * A null params object yields -1 without calling LoginModel; any other value, including the
     * listener, is passed on unchecked.
     */
    public int requestLogin(LoginActivityParams params, LoginModel.OnLoginListener listener) {
        if ( params == null){
            return -1;
        }
        return LoginModel.getInstance().requestLogin(params, listener);
    }


    /**
     * Same guard as requestLogin: a null URL yields -1 before LoginModel is reached, while an
     * empty string is still passed through.
     */
    public int obtainServer(String urlWebAddress, LoginModel.OnLoginListener listener) {
        if (urlWebAddress == null) {
            return -1;
        }
        return LoginModel.getInstance().obtainServer(urlWebAddress, listener);
    }

    /**
     * @param listener   Callback for get serverAddress.
     */
    public void requestRegisterServer(LoginModel.OnRequestServerListener listener) {
        LoginModel.getInstance().requestRegisterServer(listener);
    }

    public void requestRestServer(LoginModel.OnRequestServerListener listener) {
        LoginModel.getInstance().requestRestServer(listener);
    }

    public int getVerCode(String accountName, LoginModel.OnLoginListener listener) {
        return LoginModel.getInstance().getVerCode(accountName, listener);
    }

    /**
     * Delegates to LoginModel.reSetCounts; this class keeps no counter of its own.
     */
    public void resetFaliedCount() {
        LoginModel.getInstance().reSetCounts();
    }

    public int getLoginMode() {
        return SharedPreferencesModel.getInstance().getLoginMode();
    }

    public String getUserName() {
        return SharedPreferencesModel.getInstance().getUsername();
    }

    public String getPassword() {
        return SharedPreferencesModel.getInstance().getPassword();
    }

    public boolean setLoginMode(int loginMode) {
        return SharedPreferencesModel.getInstance().setLoginMode(loginMode);
    }

    public boolean setUserName(String username) {
        return SharedPreferencesModel.getInstance().setUsername(username);
    }

    public boolean setPassword(String password) {
        return SharedPreferencesModel.getInstance().setPassword(password);
    }

    /**
     * Get server dialog selected item position of server list.
     * @return position value
     */
    public int getServerPosition() {
        // The read comes from LoginModel, whereas setServerPosition stores through
        // SharedPreferencesModel.setGateServerPosition.
        return LoginModel.getInstance().getServerPosition();
    }

    /**
     * Record user select server position.
     * @param serverPosition  server dialog selected item position of server list.
     */
    public boolean setServerPosition(int serverPosition) {
        return SharedPreferencesModel.getInstance().setGateServerPosition(serverPosition);
    }

    public boolean isFirstInit(){
        return SharedPreferencesModel.getInstance().isFirstInit();
    }

    public boolean setIsFirstInit(boolean value) {
        return SharedPreferencesModel.getInstance().setIsFirstInit(value);
    }


    /**
     * Both checks below are plain reads of SharedPreferencesModel flags with no fallback logic.
     */
    public boolean isNeedGetRestServer(){
        return SharedPreferencesModel.getInstance().isNeedGetRestServer();
    }

    public boolean isGetGatewayServer() {
        return SharedPreferencesModel.getInstance().isGetGatewayServer();
    }


    public String getForgetPasswordUrl() {
        return null;
    }
}
