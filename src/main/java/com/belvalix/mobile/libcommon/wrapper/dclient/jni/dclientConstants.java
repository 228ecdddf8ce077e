/*
 * Publishes the buffer and field sizes used by the native dclient structures as int constants,
 * each read once from its own getter in dclientJNI. Because the values come from native code at
 * run time rather than being written into the Java source, Java stays in step with whatever sizes
 * the loaded library reports. Other code in the package reads them either by name through this
 * interface or unqualified by implementing it.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

public interface dclientConstants {
  /**
   * These initializers are not compile-time constants, so javac does not inline them into callers
   * and they cannot serve as case labels in a switch. They all run when the interface is
   * initialized, on the first read of any field here; implementing the interface, as dclient does,
   * does not trigger that by itself. The native getters must be bound by then, otherwise the first
   * read fails with an initializer error and later reads fail as well.
   */
  public final static int DCLIENT_WRAP_SEQUENCE_NUM_SIZE = dclientJNI.DCLIENT_WRAP_SEQUENCE_NUM_SIZE_get();
  public final static int DCLIENT_WRAP_IP_SIZE = dclientJNI.DCLIENT_WRAP_IP_SIZE_get();
  public final static int DCLIENT_WRAP_IPV6_SIZE = dclientJNI.DCLIENT_WRAP_IPV6_SIZE_get();
  public final static int DCLIENT_WRAP_VALUE_SIZE = dclientJNI.DCLIENT_WRAP_VALUE_SIZE_get();
  public final static int DCLIENT_WRAP_TIME_SIZE = dclientJNI.DCLIENT_WRAP_TIME_SIZE_get();
  public final static int DCLIENT_WRAP_URL_SIZE = dclientJNI.DCLIENT_WRAP_URL_SIZE_get();
  public final static int DCLIENT_WRAP_USER_SIZE = dclientJNI.DCLIENT_WRAP_USER_SIZE_get();
  public final static int DCLIENT_WRAP_PASSWD_SIZE = dclientJNI.DCLIENT_WRAP_PASSWD_SIZE_get();
  public final static int DCLIENT_WRAP_ACTION_SIZE = dclientJNI.DCLIENT_WRAP_ACTION_SIZE_get();
  public final static int DCLIENT_WRAP_MAC_SIZE = dclientJNI.DCLIENT_WRAP_MAC_SIZE_get();
  /**
   * Like every size here, this value is fixed for the life of the process once the interface has
   * been initialized.
   */
  public final static int DCLIENT_WRAP_AES_BUF_SIZE = dclientJNI.DCLIENT_WRAP_AES_BUF_SIZE_get();
  public final static int DCLIENT_WRAP_SIP_SIZE = dclientJNI.DCLIENT_WRAP_SIP_SIZE_get();
  public final static int DCLIENT_WRAP_INT_SIZE = dclientJNI.DCLIENT_WRAP_INT_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_ID_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_ID_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_TYPE_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_TYPE_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_ADDR_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_ADDR_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_DEAL_USER_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_DEAL_USER_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_DEAL_DEVNAME_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_DEAL_DEVNAME_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_DEAL_RESULT_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_DEAL_RESULT_SIZE_get();
  public final static int DCLIENT_WRAP_BIND_CODE_SIZE = dclientJNI.DCLIENT_WRAP_BIND_CODE_SIZE_get();
  public final static int DCLIENT_WRAP_FCMTOKEN_SIZE = dclientJNI.DCLIENT_WRAP_FCMTOKEN_SIZE_get();
  public final static int DCLIENT_WRAP_APPTOKEN_SIZE = dclientJNI.DCLIENT_WRAP_APPTOKEN_SIZE_get();
  public final static int DCLIENT_WRAP_APPVERSION_SIZE = dclientJNI.DCLIENT_WRAP_APPVERSION_SIZE_get();
  public final static int DCLIENT_WRAP_LANGUAGE_SIZE = dclientJNI.DCLIENT_WRAP_LANGUAGE_SIZE_get();
  public final static int DCLIENT_WRAP_ALARM_MSG_TYPE_SIZE = dclientJNI.DCLIENT_WRAP_ALARM_MSG_TYPE_SIZE_get();
  public final static int DCLIENT_WRAP_XML_MSG_TEXT_SIZE = dclientJNI.DCLIENT_WRAP_XML_MSG_TEXT_SIZE_get();
  public final static int DCLIENT_WRAP_TEXT_MSG_TITLE_SIZE = dclientJNI.DCLIENT_WRAP_TEXT_MSG_TITLE_SIZE_get();
  public final static int DCLIENT_WRAP_TEXT_MSG_CONTENT_SIZE = dclientJNI.DCLIENT_WRAP_TEXT_MSG_CONTENT_SIZE_get();
  public final static int DCLIENT_WRAP_TEXT_USER_SIZE = dclientJNI.DCLIENT_WRAP_TEXT_USER_SIZE_get();
  public final static int DCLIENT_WRAP_MOTION_ALERT_LOCATION_SIZE = dclientJNI.DCLIENT_WRAP_MOTION_ALERT_LOCATION_SIZE_get();
  public final static int DCLIENT_WRAP_APP_LOGIN_RESP_ID_SIZE = dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_ID_SIZE_get();
  public final static int DCLIENT_WRAP_VID_SIZE = dclientJNI.DCLIENT_WRAP_VID_SIZE_get();
  public final static int DCLIENT_WRAP_THIRDPARTY_DEVMAC_SIZE = dclientJNI.DCLIENT_WRAP_THIRDPARTY_DEVMAC_SIZE_get();
  public final static int DCLIENT_WRAP_THIRDPARTY_DEVNAME_SIZE = dclientJNI.DCLIENT_WRAP_THIRDPARTY_DEVNAME_SIZE_get();
  public final static int DCLIENT_WRAP_THIRDPARTY_MSG_SIZE = dclientJNI.DCLIENT_WRAP_THIRDPARTY_MSG_SIZE_get();
  public final static int DCLIENT_WRAP_THIRDPARTY_ID_SIZE = dclientJNI.DCLIENT_WRAP_THIRDPARTY_ID_SIZE_get();
  public final static int DCLIENT_WRAP_THIRDPARTY_USER_SIZE = dclientJNI.DCLIENT_WRAP_THIRDPARTY_USER_SIZE_get();
  public final static int DCLIENT_ARMING_ACTION_SIZE = dclientJNI.DCLIENT_ARMING_ACTION_SIZE_get();
  public final static int DCLIENT_WRAP_TMPKEY_QR_SIZE = dclientJNI.DCLIENT_WRAP_TMPKEY_QR_SIZE_get();
  public final static int DCLIENT_WRAP_TMPKEY_TIME_SIZE = dclientJNI.DCLIENT_WRAP_TMPKEY_TIME_SIZE_get();
  public final static int DCLIENT_WRAP_ACK_INFO_SIZE = dclientJNI.DCLIENT_WRAP_ACK_INFO_SIZE_get();
  public final static int DCLIENT_WRAP_ACK_SEQUENCE_SIZE = dclientJNI.DCLIENT_WRAP_ACK_SEQUENCE_SIZE_get();
}
