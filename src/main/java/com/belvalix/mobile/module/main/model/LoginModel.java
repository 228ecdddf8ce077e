/*
 * Drives the app's sign-in flow as one lazily created shared instance and reports each outcome
 * through listener callbacks. Before a login it finds a gateway server, either by the fixed
 * redirect lookup in requestLogin or by a user-supplied MAC in obtainServer. It then runs a
 * password or SMS login, parses the numeric result code and saves server addresses, tokens and
 * flags in SharedPreferencesModel. After that it routes to the main module, the preferences web
 * page or the charge page. The last username and password and a failure counter are shared by both
 * login modes, and every network call is asynchronous through VolleyRequestTools.
 */
package com.belvalix.mobile.module.main.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.AESUtil;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.bean.LoginActivityParams;
import com.github.mzule.activityrouter.router.Routers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseModel, which supplies mApplicationContext; almost every method checks that context
 * first and returns -1 or stops when it is null.
 */
public class LoginModel extends BaseModel {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static LoginModel mInstance = null;
	/**
	 * Overwritten by each loginServer or loginSmsServer call and read later inside the response
	 * callbacks, both to build the decrypt key and to persist the username, so a second login
	 * started before the first response changes both for the first.
	 */
	private String mUserName = null;
	/**
	 * Holds the plain value from the request params; the save methods persist it after a
	 * successful parse.
	 */
	private String mPasswd = null;
	/**
	 * Counts consecutive non-zero login results across both login modes; reset to 0 on a
	 * successful login or by reSetCounts.
	 */
	private int mFailNumber = 0;
	/**
	 * Stays null when the context was missing at construction; goToPreferencesPage and
	 * goToChargeDealPage then return -1, and obtainServer skips the IPv6 lookup.
	 */
	private NetModel mNetModel = null;

	/**
	 * Single callback sink for login, gateway lookup and SMS code requests; the login paths use
	 * onSuccess, onFailure and onReCount, obtainServer uses the onObtain pair plus onFailure, and
	 * getVerCode uses the onGetVerCode pair.
	 */
	public interface OnLoginListener {
		void onSuccess(String msg);

		void onFailure(String msg);

		void onObtainSuccess(String msg);

		void onObtainFailure(String msg);

		void onGetVerCodeSuccess(String msg);

		void onGetVerCodeFailure(String msg);

		void onReCount();

	}

	/**
	 * Used by requestRegisterServer and requestRestServer, which call exactly one of these per
	 * request.
	 */
	public interface OnRequestServerListener {
		void onSuccess();

		void onFailure();
	}

	public LoginModel() {
		// Without an application context the NetModel is never fetched, so the instance is
		// returned with mNetModel still null.
		if (null == mApplicationContext) {
			return;
		}
		mNetModel = NetModel.getInstance();
	}

	/**
	 * Lazily builds the shared instance; if it is first built before the base context is set, it
	 * keeps a null mNetModel for the rest of its life.
	 */
	public static LoginModel getInstance() {
		if (null == mInstance) {
			mInstance = new LoginModel();
		}
		return mInstance;
	}

