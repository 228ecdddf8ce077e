/*
 * Builds the device lists shown on the home screens from DeviceModel entries, unbonded or bonded
 * third-party locks and cameras, and NVR hosts. Every source is first filtered so that only
 * entries whose SIP account equals the logged-in account remain. getHomeData picks card mode (the
 * grouped list from getAllData) or relay mode (handleListRelay), and both post the no-device flag.
 * getHomeDataInList sorts devices by their "Type" string into call, monitor, playback, arming and
 * relay buckets and returns one of them chosen by a tag. The async entry points run on the task
 * executor and call the callback on that thread.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.HomeModeVisibility;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.defined.DeviceTypeDefined;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.DeviceTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UnlockParamsTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DevModel extends BaseModel {

    private static DevModel mInstance;

    /**
     * Lazily creates the instance on the first call, and every later call returns that same
     * object.
     */
    public static DevModel getInstance() {
        if (mInstance == null) {
            mInstance = new DevModel();
        }
        return mInstance;
    }

    /**
     * Work runs on the task executor, so the callback is invoked on that thread, not the caller's.
     * In card mode the no-device flag is posted before the callback, so observers are updated even
     * when callback is null; relay mode posts it inside handleListRelay.
     */
    public void getHomeData(CommonCallback<List<Object>> callback) {
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isCardMode()) {
                    List<Object> list = getAllData();
                    DisposableFlagModel.getInstance().getIsNoDeviceFlag().postValue(list.isEmpty());
                    if (callback != null) {
                        callback.onResult(list);
                    }
                } else {
                    handleListRelay(callback);
                }
            }
        });
    }

    /**
     * Keeps only cameras whose "account_sip" is non-empty and equals the logged-in SIP. Null or
     * empty input is returned as the same object, and otherwise a new list is built. Example: with
     * login SIP "A" and items "A", "B" and "", only "A" survives. The empty check runs first, so
     * isCurrentDevice's empty-means-true branch never admits an item here.
     */
    public List<CameraDeviceBean> removeCameraDevice(final List<CameraDeviceBean> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            return deviceList;
        }
        List<CameraDeviceBean> list = new ArrayList<>();
        for (CameraDeviceBean item : deviceList) {
            String sip = item.stringMap.get("account_sip");
            if (!SystemTools.isEmpty(sip) && isCurrentDevice(sip)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same filter as removeCameraDevice, applied to locks by their "account_sip" entry. A
     * non-empty input always yields a fresh list, which is why callers can sort the result without
     * reordering the model's own list.
     */
    public List<LockDeviceBean> removeLockDevice(final List<LockDeviceBean> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            return deviceList;
        }
        List<LockDeviceBean> list = new ArrayList<>();
        for (LockDeviceBean item : deviceList) {
            String sip = item.stringMap.get("account_sip");
            if (!SystemTools.isEmpty(sip) && isCurrentDevice(sip)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same account filter for DeviceModel entries, but the SIP is read from the "Account" key
     * instead of "account_sip".
     */
    public ArrayList<DeviceData> removeAkDevice(final ArrayList<DeviceData> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return deviceList;
        }
        ArrayList<DeviceData> list = new ArrayList<>();
        for (DeviceData item : deviceList) {
            String sip = item.stringMap.get("Account");
            if (!SystemTools.isEmpty(sip) && isCurrentDevice(sip)) {
                list.add(item);
            }
        }
        return list;

    }

    /**
     * Always builds every bucket, whatever the tag. The tag then picks the list to deliver: 1
     * call, 2 monitor, 10 playback, 3 arming, 4 relay. With 999 it delivers a one-element list
     * holding a HomeModeVisibility summary. For any other tag the callback is never invoked.
     */
    public void getHomeDataInList(final int tag, final CommonCallback<List<Object>> callback) {
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Object> list = new ArrayList<>();
                List<Object> callList = new ArrayList<>();
                List<Object> monitorList = new ArrayList<>();
                List<Object> playbackList = new ArrayList<>();
                List<Object> armingList = new ArrayList<>();
                List<Object> relayList = new ArrayList<>();
                boolean haveDevice = false;

                ArrayList<DeviceData> devList = DeviceModel.getInstance().getData();
                // Filtering happens before the type switch, so devices of other accounts never
                // reach any bucket.
                devList = removeAkDevice(devList);

                if (devList != null && !devList.isEmpty()) {
                    for (DeviceData deviceData : devList) {
                        if (deviceData.stringMap != null) {
                            String type = deviceData.stringMap.get("Type");
                            if (!SystemTools.isEmpty(type)) {
                                // Type strings match the groups getAllData labels: "0"/"1" door
                                // unit, "50" access control, "2" monitors, "3" security center.
                                switch (type) {
                                    case DeviceTypeDefined.DEVICE_TYPE_STAIR:
                                    case DeviceTypeDefined.DEVICE_TYPE_DOOR:
                                        // Reposted devices stay out of the call list, but they can
                                        // still be monitored and still count toward haveDevice.
                                        if (!deviceData.isRepost) {
                                            if (DeviceTools.isShowCall()) {
                                                callList.add(deviceData);
                                            }
                                        }
                                        if (isNeedAddDeviceDataToMonitor(deviceData)) {
                                            monitorList.add(deviceData);
                                        }
                                        // haveDevice is set only for types 0, 1 and 50, and later
                                        // gates lockdown visibility together with the admin role.
                                        haveDevice = true;
                                        break;
                                    // Type 3 only feeds the call list, so a home with only type 3
                                    // devices never shows lockdown.
                                    case DeviceTypeDefined.DEVICE_TYPE_MANAGEMENT:
                                        if (DeviceTools.isShowCall()) {
                                            callList.add(deviceData);
                                        }
                                        break;
                                    case DeviceTypeDefined.DEVICE_TYPE_ACCESS_CONTROL:
                                        if (isNeedAddDeviceDataToMonitor(deviceData)) {
                                            monitorList.add(deviceData);
                                        }
                                        haveDevice = true;
                                        break;
                                    // Type 2 adds to arming only when isArmingFuntion is set. Its
                                    // indoor relays are flattened into relayList, so relayList
                                    // holds relay entries, not devices.
                                    case DeviceTypeDefined.DEVICE_TYPE_INDOOR:
                                        if (deviceData.isArmingFuntion) {
                                            armingList.add(deviceData);
                                        }

                                        if (DeviceTools.isShowCall()) {
                                            callList.add(deviceData);
                                        }

                                        UnlockParams unlockParams = UnlockParamsTools.buildIndoorUnlockParams(deviceData);
                                        if (unlockParams != null && unlockParams.relayList != null) {
                                            relayList.addAll(unlockParams.relayList);
                                        }
                                        break;

                                    // Unknown types are dropped silently here, whereas getAllData
                                    // logs them.
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

                List<CameraDeviceBean> noBondCameraList = ThirdPartyDeviceCameraModel.getInstance().getNoBondedCameraDevListInList();
                // Unbonded cameras join the monitor bucket after devices, so they appear after the
                // door and access entries.
                noBondCameraList = removeCameraDevice(noBondCameraList);
                if (noBondCameraList != null && !noBondCameraList.isEmpty()) {
                    monitorList.addAll(noBondCameraList);
                }

                // NVR hosts appear only while mIsLoginDranonix is set, and each host is added to
                // both playback and monitor.
                if (NVRModel.getInstance().mIsLoginDranonix) {
                    List<Host> hosts = NVRModel.getInstance().getNVRList();
                    if (hosts != null && !hosts.isEmpty()) {
                        playbackList.addAll(hosts);
                        monitorList.addAll(hosts);
                    }
                }

                // With a null callback the lists are still computed but nothing is delivered.
                if (callback != null) {
                    if (tag == 1) {
                        callback.onResult(callList);
                    } else if (tag == 2) {
                        callback.onResult(monitorList);
                    } else if (tag == 10) {
                        callback.onResult(playbackList);
                    } else if (tag == 3) {
                        callback.onResult(armingList);
                    } else if (tag == 4) {
                        callback.onResult(relayList);
                    } else if (tag == 999) {
                        // Each flag is just whether its bucket is non-empty. Example: a single
                        // type 3 device with calls shown gives call visible and all others hidden,
                        // including lockdown for an admin.
                        HomeModeVisibility model = new HomeModeVisibility();
                        model.setCallVisibility(!callList.isEmpty());
                        model.setMonitorVisibility(!monitorList.isEmpty());
                        model.setPlaybackVisibility(!playbackList.isEmpty());
                        model.setArmingVisibility(!armingList.isEmpty());
                        model.setIndoorRelayVisibility(!relayList.isEmpty());
                        model.setLockdownVisibility(RoleModel.getInstance().isAdmin() && haveDevice);
                        list.add(model);
                        callback.onResult(list);
                    }
                }

            }
        });
    }


    /**
     * Returns true when the device itself wants monitoring or its bonded camera has isNeedCamera
     * set. A null device gives false.
     */
    private boolean isNeedAddDeviceDataToMonitor(DeviceData deviceData) {
        boolean flag = false;
        if (deviceData != null) {
            CameraDeviceBean deviceBean = ThirdPartyDeviceCameraModel.getInstance().getBondedCameraDev(deviceData);
            if (deviceData.isNeedMonitor || (deviceBean != null && deviceBean.isNeedCamera)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * An empty sessionId counts as current. An empty login SIP makes every non-empty ID fail, so
     * nothing passes the remove* filters before login. Otherwise it is an exact, case-sensitive
     * string match.
     */
    private boolean isCurrentDevice(String sessionId) {
        if (SystemTools.isEmpty(sessionId)) {
            return true;
        }
        String sip = SharedPreferencesModel.getInstance().getLoginAccountSip();
        if (SystemTools.isEmpty(sip)) {
            return false;
        }
        return (sip.equals(sessionId));
    }

    /**
     * Relay-mode home list: relays from every account device come first, then unbonded branded
     * locks in ascending type order. A null callback returns before the preference or the
     * no-device flag is touched.
     */
    private void handleListRelay(CommonCallback<List<Object>> callback) {
        if (callback == null) {
            return;
        }
        List<Object> list = new ArrayList<>();
        List<Object> relayList = new ArrayList<>();
        List<Object> lockList = new ArrayList<>();
        boolean haveDims = false;

        ArrayList<DeviceData> devList = DeviceModel.getInstance().getData();
        devList = removeAkDevice(devList);

        if (devList != null && !devList.isEmpty()) {
            for (DeviceData deviceData : devList) {
                UnlockParams unlockParams = getUnlockParams(deviceData);
                if (unlockParams != null && unlockParams.relayList != null && !unlockParams.relayList.isEmpty()) {
                    relayList.addAll(unlockParams.relayList);
                    // haveDims tracks only devices yielding at least one relay; locks never set
                    // it.
                    haveDims = true;
                }
            }
        }
        List<LockDeviceBean> noBondLockList = ThirdPartyDeviceModel.getInstance().getNoBondedLockDevList();
        noBondLockList = removeLockDevice(noBondLockList);
        if (noBondLockList != null && !noBondLockList.isEmpty()) {
            // The sort is in place on the list removeLockDevice built, so the third-party model's
            // own list keeps its order.
            Collections.sort(noBondLockList, new Comparator<LockDeviceBean>() {
                @Override
                public int compare(LockDeviceBean o1, LockDeviceBean o2) {
                    return o1.type - o2.type;
                }
            });
            for (LockDeviceBean model : noBondLockList) {
                if (model.stringMap != null) {
                    // Locks without a "brand" entry are left out of the list.
                    String brand = model.stringMap.get("brand");
                    if (!SystemTools.isEmpty(brand)) {
                        lockList.add(model);
                    }
                }
            }
        }
        if (!relayList.isEmpty()) {
            list.addAll(relayList);
        }
        if (!lockList.isEmpty()) {
            list.addAll(lockList);
        }

        // Written on every call, so a home with no relays resets the stored flag to false.
        SharedPreferencesModel.getInstance().setIsHaveDoorDevices(haveDims);

        // for no device
        DisposableFlagModel.getInstance().getIsNoDeviceFlag().postValue(list.isEmpty());

        callback.onResult(list);
    }

    /**
     * Returns one flat list for a sectioned view. Each section is a header followed by its items,
     * in this order: door (0/1), access (50), monitors (2), security (3), branded locks, unbonded
     * cameras, NVR hosts. Headers are Integer string resource IDs, except lock labels and the NVR
     * header. Items are NewDeviceData, LockDeviceBean, CameraDeviceBean or Host, so consumers must
     * branch on element class. Example: types "2","0","2" give [door_unit, D0, monitors, M1, M2].
     */
    public List<Object> getAllData() {
        List<Object> list = new ArrayList<>();

        List<Object> doorDeviceList = new ArrayList<>();
        List<Object> accessList = new ArrayList<>();
        List<Object> monitorList = new ArrayList<>();
        List<Object> securityList = new ArrayList<>();
        List<Object> lockName = new ArrayList<>();
        List<Object> cameraNameList = new ArrayList<>();
        List<Object> tandyNameList = new ArrayList<>();

        boolean haveDims = false;

        ArrayList<DeviceData> devList = DeviceModel.getInstance().getData();
        devList = removeAkDevice(devList);
        if (devList != null && devList.size() > 0) {
            // Each flag makes its header appear once, right before the first item of its group.
            boolean doorDeviceHead = false, accessHead = false, monitorHead = false, securityHead = false;
            for (DeviceData deviceData : devList) {
                if (deviceData.stringMap != null) {
                    String type = deviceData.stringMap.get("Type");
                    if (!SystemTools.isEmpty(type)) {
                        switch (type) {
                            case DeviceTypeDefined.DEVICE_TYPE_STAIR:
                            case DeviceTypeDefined.DEVICE_TYPE_DOOR:
                                if (!doorDeviceHead) {
                                    doorDeviceList.add(R.string.door_unit);
                                    doorDeviceHead = true;
                                }
                                // getDeviceData can return null when there is no application
                                // context, so item slots may hold null.
                                doorDeviceList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_ACCESS_CONTROL:
                                if (!accessHead) {
                                    accessList.add(R.string.access_control);
                                    accessHead = true;
                                }
                                accessList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_INDOOR:
                                if (!monitorHead) {
                                    monitorList.add(R.string.monitors);
                                    monitorHead = true;
                                }
                                monitorList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_MANAGEMENT:
                                if (!securityHead) {
                                    securityList.add(R.string.security_center);
                                    securityHead = true;
                                }
                                securityList.add(getDeviceData(deviceData));
                                break;
                            default:
                                // Unknown types are logged and skipped.
                                Log.e("unDefined device type: " + type);
                                break;
                        }
                    }
                }
            }
            if (doorDeviceList.size() > 0) {
                list.addAll(doorDeviceList);
                // Only the door and access groups set haveDims; monitors and security do not.
                haveDims = true;
            }
            if (accessList.size() > 0) {
                list.addAll(accessList);
                haveDims = true;
            }
            if (monitorList.size() > 0) {
                list.addAll(monitorList);
            }
            if (securityList.size() > 0) {
                list.addAll(securityList);
            }
        }
        // Written even when there are no devices, so it becomes false.
        SharedPreferencesModel.getInstance().setIsHaveDoorDevices(haveDims);


        List<LockDeviceBean> noBondLockList = ThirdPartyDeviceModel.getInstance().getNoBondedLockDevList();
        noBondLockList = removeLockDevice(noBondLockList);
        if (noBondLockList != null && noBondLockList.size() != 0) {
            // Sorted by type, not by brand, so locks of one brand need not be adjacent.
            Collections.sort(noBondLockList, new Comparator<LockDeviceBean>() {
                @Override
                public int compare(LockDeviceBean o1, LockDeviceBean o2) {
                    return o1.type - o2.type;
                }
            });
            for (LockDeviceBean model : noBondLockList) {
                if (model.stringMap != null) {
                    String brand = model.stringMap.get("brand");
                    if (!SystemTools.isEmpty(brand)) {
                        // The label is the brand, a space and the localized smart-lock string. It
                        // is inserted only before the first lock carrying it, and each lock
                        // follows right after its label or wherever it falls in type order.
                        String lockBrand = brand + " " + mApplicationContext.getResources().getString(R.string.smart_lock);
                        if (!lockName.contains(lockBrand) && mApplicationContext != null) {

                            lockName.add(lockBrand);
                        }
                        lockName.add(model);
                    }
                }
            }
        }
        if (lockName.size() > 0) {
            list.addAll(lockName);
        }

        List<CameraDeviceBean> noBondCameraList = ThirdPartyDeviceCameraModel.getInstance().getNoBondedCameraDevList();
        noBondCameraList = removeCameraDevice(noBondCameraList);
        if (noBondCameraList != null && noBondCameraList.size() > 0) {
            // The camera header is added only when at least one camera remains after filtering.
            cameraNameList.add(R.string.camera);
            cameraNameList.addAll(noBondCameraList);
            list.addAll(cameraNameList);
        }

        if (NVRModel.getInstance().mIsLoginDranonix) {
            List<Host> hosts = NVRModel.getInstance().getNVRList();
            if (hosts != null && !hosts.isEmpty()) {
                // The header for this section is the value returned by
                // DeviceTools.getTinadyTypeName().
                tandyNameList.add(DeviceTools.getTinadyTypeName());
                tandyNameList.addAll(hosts);
                list.addAll(tandyNameList);
            }
        }

        return list;
    }

    /**
     * Same sectioned layout as getAllData, but locks and cameras come from the full model data
     * rather than the unbonded lists. It does not write the have-door-devices preference.
     */
    public List<Object> getAllDataContainsBonded() {
        List<Object> list = new ArrayList<>();

        List<Object> doorDeviceList = new ArrayList<>();
        List<Object> accessList = new ArrayList<>();
        List<Object> monitorList = new ArrayList<>();
        List<Object> securityList = new ArrayList<>();
        List<Object> lockName = new ArrayList<>();
        List<Object> cameraNameList = new ArrayList<>();
        List<Object> tandyNameList = new ArrayList<>();

        ArrayList<DeviceData> devList = DeviceModel.getInstance().getData();
        devList = removeAkDevice(devList);
        if (devList != null && devList.size() > 0) {
            boolean doorDeviceHead = false, accessHead = false, monitorHead = false, securityHead = false;
            for (DeviceData deviceData : devList) {
                if (deviceData.stringMap != null) {
                    String type = deviceData.stringMap.get("Type");
                    if (!SystemTools.isEmpty(type)) {
                        switch (type) {
                            case DeviceTypeDefined.DEVICE_TYPE_STAIR:
                            case DeviceTypeDefined.DEVICE_TYPE_DOOR:
                                if (!doorDeviceHead) {
                                    doorDeviceList.add(R.string.door_unit);
                                    doorDeviceHead = true;
                                }
                                doorDeviceList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_ACCESS_CONTROL:
                                if (!accessHead) {
                                    accessList.add(R.string.access_control);
                                    accessHead = true;
                                }
                                accessList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_INDOOR:
                                if (!monitorHead) {
                                    monitorList.add(R.string.monitors);
                                    monitorHead = true;
                                }
                                monitorList.add(getDeviceData(deviceData));
                                break;
                            case DeviceTypeDefined.DEVICE_TYPE_MANAGEMENT:
                                if (!securityHead) {
                                    securityList.add(R.string.security_center);
                                    securityHead = true;
                                }
                                securityList.add(getDeviceData(deviceData));
                                break;
                            default:
                                Log.e("unDefined device type: " + type);
                                break;
                        }
                    }
                }
            }
            if (doorDeviceList.size() > 0) {
                list.addAll(doorDeviceList);
            }
            if (accessList.size() > 0) {
                list.addAll(accessList);
            }
            if (monitorList.size() > 0) {
                list.addAll(monitorList);
            }
            if (securityList.size() > 0) {
                list.addAll(securityList);
            }
        }


        // Uses ThirdPartyDeviceModel's full list rather than only unbonded locks.
        List<LockDeviceBean> bondLockList = ThirdPartyDeviceModel.getInstance().getData();
        bondLockList = removeLockDevice(bondLockList);
        if (bondLockList != null && bondLockList.size() != 0) {
            Collections.sort(bondLockList, new Comparator<LockDeviceBean>() {
                @Override
                public int compare(LockDeviceBean o1, LockDeviceBean o2) {
                    return o1.type - o2.type;
                }
            });
            for (LockDeviceBean model : bondLockList) {
                if (model.stringMap != null) {
                    String brand = model.stringMap.get("brand");
                    if (!SystemTools.isEmpty(brand)) {
                        String lockBrand = brand + " " + mApplicationContext.getResources().getString(R.string.smart_lock);
                        if (!lockName.contains(lockBrand) && mApplicationContext != null) {

                            lockName.add(lockBrand);
                        }
                        lockName.add(model);
                    }

                }
            }
        }
        if (lockName.size() > 0) {
            list.addAll(lockName);
        }

        // Uses the full camera list from ThirdPartyDeviceCameraModel, bonded entries included.
        List<CameraDeviceBean> bondCameraList = ThirdPartyDeviceCameraModel.getInstance().getData();
        bondCameraList = removeCameraDevice(bondCameraList);
        if (bondCameraList != null && bondCameraList.size() > 0) {
            cameraNameList.add(R.string.camera);
            cameraNameList.addAll(bondCameraList);
            list.addAll(cameraNameList);
        }
        if (NVRModel.getInstance().mIsLoginDranonix) {
            List<Host> hosts = NVRModel.getInstance().getNVRList();
            if (hosts != null && !hosts.isEmpty()) {
                tandyNameList.add(DeviceTools.getTinadyTypeName());
                tandyNameList.addAll(hosts);
                list.addAll(tandyNameList);
            }
        }

        return list;
    }

    /**
     * Async wrapper: with a null callback nothing is computed, so the have-door-devices preference
     * is not updated either.
     */
    public void getAllData(final CommonCallback<List<Object>> callback) {
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(getAllData());
                }
            }
        });
    }

    /**
     * Async wrapper around the bonded variant; a null callback skips the work.
     */
    public void getAllDataContainsBonded(final CommonCallback<List<Object>> callback) {
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(getAllDataContainsBonded());
                }
            }
        });
    }

    private boolean isCardMode() {
        return SharedPreferencesModel.getInstance().isCardMode();
    }

    /**
     * Used only by handleListRelay; getHomeDataInList builds relays through
     * buildIndoorUnlockParams instead.
     */
    private UnlockParams getUnlockParams(DeviceData deviceData) {
        return UnlockParamsTools.buildUnlockParams(deviceData, false, true, true);
    }

    /**
     * Returns null without an application context, which is why grouped lists can contain null
     * items.
     */
    private NewDeviceData getDeviceData(DeviceData data) {
        if (mApplicationContext == null) {
            return null;
        }
        return DeviceTools.handleDeviceData(mApplicationContext, data);
    }
}
