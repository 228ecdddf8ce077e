/*
 * Builds the home-screen model for one device by deciding which actions appear for a DeviceData
 * entry: unlock, call, monitor, arming, and switch or relay toggles. It also builds a second
 * navigator row with relay state and a third-party lock offline notice. handleDeviceData drives
 * this, calling isShowCall, isMonitorVisible, isDoor and isAccessControl and reading unlock
 * parameters, bonded locks and bonded cameras from singleton models. The file also extracts device
 * identifiers across several bean types, removes RTSP monitor entries for devices the current
 * account no longer has, and picks string resources from a stored OEM type. Every method is
 * static; all shared state lives in the singleton models.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.defined.DeviceOperatorType;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.MonitorRtspModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DeviceTools {
    /** Whether display call button*/
    public static boolean isShowCall() {
        // case 1 : role is not new work account
        boolean isCallDevice = true;

        // case 2 : role is new work account.
        String currentSip = SharedPreferencesModel.getInstance().getLoginAccountSip();
        // Only accounts that RoleModel reports as new work accounts are restricted; for them the
        // per-SIP call flag from AccountModel decides, and every other account gets true.
        if (RoleModel.getInstance().isNewWorkAccount()) {
            isCallDevice = AccountModel.getInstance().isCallEnable(currentSip);
        }
        return isCallDevice;
    }

    /**
     * Returns true for a null device without consulting the account; otherwise starts from the
     * account-level answer and adjusts by the "Type" entry. Type "50" always gives false; types
     * "0" and "1" also need isRepost to be false; any other or missing type keeps the account
     * answer.
     */
    public static boolean isShowCall(DeviceData deviceData) {
        if (null == deviceData) {
            return true;
        }

        boolean isCallDevice = isShowCall();

        String deviceType = deviceData.stringMap.get("Type");
        if (!TextUtils.isEmpty(deviceType)) {
            switch (deviceType) {
                case "50": // Access Control
                    isCallDevice = false;
                    break;
                case "1":
                case "0":
                    // For types "0" and "1", a reposted entry hides the call button even when the
                    // account allows calling.
                    return isCallDevice && !deviceData.isRepost;
                default:
                    break;
            }
        }

        return isCallDevice;
    }

    /**
     * Returns null when deviceData, its map or context is null, and also when the map has no
     * "Type"; that last check runs only after the unlock, call, monitor and arming operators are
     * built, so that work is dropped.
     */
    public static NewDeviceData handleDeviceData(Context context, DeviceData deviceData) {
        if (null == deviceData || null == deviceData.stringMap) {
            return null;
        }

        if (null == context) {
            return null;
        }

        NewDeviceData deviceDataValue = new NewDeviceData();
        ArrayList<NewDeviceData.Operator> operatorList = new ArrayList<>();
        UnlockParams unlockParams = UnlockParamsTools.buildUnlockParams(deviceData, false, true, true);
        // The unlock operator is added only when the built params report at least one unlock
        // target.
        if (null != unlockParams && unlockParams.unlockCount > 0) {
            int openImgId = R.drawable.ic_home_open_door_selector;
            int openStatusDescId = R.string.open_door;

            // A bonded lock relay status of 1 selects the unlocked icon and text, 0 selects
            // locked, and any other value keeps the generic open-door pair; the offline picture
            // follows the same value.
            int type = ThirdPartyDeviceModel.getInstance().getBondedLockOneRelayStatus(deviceData);
            if (type == 1) {
                openImgId = R.drawable.ic_home_third_unlock_selector;
                openStatusDescId = R.string.unlocked;
            } else if (type == 0) {
                openImgId = R.drawable.ic_home_third_lock_selector;
                openStatusDescId = R.string.locked;
            }

            int picId = R.mipmap.ic_home_open_door_offline;
            if (type == 1) {
                picId = R.mipmap.ic_home_unlock_offline;
            } else if (type == 0) {
                picId = R.mipmap.ic_home_lock_offline;
            }

            operatorList.add(createOperator(DeviceOperatorType.OPERATOR_UNLOCK, openImgId
                    , picId, context.getString(openStatusDescId)));
        }

        if (DeviceTools.isShowCall(deviceData)) {
            int picId = R.mipmap.ic_home_call_offline;
            operatorList.add(createOperator(DeviceOperatorType.OPERATOR_CALL, R.drawable.ic_home_call_selector
                    , picId, context.getString(R.string.call)));
        }

        if (DeviceTools.isMonitorVisible(deviceData)) {
            int picId = R.mipmap.ic_home_monitor_offline;
            operatorList.add(createOperator(DeviceOperatorType.OPERATOR_MONITOR, R.drawable.ic_home_monitor_selector
                    , picId, context.getString(R.string.monitor)));
        }

        if (deviceData.isArmingFuntion) {
            int picId = R.mipmap.ic_home_arming_offline;
            operatorList.add(createOperator(DeviceOperatorType.OPERATOR_ARMING, R.drawable.ic_home_arming_selector
                    , picId, context.getString(R.string.arming)));
        }

        String deviceType = deviceData.stringMap.get("Type");
        if (TextUtils.isEmpty(deviceType)) {
            return null;
        }

        // Type "2" gets switch controls from the indoor unlock params. More than two entries
        // collapse into one switch operator. One or two entries each get their own relay operator;
        // its images follow relay_status (0 is off, anything else on), its title is door_name, and
        // the RelayBean is attached via setItem. Example: unlockCount 2 gives RELAY1 from
        // relayList[0] and RELAY2 from relayList[1]; unlockCount 0 adds nothing. relayList must
        // hold at least unlockCount entries.
        if (deviceType.equals("2")) {
            UnlockParams switchParams = UnlockParamsTools.buildIndoorUnlockParams(deviceData);
            if (switchParams != null) {
                if (switchParams.unlockCount>2) {
                    int picId = R.mipmap.ic_home_switch_offline;
                    operatorList.add(createOperator(DeviceOperatorType.OPERATOR_SWITCH, R.drawable.ic_home_switch_selector
                            , picId, context.getString(R.string.home_switch)));
                } else {
                    if(switchParams.unlockCount >= 1){
                        RelayBean relayBean =switchParams.relayList.get(0);
                        NewDeviceData.Operator operator = createOperator(DeviceOperatorType.OPERATOR_RELAY1
                                , relayBean.relay_status == 0?R.mipmap.ic_home_relay_off:R.mipmap.ic_home_relay_on
                                ,relayBean.relay_status == 0?R.mipmap.ic_home_relay_off_offline:R.mipmap.ic_home_relay_on_offline
                                , relayBean.door_name);
                        operator.setItem(relayBean);
                        operatorList.add(operator);
                    }

                    if(switchParams.unlockCount == 2){
                        RelayBean relayBean =switchParams.relayList.get(1);
                        NewDeviceData.Operator operator = createOperator(DeviceOperatorType.OPERATOR_RELAY2
                                , relayBean.relay_status == 0?R.mipmap.ic_home_relay_off:R.mipmap.ic_home_relay_on
                                 ,relayBean.relay_status == 0?R.mipmap.ic_home_relay_off_offline:R.mipmap.ic_home_relay_on_offline
                                 , relayBean.door_name);
                        operator.setItem(relayBean);
                        operatorList.add(operator);
                    }
                }
            }
        }

        // Navigator operators are kept apart from the main action list and stored separately
        // through setNavigatorOperatorsList.
        ArrayList<NewDeviceData.Operator> navigatorOperatorList = new ArrayList<>();
        boolean isDoor = isDoor(deviceType);
        boolean isAccessControl = isAccessControl(deviceType);
        // Only door or access-control devices outside old communities show the relay indicator.
        // With exactly one available relay, the icon shows that relay's open or closed state and
        // is not clickable. With several relays, the generic relay icon stays clickable.
        if ((isDoor || isAccessControl) && !SharedPreferencesModel.getInstance().isOldCommunity()) {
            ArrayList<RelayBean> relayBeans = UnlockParamsTools.getRelayAvailable(unlockParams);
            if (relayBeans != null && !relayBeans.isEmpty()) {
                int picId = R.drawable.ic_relay;
                boolean canClick = true;
                if (relayBeans.size() == 1) {
                    canClick  = false;
                    picId = UnlockParamsTools.getRelayStatus(relayBeans.get(0)) ? R.drawable.ic_relay_open
                            : R.drawable.ic_relay_close;
                }

                NewDeviceData.Operator operatorRelayStatus = createOperator(DeviceOperatorType.OPERATOR_NAVIGATOR_RELAY_STATUS
                        , picId, -1, "");
                operatorRelayStatus.setCanClick(canClick);
                navigatorOperatorList.add(operatorRelayStatus);
            }
        }

        if (isDoor || isAccessControl) {
            // The notice appears only when the bonded lock reports connected == 0 and has a
            // non-empty brand. The brand is inserted into the lock_offline format string using the
            // default locale, and the text is drawn with fixed gray colours.
            LockDeviceBean lockDeviceBean = ThirdPartyDeviceModel.getInstance().getBondedThirdLockOffline(deviceData, 3);
            if (null != lockDeviceBean && null != lockDeviceBean.stringMap && lockDeviceBean.connected == 0) {
                String brand = lockDeviceBean.stringMap.get("brand");
                if (!TextUtils.isEmpty(brand)) {
                    String offline = String.format(Locale.getDefault(), context.getResources().getString(R.string.lock_offline), brand);
                    NewDeviceData.Operator operatorRelayStatusText = new NewDeviceData.Operator(DeviceOperatorType.OPERATOR_NAVIGATOR_RELAY_STATUS_TEXT
                            , null, -1, -1, offline, R.color.text_color_gray, R.color.color_cccccc);
                    navigatorOperatorList.add(operatorRelayStatusText);
                }
            }
        }

        // The device counts as online only when status == 1; the device type is always 1001 and
        // the show type always 0.
        deviceDataValue.setNavigatorOperatorsList(navigatorOperatorList);
        deviceDataValue.setDeviceData(deviceData);
        deviceDataValue.setOperatorsList(operatorList);
        deviceDataValue.setAccountSip(deviceData.stringMap.get("Account"));
        deviceDataValue.setDeviceMac(deviceData.stringMap.get("Mac"));
        deviceDataValue.setDeviceName(deviceData.stringMap.get("Name"));
        deviceDataValue.setOnline(deviceData.status == 1);
        deviceDataValue.setDeviceType(1001);
        deviceDataValue.setShowHomeRelay(unlockParams);
        deviceDataValue.setShowType(0);

        return deviceDataValue;
    }

    public static void updateDatabase() {
        // The work is asynchronous and runs inside the callback once DevModel delivers all
        // devices, bonded ones included. It gathers their identifiers, then deletes RTSP monitor
        // entries that belong to the current login SIP and whose Mac is not among them. Entries of
        // other accounts are left alone.
        DevModel.getInstance().getAllDataContainsBonded(new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> objectList) {
                ArrayList<String> macList = new ArrayList<>();
                for (Object object : objectList) {
                    // Null entries are skipped, so identifiers of later entries are still
                    // gathered.
                    if (null == object) {
                        continue;
                    }
                    String mac = getDeviceId(object);
                    if (!SystemTools.isEmpty(mac)) {
                        macList.add(mac);
                    }
                }

                ArrayList<MonitorRtspBean> monitorRtspBeanList = MonitorRtspModel.getInstance().getData();
                String currentSip = SharedPreferencesModel.getInstance().getLoginAccountSip();
                for (MonitorRtspBean item : monitorRtspBeanList) {
                    String mac = item.stringMap.get("Mac");
                    String accountSip = item.stringMap.get("AccountSip");
                    boolean isHas = macList.contains(mac);
                    // An entry is removed only if both conditions hold; an entry with a null Mac
                    // is removed for the current account unless a null identifier was collected,
                    // and SystemTools.isEmpty filtering prevents that.
                    if (TextUtils.equals(accountSip, currentSip) && !isHas) {
                        MonitorRtspModel.getInstance().deleteOneSelf(mac, accountSip);
                    }
                }
            }
        });
    }

    /**
     * Resolves the identifier by runtime type. DeviceData uses "Mac", lock and camera beans use
     * "uuid", Host uses its device info string id, RelayBean uses deviceMac and NewDeviceData uses
     * getDeviceMac. Null input, a missing map or any other type yields null, so MAC-style and uuid
     * identifiers end up in the same list.
     */
    public static String getDeviceId(Object object) {
        if (null == object) {
            return null;
        }

        String deviceId = null;
        if (object instanceof DeviceData) {
            HashMap<String, String> deviceMap = ((DeviceData)object).stringMap;
            if (null != deviceMap) {
                deviceId = deviceMap.get("Mac");
            }
        } else if (object instanceof LockDeviceBean) {
            HashMap<String, String> lockMap = ((LockDeviceBean)object).stringMap;
            if (null != lockMap) {
                deviceId = lockMap.get("uuid");
            }
        } else if (object instanceof CameraDeviceBean) {
            HashMap<String, String> cameraMap = ((CameraDeviceBean)object).stringMap;
            if (null != cameraMap) {
                deviceId = cameraMap.get("uuid");
            }
        } else if (object instanceof Host) {
            Host host = (Host) object;
            if (null != host.getDeviceInfo()) {
                deviceId = host.getDeviceInfo().getStrId();
            }
        } else if (object instanceof RelayBean) {
            deviceId = ((RelayBean)object).deviceMac;
        } else if (object instanceof NewDeviceData) {
            deviceId = ((NewDeviceData)object).getDeviceMac();
        }

        return deviceId;
    }

    /**
     * OEM type 1 selects the akuview name; 0 and any other stored value fall back to the dranonix
     * name.
     */
    public static int getTinadyTypeName() {
        int type = SharedPreferencesModel.getInstance().getDranonixOemType();
        if (type == 0) {
            return R.string.dranonix_nvr;
        } else if (type == 1) {
            return R.string.akuview_nvr;
        }
        return R.string.dranonix_nvr;
    }

    /**
     * Uses the same mapping as getTinadyTypeName: type 1 gives the akuview add title, anything
     * else gives the dranonix one.
     */
    public static int getTinadyAddTitle() {
        int type = SharedPreferencesModel.getInstance().getDranonixOemType();
        if (type == 0) {
            return R.string.add_dranonix_nvr;
        } else if (type == 1) {
            return R.string.add_akuview_nvr;
        }
        return R.string.add_dranonix_nvr;
    }

    /**
     * Passes null for the Operator's second argument, so operators built here carry only the two
     * picture ids and a title.
     */
    private static NewDeviceData.Operator  createOperator(DeviceOperatorType type, int picId1, int picId2, String titleName) {
        return new NewDeviceData.Operator(type, null, picId1, picId2, titleName);
    }

    /**
     * Monitor is visible when the device itself needs monitoring, or when a bonded camera has a
     * non-empty "bonded_device" and isNeedCamera set.
     */
    private static boolean isMonitorVisible(DeviceData deviceData) {
        if (null == deviceData) {
            return false;
        }

        boolean isVisible = false;
        boolean bondedCamera = true;

        CameraDeviceBean cameraDeviceBean = ThirdPartyDeviceCameraModel.getInstance().getBondedCameraDev(deviceData);
        String bondedDevice = null;
        if (null != cameraDeviceBean && null != cameraDeviceBean.stringMap) {
            bondedDevice = cameraDeviceBean.stringMap.get("bonded_device");
        }
        // Short-circuit order matters: bondedDevice is empty whenever the bean or its map is null,
        // so isNeedCamera is read only on a non-null bean.
        if (SystemTools.isEmpty(bondedDevice) || !cameraDeviceBean.isNeedCamera) {
            bondedCamera = false;
        }

        if (deviceData.isNeedMonitor || bondedCamera) {
            isVisible = true;
        }

        return isVisible;
    }

    /**
     * Types "0" and "1" count as doors; TextUtils.equals makes a null type simply not match.
     */
    private static boolean isDoor(String deviceType) {
        return TextUtils.equals(deviceType, "0") || TextUtils.equals(deviceType, "1");
    }

    /**
     * Type "50" is the same value that isShowCall treats as access control and never offers
     * calling for.
     */
    private static boolean isAccessControl(String deviceType) {
        return TextUtils.equals(deviceType, "50");
    }
}