	/**
	 * Returns -1 for null params or context. It returns 0 when the gateway lookup is queued; in
	 * that case the login result arrives only through the listener. When the gateway is already
	 * known it returns the result of loginServer or loginSmsServer directly.
	 */
	public int requestLogin(final LoginActivityParams loginActivityParams, final OnLoginListener loginListenter) {
		if (null == loginActivityParams || null == mApplicationContext) {
			return -1;
		}
		// Cleared before every attempt so that the expiration flag set by a result code of 3 does
		// not carry over into the next login.
		SharedPreferencesModel.getInstance().setIsExpiration(false);
		String macUrl = UrlTools.getGetRedirectUrl("0C1105056c12");
		// Runs the redirect lookup only the first time; after a successful lookup, the flag saved
		// below makes later calls go straight to the login request.
		if (!SharedPreferencesModel.getInstance().isGetGatewayServer()) {
			VolleyRequestTools.get(macUrl, new VolleyRequestTools.ResultCallback<String>(macUrl) {
				@Override
				public void onSuccess(String response) {
					try {
						if (TextUtils.isEmpty(response)) {
							String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
							loginListenter.onFailure(errMsg);
							return;
						}
						JSONObject jsonObject = new JSONObject(response);
						String message = jsonObject.getString("message");
						String result = jsonObject.getString("result");
						// A result that is not an integer raises NumberFormatException, which the
						// catch below turns into a login_restful_server_failed failure.
						int gateServerResult = Integer.parseInt(result);
						if (gateServerResult == 0) {
							String gateServerV4 = jsonObject.getJSONObject("datas").getString("gate_serverV4");
							if (SystemTools.isEmpty(gateServerV4)) {
								String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
								loginListenter.onFailure(errMsg);
								return;
							}
							String[] gateServerV4Array = gateServerV4.split(":");
							if (gateServerV4Array == null || gateServerV4Array.length < 2) {
								String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
								loginListenter.onFailure(errMsg);
								return;
							}
							String serverIPV6="";
							// The IPv6 gateway is optional; if the key is missing, the exception
							// is only logged and an empty string is saved.
							try {
								serverIPV6 = jsonObject.getJSONObject("datas").getString("gate_serverV6");
							} catch (Exception e) {
								Log.e("Catch an exception:" + e.toString());
							}
							SharedPreferencesModel.getInstance().setGateServer(gateServerV4);
							SharedPreferencesModel.getInstance().setGateServerIPV6(serverIPV6);
							// Marks the gateway as known so later requestLogin calls skip this
							// lookup, and requests a REST server refresh that requestRestServer
							// clears again.
							SharedPreferencesModel.getInstance().setIsGetGatewayServer(true);
							SharedPreferencesModel.getInstance().setIsNeedGetRestServer(true);
							SharedPreferencesModel.getInstance().setGateServer(gateServerV4);
							// A loginMode of 2 selects the SMS-code login; any other value uses
							// the password login. The int these return is not passed back from the
							// callback.
							if (loginActivityParams.loginMode == 2) {
								loginSmsServer(loginActivityParams, loginListenter);
							} else {
								loginServer(loginActivityParams, loginListenter);
							}
						} else {
							loginListenter.onFailure(message);
						}

					} catch (JSONException | NumberFormatException e) {
						Log.e("Catch an exception:" + e.toString());
						String errMsg = mApplicationContext.getString(R.string.login_restful_server_failed);
						loginListenter.onFailure(errMsg);
					}

				}

				@Override
				public void onFailure(Exception e) {
					String errMsg = mApplicationContext.getString(R.string.login_restful_server_failed);
					loginListenter.onFailure(errMsg);
				}
			}, "3.0");
		} else {
			// Gateway already known: the login request is sent directly, and its -1 or 0 becomes
			// this method's return value.
			if (loginActivityParams.loginMode == 2) {
				return loginSmsServer(loginActivityParams, loginListenter);
			} else {
				return loginServer(loginActivityParams, loginListenter);
			}
		}
		return 0;
	}

