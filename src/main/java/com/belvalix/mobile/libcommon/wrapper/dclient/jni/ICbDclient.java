/*
 * Wraps a native callback object for the dclient library so native code can report events into
 * Java: a subclass overrides reportMessage, and the constructor connects the new native object
 * back to that Java instance. The Java object keeps the native address in swigCPtr and, in
 * swigCMemOwn, whether it is the one that frees that object; delete, finalize and the ownership
 * methods all work on this pair. Each reportMessage overload forwards one payload type to its own
 * native entry, choosing the virtual or the base-class entry by the runtime class of this.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

public class ICbDclient {
	  /**
	   * Address of the native object, or 0 once delete has run or when no native object exists;
	   * every native call below passes it as is.
	   */
	  private transient long swigCPtr;
	  /**
	   * True while this Java object is responsible for freeing the native object; delete frees it
	   * only when this is true.
	   */
	  protected transient boolean swigCMemOwn;
	
	  /**
	   * Stores the address and ownership flag without calling native code; the public constructor
	   * passes true so a new instance owns what it creates.
	   */
	  protected ICbDclient(long cPtr, boolean cMemoryOwn) 
	  {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * Turns a possibly null proxy into the address native code expects, so a null argument
	   * reaches native code as 0.
	   */
	  protected static long getCPtr(ICbDclient obj)
	  {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  /**
	   * Runs delete when the collector reclaims the object, so an owned native object is freed
	   * even if delete was never called; an object already deleted or not owning its native object
	   * does nothing here.
	   */
	  protected void finalize() 
	  {
	    delete();
	  }

	  /**
	   * Synchronized so two threads cannot both pass the checks below and free the same native
	   * object twice.
	   */
	  public synchronized void delete() 
	  {
	    if (swigCPtr != 0) 
	    {
	      if (swigCMemOwn) 
	      {
	        // The flag is cleared before the native delete, so a second call, even one reached
	        // from inside the native delete, sees no ownership and frees nothing again.
	        swigCMemOwn = false;
	        dclientJNI.delete_ICbDclient(swigCPtr);
	      }
	      
	      // Zeroed whether or not this object owned the native one, so later calls pass 0 rather
	      // than a stale address, and a repeated delete finds 0 and returns at once.
	      swigCPtr = 0;
	    }
	  }

	  /**
	   * Drops ownership first, so the following delete only zeroes swigCPtr and leaves the native
	   * object in place.
	   */
	  protected void swigDirectorDisconnect()
	  {
	    swigCMemOwn = false;
	    delete();
	  }

	  /**
	   * After this, delete and finalize only clear swigCPtr and never free the native object;
	   * native code is told of the change through the same entry that swigTakeOwnership uses.
	   */
	  public void swigReleaseOwnership() 
	  {
	    swigCMemOwn = false;
	    dclientJNI.ICbDclient_change_ownership(this, swigCPtr, false);
	  }

	  /**
	   * Reverses swigReleaseOwnership, so delete or finalize will free the native object again;
	   * called after delete it sends 0 to native code.
	   */
	  public void swigTakeOwnership() 
	  {
	    swigCMemOwn = true;
	    dclientJNI.ICbDclient_change_ownership(this, swigCPtr, true);
	  }

	  /**
	   * When this is exactly ICbDclient the virtual native entry runs; for a subclass the
	   * SwigExplicit entry runs, which calls the native base implementation directly, so
	   * super.reportMessage inside an override does not dispatch back into that same override and
	   * recurse. Every overload below follows the same rule.
	   */
	  public int reportMessage(int eAppId, int eType, int result) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_0(swigCPtr, this, eAppId, eType, result) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_0(swigCPtr, this, eAppId, eType, result);
	  }
	
	  /**
	   * The only overload without a structure: reason crosses as a Java string and capId as an
	   * int, with no null check on reason here.
	   */
	  public int reportMessage(int eAppId, int eType, int result, String reason, int capId) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_1(swigCPtr, this, eAppId, eType, result, reason, capId) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_1(swigCPtr, this, eAppId, eType, result, reason, capId);
	  }
	
	  /**
	   * Each typed overload passes its payload twice: the native address from getCPtr, which is 0
	   * for null, and the Java object itself, which stays reachable for the whole native call.
	   */
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_ALARM_MSG pMsg) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_2(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_MSG.getCPtr(pMsg), pMsg) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_2(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_MSG.getCPtr(pMsg), pMsg);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_ALARM_INFO pAlarmInfo) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_3(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_INFO.getCPtr(pAlarmInfo), pAlarmInfo) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_3(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_INFO.getCPtr(pAlarmInfo), pAlarmInfo);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_BINDCODE_CHANGE_INFO pBindCodeInfo) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_4(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_BINDCODE_CHANGE_INFO.getCPtr(pBindCodeInfo), pBindCodeInfo) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_4(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_BINDCODE_CHANGE_INFO.getCPtr(pBindCodeInfo), pBindCodeInfo);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DLCIENT_WRAP_BIND_CODE_CREATE pCreate) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_5(swigCPtr, this, eAppId, eType, result, DLCIENT_WRAP_BIND_CODE_CREATE.getCPtr(pCreate), pCreate) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_5(swigCPtr, this, eAppId, eType, result, DLCIENT_WRAP_BIND_CODE_CREATE.getCPtr(pCreate), pCreate);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_ALARM_DEAL_INFO pItems) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_6(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_DEAL_INFO.getCPtr(pItems), pItems) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_6(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_ALARM_DEAL_INFO.getCPtr(pItems), pItems);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_NOTIFY_CONF_CHANGE pActionInfo) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_7(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_NOTIFY_CONF_CHANGE.getCPtr(pActionInfo), pActionInfo) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_7(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_NOTIFY_CONF_CHANGE.getCPtr(pActionInfo), pActionInfo);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_XML_MSG pXmlMsg) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_8(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_XML_MSG.getCPtr(pXmlMsg), pXmlMsg) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_8(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_XML_MSG.getCPtr(pXmlMsg), pXmlMsg);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_TEXT_MSG pTextMsg) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_9(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_TEXT_MSG.getCPtr(pTextMsg), pTextMsg) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_9(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_TEXT_MSG.getCPtr(pTextMsg), pTextMsg);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLINET_WRAP_REPORT_ARMING pArming) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_10(swigCPtr, this, eAppId, eType, result, DCLINET_WRAP_REPORT_ARMING.getCPtr(pArming), pArming) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_10(swigCPtr, this, eAppId, eType, result, DCLINET_WRAP_REPORT_ARMING.getCPtr(pArming), pArming);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLINET_WRAP_MOTION_ALERT pMotion) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_11(swigCPtr, this, eAppId, eType, result, DCLINET_WRAP_MOTION_ALERT.getCPtr(pMotion), pMotion) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_11(swigCPtr, this, eAppId, eType, result, DCLINET_WRAP_MOTION_ALERT.getCPtr(pMotion), pMotion);
	  }
	
	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_APP_LOGIN_RESP pAppLoginResp) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_12(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_LOGIN_RESP.getCPtr(pAppLoginResp), pAppLoginResp) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_12(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_LOGIN_RESP.getCPtr(pAppLoginResp), pAppLoginResp);
	  }

	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_APP_THIRDPARTY_ARMING pArming) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_13(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_ARMING.getCPtr(pArming), pArming) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_13(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_ARMING.getCPtr(pArming), pArming);
	  }

	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_APP_THIRDPARTY_ALARM pAlarm) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_14(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_ALARM.getCPtr(pAlarm), pAlarm) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_14(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_ALARM.getCPtr(pAlarm), pAlarm);
	  }

	  public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM pDealAlarm) 
	  {
	    return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_15(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM.getCPtr(pDealAlarm), pDealAlarm) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_15(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM.getCPtr(pDealAlarm), pDealAlarm);
	  }

    /**
     * Entry numbers run from 0 for the three-int overload to 16 here, one per parameter list, and
     * both entries of an overload carry the same number.
     */
    public int reportMessage(int eAppId, int eType, int result, DCLIENT_WRAP_APP_ACK pAck)
    {
        return (getClass() == ICbDclient.class) ? dclientJNI.ICbDclient_reportMessage__SWIG_16(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_ACK.getCPtr(pAck), pAck) : dclientJNI.ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_16(swigCPtr, this, eAppId, eType, result, DCLIENT_WRAP_APP_ACK.getCPtr(pAck), pAck);
    }

	  /**
	   * Creates a native object owned by this instance, then connects it to this Java object so
	   * native calls on it reach overridden methods here; the order matters because this(...) must
	   * set swigCPtr before director_connect reads it.
	   */
	  public ICbDclient() 
	  {
	    this(dclientJNI.new_ICbDclient(), true);
	    dclientJNI.ICbDclient_director_connect(this, swigCPtr, true, true);
	  }
}
