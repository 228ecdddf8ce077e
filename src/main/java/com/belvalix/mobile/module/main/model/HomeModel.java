/*
 * Lazily created singleton that reads server and notification values from shared preferences and
 * builds the list shown on the home screen. getHomeData runs as a task on the executor from
 * BaseModel. It reads the device list from DeviceModel, sorts each device into one of four groups
 * by its "Type" string, puts a string resource id before each non-empty group as its header, and
 * passes the joined list to the callback from inside that task. The preference readers return
 * false or -1 when mApplicationContext is unset, instead of reading anything.
 */
package com.belvalix.mobile.module.main.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UnlockParamsTools;
import com.belvalix.mobile.module.main.R;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel {
    /**
     * Created on the first getInstance call and held in this static field, so every later call
     * returns the same object.
     */
    private static HomeModel mInstance = null;
    private BaseLiveData<Boolean> mApplicationNameChangeFlag = new BaseLiveData<>();
    private int mOpenResult = -1;

    public static HomeModel getInstance() {
        if (null == mInstance) {
            mInstance = new HomeModel();
        }
        return mInstance;
    }

    public boolean isShowSubscription() {
        if (null == mApplicationContext) {
            Log.e("bad params");
            return false;
        }
        String data = SharedPreferencesTools.getString(
                mApplicationContext, "server_data",
                "show_subscription", "0");
       // Only the exact string "1" counts as enabled; a missing key yields the default "0" and so
       // false, and the isEmpty check keeps a null value away from equals.
       return !SystemTools.isEmpty(data) && data.equals("1");
    }

    public boolean isShowPayment() {
        if (null == mApplicationContext) {
            Log.e("bad params");
            return false;
        }
        String data = SharedPreferencesTools.getString(
                mApplicationContext, "server_data",
                "show_payment", "0");
        return !SystemTools.isEmpty(data) && data.equals("1");
    }

    /**
     * -1 marks a missing context and differs from 0, which is returned when the count was never
     * written.
     */
    public int getNotificationCount() {
        if (null == mApplicationContext) {
            return -1;
        }
        return SharedPreferencesTools.getInt(
                mApplicationContext, "notification_data",
                "notification_count", 0);
    }


    /**
     * The result mixes Integer header ids and DeviceData items, so readers must check each
     * element's type. For example, devices typed "2", "0", "1" give [R.string.door_unit, dev0,
     * dev1, R.string.monitors, dev2]. With no devices the callback still gets an empty list.
     */
    public void getHomeData(final CommonCallback<List<Object>> callback) {
        final Runnable action = new Runnable() {
            @Override
            public void run() {
                List<Object> ret = new ArrayList<>();
                List<Object> doorUnitList = new ArrayList<>();
                List<Object> acList = new ArrayList<>();
                List<Object> monitorList = new ArrayList<>();
                List<Object> sosList = new ArrayList<>();

                ArrayList<DeviceData> devices = DeviceModel.getInstance().getData();
                if (null != devices && devices.size() > 0) {
                    // Each flag makes its group's title go in exactly once, just before that
                    // group's first device.
                    boolean hasDoorUnitHeader = false;
                    boolean hasAcHeader = false;
                    boolean hasMonitorHeader = false;
                    boolean hasSosHeader = false;

                    for (DeviceData data : devices) {
                        // Devices without a map or without a Type are skipped silently; unknown
                        // types are logged and dropped in the default branch.
                        if (null == data.stringMap) {
                            continue;
                        }

                        String type = data.stringMap.get("Type");
                        if (SystemTools.isEmpty(type)) {
                            continue;
                        }
                        switch (type) {
                            case "0":
                            case "1":
                                // door units
                                if (!hasDoorUnitHeader) {
                                    hasDoorUnitHeader = true;
                                    doorUnitList.add(R.string.door_unit);
                                }
                                doorUnitList.add(data);
                                break;
                            case "50":
                                // access control
                                if (!hasAcHeader) {
                                    hasAcHeader = true;
                                    acList.add(R.string.access_control);
                                }
                                acList.add(data);
                                break;
                            case "2":
                                // monitor
                                if (!hasMonitorHeader) {
                                    hasMonitorHeader = true;
                                    monitorList.add(R.string.monitors);
                                }
                                monitorList.add(data);
                                break;
                            case "3":
                                // security center
                                if (!hasSosHeader) {
                                    hasSosHeader = true;
                                    sosList.add(R.string.security_center);

                                }
                                sosList.add(data);
                                break;
                            default:
                                Log.e("unDefined device type: " + type);
                                break;

                        }
                    }

                    // The groups are always joined in the same order (door units, access control,
                    // monitors, security center), whatever order DeviceModel returns. Inside a
                    // group, devices keep their input order.
                    if (doorUnitList.size() > 0) {
                        ret.addAll(doorUnitList);
                    }
                    if (acList.size() > 0) {
                        ret.addAll(acList);
                    }
                    if (monitorList.size() > 0) {
                        ret.addAll(monitorList);
                    }
                    if (sosList.size() > 0) {
                        ret.addAll(sosList);
                    }
                }

                // A null callback is allowed; the list is still built but then discarded.
                if (null != callback) {
                    callback.onResult(ret);
                }
            }
        };

        getTaskThreadExecutor().execute(action);
    }

    /**
     * A null device gives null rather than a params object; otherwise the work goes to
     * UnlockParamsTools with the two flags fixed as false and true.
     */
    public UnlockParams buildUnlockParams(DeviceData deviceData) {
        if (null == deviceData) {
            return null;
        }
        return UnlockParamsTools.buildUnlockParams(deviceData, false, true);
    }
}