	/**
	 * Password login: it returns -1 when the context is missing or no login URL can be built,
	 * otherwise 0 once the request is queued. The outcome is delivered through the listener,
	 * branching on result codes 0 to 5.
	 */
	private int loginServer(final LoginActivityParams loginActivityParams, final OnLoginListener loginListenter) {
		if (null == mApplicationContext) {
			return -1;
		}
		mUserName = loginActivityParams.userName;
		mPasswd = loginActivityParams.passwd;
		// The password is hashed twice with GetMD5Code and only the second hash goes into the URL;
		// the plain value stays in mPasswd for saving later.
		String encryptKey = SystemTools.GetMD5Code(mPasswd);
		String encryptPwd = SystemTools.GetMD5Code(encryptKey);
		String url = UrlTools.getGetLoginUrl(null, mUserName, encryptPwd);

		// An empty URL is taken to mean no gateway is available, so the listener is told before -1
		// is returned.
		if (SystemTools.isEmpty(url)) {
			loginListenter.onFailure(mApplicationContext.getString(R.string.gateway_server_unavailable));
			return -1;
		}

		VolleyRequestTools.get(url, new VolleyRequestTools.ResultCallback<String>(url) {
			@Override
			public void onSuccess(String response) {
				try {
					// When checkPlatformVersion returns 4600 or more, the body is decrypted with
					// the MD5 of the username as key. This happens before the empty check, so a
					// decrypt that yields an empty string is reported as an unexpected response.
					if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= 4600) {
						response = AESUtil.decryptCsgate(response, SystemTools.GetMD5Code(mUserName));
					}
					if (TextUtils.isEmpty(response)) {
						String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_login);
						loginListenter.onFailure(errMsg);
						return;
					}
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int userState = Integer.parseInt(result);
					// The raw result code is stored before branching, so every outcome, including
					// failures, leaves it in preferences.
					SharedPreferencesModel.getInstance().setLoginResult(userState);
					// Code 0 is success: the failure counter is reset, and the login is marked
					// only if all required fields were saved; otherwise it is reported as a
					// failure.
					if (userState == 0) {
						mFailNumber = 0;
						if (saveLoginSuccessData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}

						// These flags are set before showMainActivity, which reads the is_init
						// value just stored by saveLoginSuccessData to choose the next screen.
						SharedPreferencesModel.getInstance().setIsLogin(true);
						SharedPreferencesModel.getInstance().setIsActive(true);
						showMainActivity();
						String msg = mApplicationContext.getString(R.string.login_successful);
						loginListenter.onSuccess(msg);
					} else if (userState == 1) {
						// checkFailLimit runs before onFailure, so on the fifth consecutive
						// failure onReCount reaches the listener first.
						checkFailLimit(loginListenter);
						String errMsg = mApplicationContext.getString(R.string.login_failed_with_invalid_user);
						loginListenter.onFailure(errMsg);
					} else if (userState == 2) {
						checkFailLimit(loginListenter);
						String errMsg = mApplicationContext.getString(R.string.login_failed_with_invalid_pwd);
						loginListenter.onFailure(errMsg);
					} else if (userState == 3) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsExpiration(true);
						SharedPreferencesModel.getInstance().setIsActive(true);

						String userType = SharedPreferencesModel.getInstance().getUserType();
						if (TextUtils.isEmpty(userType)) {
							Log.e("userType is empty");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}

						// Types "20" and "10" receive an empty failure message and are then sent
						// to the charge page with extra "1"; any other type gets the
						// expired-subordinate message and stays on the current screen.
						if (userType.equals("20") || userType.equals("10")) {
							String errMsg = "";
							loginListenter.onFailure(errMsg);
							String chargePageExtra = "1";
							goToChargeDealPage(chargePageExtra);
						} else {
							String errMsg = mApplicationContext.getString(R.string.login_failed_with_expired_subordinate);
							loginListenter.onFailure(errMsg);
						}
					} else if (userState == 4) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsActive(false);
						String errMsg = "";
						loginListenter.onFailure(errMsg);
						String chargePageExtra = "0";
						goToChargeDealPage(chargePageExtra);
					} else if (userState == 5) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsActive(false);
						String errMsg = "";
						loginListenter.onFailure(errMsg);
						String chargePageExtra = "2";
						goToChargeDealPage(chargePageExtra);
					} else {
						checkFailLimit(loginListenter);
						loginListenter.onFailure(message);
					}
				} catch (JSONException | NumberFormatException e) {
					Log.e("Catch an exception:" + e.toString());
					loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
				}
			}

			@Override
			public void onFailure(Exception e) {
				Log.e("Catch an exception:" + e.toString());
				String errMsg = mApplicationContext.getString(R.string.login_restful_server_failed);
				loginListenter.onFailure(errMsg);
			}
		}, "6.0");
		return 0;
	}

	/**
	 * SMS-code login: the passwd field is sent unhashed as the code. An empty URL returns -1
	 * without calling the listener. The result code is written with SharedPreferencesTools under
	 * "account_data" / "login_result" instead of setLoginResult. Otherwise the flow mirrors
	 * loginServer.
	 */
	private int loginSmsServer(final LoginActivityParams loginActivityParams, final OnLoginListener loginListenter) {
		if (null == mApplicationContext || null == loginActivityParams) {
			return -1;
		}
		mUserName = loginActivityParams.userName;
		mPasswd = loginActivityParams.passwd;
		String url = UrlTools.getGetLoginSmsUrl(mUserName, mPasswd);
		if (SystemTools.isEmpty(url)) {
			return -1;
		}
		VolleyRequestTools.get(url, new VolleyRequestTools.ResultCallback<String>(url) {
			@Override
			public void onSuccess(String response) {
				try {
					if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= 4600) {
						response = AESUtil.decryptCsgate(response, SystemTools.GetMD5Code(mUserName));
					}
					if (TextUtils.isEmpty(response)) {
						String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_login);
						loginListenter.onFailure(errMsg);
						return;
					}
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int userState = Integer.parseInt(result);
					// Written directly into the "account_data" store rather than through
					// SharedPreferencesModel as the password path does.
					SharedPreferencesTools.putInt(mApplicationContext, "account_data", "login_result", userState);
					if (userState == 0) {
						mFailNumber = 0;
						if (saveLoginSuccessData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsLogin(true);
						SharedPreferencesModel.getInstance().setIsActive(true);
						showMainActivity();
						String msg = mApplicationContext.getString(R.string.login_successful);
						loginListenter.onSuccess(msg);
					} else if (userState == 1) {
						checkFailLimit(loginListenter);
						String errMsg = mApplicationContext.getString(R.string.login_failed_with_invalid_user);
						loginListenter.onFailure(errMsg);
					} else if (userState == 2) {
						checkFailLimit(loginListenter);
						// Code 2 here means a wrong SMS code rather than a wrong password.
						String errMsg = mApplicationContext.getString(R.string.login_failed_with_invalid_code);
						loginListenter.onFailure(errMsg);
					} else if (userState == 3) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsExpiration(true);
						SharedPreferencesModel.getInstance().setIsActive(true);
						// The user-type branch applies only when checkPlatformVersion returns 4500
						// or more; below that, code 3 always gives the generic expired message and
						// no charge page.
						if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= 4500) {
							String userType = SharedPreferencesModel.getInstance().getUserType();
							if (TextUtils.isEmpty(userType)) {
								Log.e("userType is empty");
								loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
								return;
							}

							if (userType.equals("20") || userType.equals("10")) {
								String errMsg = "";
								loginListenter.onFailure(errMsg);
								String chargePageExtra = "1";
								goToChargeDealPage(chargePageExtra);
							} else {
								String errMsg = mApplicationContext.getString(R.string.login_failed_with_expired_subordinate);
								loginListenter.onFailure(errMsg);
							}
						} else {
							String errMsg = mApplicationContext.getString(R.string.login_failed_with_expired);
							loginListenter.onFailure(errMsg);
						}
					} else if (userState == 4) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsActive(false);
						String errMsg = "";
						loginListenter.onFailure(errMsg);
						String chargePageExtra = "0";
						goToChargeDealPage(chargePageExtra);
					} else if (userState == 5) {
						checkFailLimit(loginListenter);
						if (saveLoginFailedData(jsonObject) != 0) {
							Log.e("saveLoginData failed");
							loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
							return;
						}
						SharedPreferencesModel.getInstance().setIsActive(false);
						String errMsg = "";
						loginListenter.onFailure(errMsg);
						String chargePageExtra = "2";
						goToChargeDealPage(chargePageExtra);
					} else {
						checkFailLimit(loginListenter);
						loginListenter.onFailure(message);
					}
				} catch (JSONException | NumberFormatException e) {
					Log.e("Catch an exception:" + e.toString());
					loginListenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_login));
				}
			}

			@Override
			public void onFailure(Exception e) {
				Log.e("Catch an exception:" + e.toString());
				String errMsg = mApplicationContext.getString(R.string.login_restful_server_failed);
				loginListenter.onFailure(errMsg);
			}
		}, "6.0");
		return 0;
	}

	/**
	 * Increments first, then compares: failures 1 to 4 only count, while the fifth and every later
	 * one call onReCount until a success or reSetCounts sets the counter back to 0.
	 */
	private void checkFailLimit(OnLoginListener loginListenter) {
		mFailNumber++;
		if (mFailNumber >= 5) {
			loginListenter.onReCount();
		}
	}

	/**
	 * Returns 0 after persisting a success response, or -1 if "datas" or any of access_server,
	 * rest_server, rest_server_https or token is missing. All four are read before anything is
	 * written, so a missing one leaves the stored values unchanged. Every later field is optional
	 * and handled on its own.
	 */
	private int saveLoginSuccessData(JSONObject userJsonObject) {
		try {
			JSONObject datas = userJsonObject.getJSONObject("datas");
			String accessServer = datas.getString("access_server");
			String restServer = datas.getString("rest_server");
			String restServerHttps = datas.getString("rest_server_https");
			String token = datas.getString("token");
			SharedPreferencesModel.getInstance().setAccessServer(accessServer);
			SharedPreferencesModel.getInstance().setRestServer(restServer);
			SharedPreferencesModel.getInstance().setRestServerHttps(restServerHttps);
			SharedPreferencesModel.getInstance().setAppToken(token);
			// The static request token on VolleyRequestTools is set to the same value that is
			// stored as the app token.
			VolleyRequestTools.mNetToken = token;

			try {
				String haveailbePublicDev = datas.getString("have_public_dev");
				SharedPreferencesModel.getInstance().setHavePublicDevice(haveailbePublicDev);
			} catch (JSONException ee) {
				Log.e(ee.toString());
			}

			try {
				String isInit = datas.getString("is_init");
				SharedPreferencesModel.getInstance().setIsInit(isInit);
			} catch (JSONException ee) {
				Log.e(ee.toString());
			}

			try {
				String showChargePage = datas.getString("show_payment");
				SharedPreferencesModel.getInstance().setShowPayment(showChargePage);
			} catch (JSONException ee) {
				Log.e(ee.toString());
			}

			// Catches any Exception, not only JSONException, so no failure here can abort the
			// save.
			try {
				String platformVersion = datas.getString("platform_ver");
				SharedPreferencesModel.getInstance().setPlatformVersion(platformVersion);
			} catch (Exception ee) {
				Log.e(ee.toString());
			}

			// Both keys are read before either is stored, so if web_server_ipv6 is missing the
			// IPv4 web server is not saved either.
			try {
				String webServer = datas.getString("web_server");
				String webServerIPV6 = datas.getString("web_server_ipv6");
				SharedPreferencesModel.getInstance().setWebServer(webServer);
				SharedPreferencesModel.getInstance().setWebServerIPV6(webServerIPV6);
			} catch (JSONException e) {
				Log.e("Catch an exception:" + e.toString());
			}

			// All five keys must be present; one missing key skips storing the whole IPv6 and
			// vrtsp group.
			try {
				String accessServerIPV6 = datas.getString("access_server_ipv6");
				String restServerIPV6 = datas.getString("rest_server_ipv6");
				String vrtspServerIPV6 = datas.getString("vrtsp_server_ipv6");
				String vrtspServer = datas.getString("vrtsp_server");
				String restServerHttpsIPV6 = datas.getString("rest_server_https_ipv6");
				SharedPreferencesModel.getInstance().setAccessServerIPV6(accessServerIPV6);
				SharedPreferencesModel.getInstance().setRestServerIPV6(restServerIPV6);
				SharedPreferencesModel.getInstance().setRestServerHttpsIPV6(restServerHttpsIPV6);
				SharedPreferencesModel.getInstance().setVrtspServer(vrtspServer);
				SharedPreferencesModel.getInstance().setVrtspServerIPV6(vrtspServerIPV6);
			} catch (JSONException e) {
				Log.e("Catch an exception:" + e.toString());
			}

			try {
				// An empty role leaves the previously stored user type in place, which the code-3
				// branch may later read.
				String userRole = userJsonObject.getJSONObject("datas").getString("role");
				if (!SystemTools.isEmpty(userRole)) {
					SharedPreferencesModel.getInstance().setUserType(userRole);
				}
			} catch (Exception e) {
				Log.e("Catch an exception:" + e.toString());
			}
			// Both keys must exist, but each is stored only when it is non-empty, so an empty
			// value keeps the old setting.
			try {
				String pbxServer = datas.getString("pbx_server");
				String pbxServerIPV6 = datas.getString("pbx_server_ipv6");
				if (!SystemTools.isEmpty(pbxServer)) {
					SharedPreferencesModel.getInstance().setPbxServer(pbxServer);
				}
				if (!SystemTools.isEmpty(pbxServerIPV6)) {
					SharedPreferencesModel.getInstance().setPbxServerIPV6(pbxServerIPV6);
				}
			} catch (Exception e) {
				Log.e("Catch an exception:" + e.toString());
			}
			try {
				String showTempKeyPermission = datas.getString("show_tempkey");
				SharedPreferencesModel.getInstance().setNewTempKeyPermission(showTempKeyPermission);
			} catch (JSONException ee) {
				Log.e(ee.toString());
			}

			// isNull skips a key that is absent or holds JSON null, so getString inside these
			// blocks cannot throw for a missing key.
			if (!datas.isNull("show_subscription")) {
				String showSubscription = datas.getString("show_subscription");
				SharedPreferencesModel.getInstance().setShowSubscription(showSubscription);
			}

			if (!datas.isNull("push_mode")) {
				String isSubscribe = datas.getString("push_mode");
				SharedPreferencesModel.getInstance().setPushMode(isSubscribe);
			}

			// Credentials are saved only after every earlier step succeeded, so an early -1 return
			// leaves the previous username and password stored.
			SharedPreferencesModel.getInstance().setUsername(mUserName);
			SharedPreferencesModel.getInstance().setPassword(mPasswd);
			if (!datas.isNull("auth_token")) {
				String authToken = datas.getString("auth_token");
				SharedPreferencesModel.getInstance().setAuthToken(authToken);
			}
		} catch (JSONException e) {
			Log.e("Catch an exception:" + e.toString());
			return -1;
		}
		return 0;
	}

	/**
	 * Used for result codes 3, 4 and 5. It writes only keys that are present, returns -1 if
	 * "datas" itself is missing, and in that case the credentials are not saved. The user type
	 * here is read from a key named "datas" inside the datas object.
	 */
	private int saveLoginFailedData(JSONObject userJsonObject) {
		try {
			JSONObject datas = userJsonObject.getJSONObject("datas");
			if (datas.has("show_subscription")) {
				String showSubscription = datas.getString("show_subscription");
				SharedPreferencesModel.getInstance().setShowSubscription(showSubscription);
			}

			if (datas.has("push_mode")) {
				String isSubscribe = datas.getString("push_mode");
				SharedPreferencesModel.getInstance().setPushMode(isSubscribe);
			}
			if (datas.has("auth_token")) {
				String authToken = datas.getString("auth_token");
				SharedPreferencesModel.getInstance().setAuthToken(authToken);
			}

			if (datas.has("token")){
				SharedPreferencesModel.getInstance().setAppToken(datas.getString("token"));
				VolleyRequestTools.mNetToken = datas.getString("token");
			}
				if (datas.has("is_init")){
					SharedPreferencesModel.getInstance().setIsInit(datas.getString("is_init"));
				}
			if (datas.has("datas")){
				SharedPreferencesModel.getInstance().setUserType(datas.getString("datas"));
			}
			if (datas.has("platform_ver")){
				SharedPreferencesModel.getInstance().setPlatformVersion(datas.getString("platform_ver"));
			}
			if (datas.has("web_server")){
				SharedPreferencesModel.getInstance().setWebServer(datas.getString("web_server"));
			}
			if (datas.has("web_server_ipv6")){
				SharedPreferencesModel.getInstance().setWebServerIPV6(datas.getString("web_server_ipv6"));
			}
			SharedPreferencesModel.getInstance().setUsername(mUserName);
			SharedPreferencesModel.getInstance().setPassword(mPasswd);
		} catch (JSONException e) {
			Log.e("Catch an exception:" + e.toString());
			return -1;
		}
		return 0;
	}

	///set count 0
	public void reSetCounts() {
		mFailNumber = 0;
	}

	/**
	 * get web server
	 */
	public int requestRegisterServer(final OnRequestServerListener requestServerListener) {
		String url = UrlTools.getGetWebServerUrl();
		if (SystemTools.isEmpty(url)) {
			Log.e("url is null");
			requestServerListener.onFailure();
			return -1;
		}
		VolleyRequestTools.get(url, new VolleyRequestTools.ResultCallback<String>(url) {
			@Override
			public void onSuccess(String response) {

				if (SystemTools.isEmpty(response)) {
					Log.e("response is empty");
					requestServerListener.onFailure();
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int i_result = Integer.parseInt(result);
					if (i_result == 0) {
						JSONObject datas = jsonObject.getJSONObject("datas");
						String webServer = datas.getString("web_server");
						String webServerIPV6 = datas.getString("web_server_ipv6");
						SharedPreferencesModel.getInstance().setWebServer(webServer);
						SharedPreferencesModel.getInstance().setWebServerIPV6(webServerIPV6);
						requestServerListener.onSuccess();
						return;
					} else {
						Log.e("falied to get web server");
					}
				} catch (Exception e) {
					Log.e("json phrase error" + e.toString());
				}
				// Reached after a non-zero result or any parse exception, so each response ends in
				// exactly one callback.
				requestServerListener.onFailure();
			}

			@Override
			public void onFailure(Exception e) {
				Log.e("request falied" + e.toString());
				requestServerListener.onFailure();
			}
		}, "4.0");
		return 0;
	}

	/**
	 * get rest server
	 */
	public int requestRestServer(final OnRequestServerListener requestServerListener) {
		String url = UrlTools.getGetRestServerUrl();
		if (SystemTools.isEmpty(url)) {
			Log.e("url is null");
			requestServerListener.onFailure();
			return -1;
		}
		VolleyRequestTools.get(url, new VolleyRequestTools.ResultCallback<String>(url) {
			@Override
			public void onSuccess(String response) {

				if (SystemTools.isEmpty(response)) {
					Log.e("response is empty");
					requestServerListener.onFailure();
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int i_result = Integer.parseInt(result);
					if (i_result == 0) {
						JSONObject datas = jsonObject.getJSONObject("datas");
						String restServer = datas.getString("rest_server");
						String restServerIPV6 = datas.getString("rest_server_ipv6");
						String restHttpServer = datas.getString("rest_server_https");
						String restHttpServerIPV6 = datas.getString("rest_server_https_ipv6");
						SharedPreferencesModel.getInstance().setRestServer(restServer);
						SharedPreferencesModel.getInstance().setRestServerIPV6(restServerIPV6);
						SharedPreferencesModel.getInstance().setRestServerHttps(restHttpServer);
						SharedPreferencesModel.getInstance().setRestServerHttpsIPV6(restHttpServerIPV6);
						SharedPreferencesModel.getInstance().setIsNeedGetRestServer(false);
						requestServerListener.onSuccess();
						return;
					} else {
						Log.e("falied to get rest server");
					}
				} catch (Exception e) {
					Log.e("json phrase error" + e.toString());
				}
				requestServerListener.onFailure();
			}

			@Override
			public void onFailure(Exception e) {
				Log.e("request falied" + e.toString());
				requestServerListener.onFailure();
			}
		}, "6.0");
		return 0;
	}

	/**
	 * Chooses the post-login screen: an is_init of exactly "1" posts a reconnect event to the
	 * service and opens the main module; empty or any other value opens the preferences web page
	 * instead. Callers ignore the return value.
	 */
	private int showMainActivity() {
		if (null == mApplicationContext) {
			return -1;
		}
		String isInit = SharedPreferencesModel.getInstance().isInit();
		if (SystemTools.isEmpty(isInit) == false && isInit.equals("1")) {
			MessageEvent event = new MessageEvent(MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER, 0, 0, null);
			EventBus.getDefault().post(event);
			Routers.open(mApplicationContext, "module://main");
		} else {
			goToPreferencesPage();
		}
		return 0;
	}

	/**
	 * Returns 0 only when the router accepts the route. A missing context or NetModel, or a null
	 * page URL, returns -1 without navigating.
	 */
	public int goToPreferencesPage() {
		if (null == mApplicationContext || null == mNetModel) {
			Log.e("bad params");
			return -1;
		}

		String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PREFERENCE);
		if (null == preferencesUrl) {
			Log.e("bad preferencesUrl");
			return -1;
		}

		// The page URL and R.string.app_name are joined into the simpleWeb route path after the
		// module prefix.
		boolean routeResult = Routers.open(mApplicationContext, "module://simpleWeb/" + preferencesUrl + "/" + R.string.app_name);
		if (routeResult == true) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Opens the charge web page. The extra passed by the login branches is "0" for code 4, "1" for
	 * expired accounts of type 10 or 20, and "2" for code 5. It fails with -1 on the same checks
	 * as goToPreferencesPage.
	 */
	public int goToChargeDealPage(String chargePageExtra) {
		if (null == mApplicationContext || null == mNetModel) {
			Log.e("bad params");
			return -1;
		}

		String url = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_CHARGE_DEAL, chargePageExtra);
		if (null == url) {
			Log.e("bad preferencesUrl");
			return -1;
		}

		boolean routeResult = Routers.open(mApplicationContext, "module://simpleWeb/" + url + "/" + R.string.app_name);
		if (routeResult == true) {
			return 0;
		} else {
			return -1;
		}
	}

	//get gate server by mac
	public int obtainServer(final String realMac, final OnLoginListener obtainListenter) {
		// Left-pads the user's MAC with ten "0" characters; for example "ABCDEF" becomes
		// "0000000000ABCDEF" before it is put into the redirect URL.
		int macFixedLength = 10;
		StringBuilder macExtra = new StringBuilder();
		for (int i = 0; i < macFixedLength; i++) {
			macExtra.append("0");
		}

		//exchange the real mac from user to complete mac address
		String macUrl = UrlTools.getGetRedirectUrl(macExtra.append(realMac).toString());
		VolleyRequestTools.get(macUrl, new VolleyRequestTools.ResultCallback<String>(macUrl) {
			@Override
			public void onSuccess(String response) {
				try {
					if (TextUtils.isEmpty(response)) {
						String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
						obtainListenter.onObtainFailure(errMsg);
						return;
					}
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int i_result = Integer.parseInt(result);
					if (i_result == 0) {
						String gateServerV4 = jsonObject.getJSONObject("datas").getString("gate_serverV4");
						if (SystemTools.isEmpty(gateServerV4)) {
							String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
							obtainListenter.onObtainFailure(errMsg);
							return;
						}
						String[] gateServerV4Array = gateServerV4.split(":");
						if (gateServerV4Array == null || gateServerV4Array.length < 2) {
							String errMsg = mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server);
							obtainListenter.onObtainFailure(errMsg);
							return;
						} else {
							String serverIPV6 = "";
							//only when not using ipv4
							if (mNetModel != null && !mNetModel.getIsIpv4()) {
								try {
									serverIPV6 = jsonObject.getJSONObject("datas").getString("gate_serverV6");
									String[] gate_serverV6Array = serverIPV6.split("]:");
									String hostIPV6 = gate_serverV6Array[0];
									hostIPV6 = hostIPV6.replace("[", "");
									String portIPV6 = gate_serverV6Array[1];
								} catch (Exception e) {
									Log.e("Catch an exception:" + e.toString());
								}
							}
							String hostVer4 = gateServerV4Array[0];
							String portV4 = gateServerV4Array[1];
							// Persists the gateway and the unpadded MAC, which getServerPosition
							// later reads, and marks the gateway as known so requestLogin skips
							// its own lookup.
							SharedPreferencesModel.getInstance().setGateServer(gateServerV4);
							SharedPreferencesModel.getInstance().setGateServerIPV6(serverIPV6);
							SharedPreferencesModel.getInstance().setIsGetGatewayServer(true);
							SharedPreferencesModel.getInstance().setGatewayMac(realMac);
							SharedPreferencesModel.getInstance().setIsNeedGetRestServer(true);
							obtainListenter.onObtainSuccess(message);
							// Asks the service, through EventBus, to fetch the register server
							// once the gateway is known.
							MessageEvent event = new MessageEvent();
							event.id = MessageDefined.MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER;
							EventBus.getDefault().post(event);
						}
					} else if (i_result == -1) {
						String errMsg = mApplicationContext.getString(R.string.invalid_mac_address);
						obtainListenter.onObtainFailure(errMsg);
						return;
					}

				} catch (JSONException e) {
					Log.e("Catch an exception:" + e.toString());
					obtainListenter.onObtainFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
				}
			}

			@Override
			public void onFailure(Exception e) {
				String errMsg = mApplicationContext.getString(R.string.login_restful_server_failed);
				obtainListenter.onFailure(errMsg);
			}
		}, "3.0");
		return 0;
	}

	//find the server position from the saved gateway mac, or fall back to the saved position
	public int getServerPosition() {
		if (mApplicationContext == null) {
			return -1;
		}
		int serverPosition = -1;
		String gatewayMac = SharedPreferencesModel.getInstance().getGatewayMac();
		if (!SystemTools.isEmpty(gatewayMac)) {
			//default position when a gateway mac is known
			serverPosition = 6;
			int fixedLength = 2;
			String realMac = "";
			//get last 2 chars
			if (gatewayMac.length() >= fixedLength) {
				realMac = gatewayMac.substring(gatewayMac.length() - fixedLength, gatewayMac.length());
			}
			if (!SystemTools.isEmpty(realMac)) {
				//find the server position by area id
				String[] areaIDArray = mApplicationContext.getResources().getStringArray(R.array.area_id);
				for (int i = 0; i < areaIDArray.length; i++) {
					Log.i("areaIDArray[i]=" + areaIDArray[i] + ";i=" + i + ";realMac" + realMac);
					// The match uses contains, not equals, so an entry that merely includes the
					// two characters matches, and the earliest such index wins.
					if (areaIDArray[i].contains(realMac)) {
						serverPosition = i;
						break;
					}
				}
			}
		}
		//otherwise we have to return position by saved data
		if (serverPosition < 0) {
			serverPosition = SharedPreferencesModel.getInstance().getGateServerPosition();
		}
		return serverPosition;
	}

	/**
	 * Posts the phone number with Type "0" to request an SMS code. An empty URL returns -1 without
	 * a callback; otherwise it returns 0. A result of 0 calls onGetVerCodeSuccess, and any other
	 * result or a transport error calls onGetVerCodeFailure.
	 */
	public int getVerCode(String phone, final OnLoginListener obtainListenter) {
		String codeUrl = UrlTools.getPostMobileCheckCodeUrl();
		if (SystemTools.isEmpty(codeUrl)) {
			Log.e("url is empty");
			return -1;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("MobileNumber", phone);
		String numType = "0";
		params.put("Type", numType);
		VolleyRequestTools.post(codeUrl, new VolleyRequestTools.ResultCallback<String>(codeUrl) {
			@Override
			public void onSuccess(String response) {
				try {
					// An empty response returns silently, so neither verification-code callback
					// fires.
					if (TextUtils.isEmpty(response)) {
						return;
					}
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					String result = jsonObject.getString("result");
					int i_result = Integer.parseInt(result);
					Log.i("LoginActivity", "get code msg: " + message);
					if (i_result == 0) {
						String msg = mApplicationContext.getString(R.string.get_code_success);
						obtainListenter.onGetVerCodeSuccess(msg);
					} else {
						String errMsg = mApplicationContext.getString(R.string.get_code_failed);
						obtainListenter.onGetVerCodeFailure(errMsg);
					}

				} catch (JSONException e) {
					Log.e("Catch an exception:" + e.toString());
				}
			}

			@Override
			public void onFailure(Exception e) {
				String errMsg = mApplicationContext.getString(R.string.get_code_failed);
				obtainListenter.onGetVerCodeFailure(errMsg);
			}
		}, params, "3.0");
		return 0;
	}

}
