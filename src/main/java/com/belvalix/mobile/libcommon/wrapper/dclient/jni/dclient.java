/*
 * Exposes the native dclient library as static methods: each one forwards its arguments to
 * dclientJNI and returns the native int or string unchanged, with no state kept in Java. A
 * structure argument crosses as its native address from getCPtr, 0 for null, together with the
 * Java object itself. Native events come back through the ICbDclient given to registerDclientCb,
 * and implementing dclientConstants lets code here use the size constants without qualification.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

public class dclient implements dclientConstants{

  /**
   * Passes the native address of pCb, 0 for null, and the object itself. Keeping pCb referenced,
   * or calling swigReleaseOwnership on it, stops its finalize from deleting the native object
   * while native code may still call it.
   */
  public static int registerDclientCb(ICbDclient pCb) 
  {
    return dclientJNI.registerDclientCb(ICbDclient.getCPtr(pCb), pCb);
  }

  /**
   * Takes no callback argument and leaves the ICbDclient given to registerDclientCb untouched, so
   * deleting that object is still up to its owner.
   */
  public static int unregisterDclientCb() 
  {
    return dclientJNI.unregisterDclientCb();
  }

  public static int setServerAddr(DCLIENT_WRAP_SERVER_ADDRESS pAddr) 
  {
    return dclientJNI.setServerAddr(DCLIENT_WRAP_SERVER_ADDRESS.getCPtr(pAddr), pAddr);
  }

  public static int setDeviceInfo(DCLIENT_WRAP_DEVICE_INFO pInfo) 
  {
    return dclientJNI.setDeviceInfo(DCLIENT_WRAP_DEVICE_INFO.getCPtr(pInfo), pInfo);
  }

  /**
   * pPath and len go to native code unchanged; nothing here checks len against pPath.length().
   */
  public static int setTmpFoldPath(String pPath, int len) 
  {
    return dclientJNI.setTmpFoldPath(pPath, len);
  }

  public static int setDiscoverMode(int eMode) 
  {
    return dclientJNI.setDiscoverMode(eMode);
  }

  public static int setNetworkStatus(DCLIENT_WRAP_NETWORK_INFO pNetInfo) 
  {
    return dclientJNI.setNetworkStatus(DCLIENT_WRAP_NETWORK_INFO.getCPtr(pNetInfo), pNetInfo);
  }

  /**
   * Sends raw string data; the typed send methods below take the same eType, lSessionId and
   * lMsgSequence and differ only in the payload structure whose native address they pass.
   */
  public static int sendMsg(int eType, long lSessionId, long lMsgSequence, String pData) 
  {
    return dclientJNI.sendMsg(eType, lSessionId, lMsgSequence, pData);
  }

  public static int sendAlarmDealMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_ALARM_DEAL_INFO pNotifyInfo) 
  {
    return dclientJNI.sendAlarmDealMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_ALARM_DEAL_INFO.getCPtr(pNotifyInfo), pNotifyInfo);
  }

  public static int sendAppIdentityMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_APP_REPORT_STATUS pAppinfo) 
  {
    return dclientJNI.sendAppIdentityMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_APP_REPORT_STATUS.getCPtr(pAppinfo), pAppinfo);
  }

  public static int sendTextMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_TEXT_MSG pTextMsg) 
  {
    return dclientJNI.sendTextMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_TEXT_MSG.getCPtr(pTextMsg), pTextMsg);
  }

  public static int sendRequestArmingMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REQUEST_ARMING pArmInfo) 
  {
    return dclientJNI.sendRequestArmingMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REQUEST_ARMING.getCPtr(pArmInfo), pArmInfo);
  }

  public static int sendRequestCaptureMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REQUEST_CAPTURE pRequestCapture) 
  {
    return dclientJNI.sendRequestCaptureMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REQUEST_CAPTURE.getCPtr(pRequestCapture), pRequestCapture);
  }

  public static int sendSetMotionAlertMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_SET_MOTION_ALERT pSetMotionAlert) 
  {
    return dclientJNI.sendSetMotionAlertMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_SET_MOTION_ALERT.getCPtr(pSetMotionAlert), pSetMotionAlert);
  }

  public static int sendAppVideoStorageMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION pAction) 
  {
    return dclientJNI.sendAppVideoStorageMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION.getCPtr(pAction), pAction);
  }

  public static int sendAppThirdPartyArmingMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_APP_THIRDPARTY_ARMING pArming) 
  {
    return dclientJNI.sendAppThirdPartyArmingMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_APP_THIRDPARTY_ARMING.getCPtr(pArming), pArming);
  }

  public static int sendRequestArmingP2PMsg(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REQUEST_ARMING_P2P pArmInfo) 
  {
    return dclientJNI.sendRequestArmingP2PMsg(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REQUEST_ARMING_P2P.getCPtr(pArmInfo), pArmInfo);
  }

  public static int sendTmpKeyQRCode(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_TMPKEY_QR_CODE pTmpKeyQRCode) 
  {
    return dclientJNI.sendTmpKeyQRCode(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_TMPKEY_QR_CODE.getCPtr(pTmpKeyQRCode), pTmpKeyQRCode);
  }

  public static int sendVisitorAuthInfo(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO pInfo) 
  {
    return dclientJNI.sendVisitorAuthInfo(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO.getCPtr(pInfo), pInfo);
  }

  public static int sendRequestChangeRelay(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REQUEST_CHANGE_RELAY pRelay) 
  {
    return dclientJNI.sendRequestChangeRelay(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REQUEST_CHANGE_RELAY.getCPtr(pRelay), pRelay);
  }

  public static int sendRequestStopCapture(int eType, long lSessionId, long lMsgSequence, DCLIENT_WRAP_REQUEST_STOP_CAPTURE pStopCapture) 
  {
    return dclientJNI.sendRequestStopCapture(eType, lSessionId, lMsgSequence, DCLIENT_WRAP_REQUEST_STOP_CAPTURE.getCPtr(pStopCapture), pStopCapture);
  }

  /**
   * The key file is kept at pPath by the native library; getKeyFileInfo reads it back, decrypted
   * with the key that getKeyFileDecKey gives.
   */
  public static int setKeyFilePath(String pPath) 
  {
    return dclientJNI.setKeyFilePath(pPath);
  }

  public static String getKeyFileInfo(String pPath, String pKey) 
  {
    return dclientJNI.getKeyFileInfo(pPath, pKey);
  }

  public static String getKeyFileDecKey() 
  {
    return dclientJNI.getKeyFileDecKey();
  }

  /**
   * Both strings go to native code as is and the result comes back as a Java string; neither AES
   * method makes a null check here.
   */
  public static String aesBase64Encrypt(String pInput, String pKey) 
  {
    return dclientJNI.aesBase64Encrypt(pInput, pKey);
  }

  public static String aesBase64Decrypt(String pInput, String pKey) 
  {
    return dclientJNI.aesBase64Decrypt(pInput, pKey);
  }

  /**
   * Asks native code on every call; no connection state is cached in Java.
   */
  public static int getConnectStatus() 
  {
    return dclientJNI.getConnectStatus();
  }
  
  /**
   * Like every method here, returns the native int status without checking it, so callers have to
   * test the value themselves.
   */
  public static int dclientInit()
  {
  	return dclientJNI.dclientInit(); 
  }
  public static int dclientDeInit()
  {
  	return dclientJNI.dclientDeInit();
  }
}
