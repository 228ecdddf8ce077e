/*
 * Wraps the AKPtBle lock library in a lazily created singleton and checks inputs before each lock
 * command. A lock command needs a stored password from ThirdPartyDeviceModel and a BluetoothGatt,
 * which is found by matching the lock's Bluetooth id against the library's BsiLockBean list. When
 * an input is missing, the call is logged and returns without effect. The class also generates
 * unused four-digit lock ids and reports whether permissions, Bluetooth and GPS allow scanning.
 */
package com.belvalix.mobile.libcommon.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.bsi.utils.AKPtBle;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Random;

public class AKPtBleTools {

    private static AKPtBleTools mInstance;

    /**
     * The instance is created on first use without locking, so the first call should come from a
     * single thread.
     */
    public static AKPtBleTools getInstance() {
        if(mInstance == null){
            mInstance = new AKPtBleTools();
        }
        return mInstance;
    }

    /**
     * 产生四个随机数
     * @param check
     * @return
     */
    public String randomFourNumber(boolean check){
        // With check set, it draws again until the id is absent from the stored id list; without
        // check, an id already in use can be returned.
        String old;
        if(check){
            do {
                old = getRandomNumber();
            } while (isRepeatId(old));
        }else{
            old = getRandomNumber();
        }
        return old;
    }

    /**
     * 得到四个随机数
     * @return
     */
    private String getRandomNumber(){
        Random rand = new Random();
        // nextInt(9999) gives 0 to 9998, modulo 9000 folds that to 0 to 8999, and adding 1000
        // gives 1000 to 9999; for example 9500 becomes 500 and then 1500. Inputs 0 to 998 and 9000
        // to 9998 share results, so 1000 to 1998 come up twice as often.
        return String.valueOf( rand.nextInt(9999) % 9000 + 1000);
    }

    /**
     * 是否已经存在相同的蓝牙Id
     * @param id
     * @return
     */
    public boolean isRepeatId(String id){
        // An empty id counts as taken, so the loop in randomFourNumber draws again instead of
        // accepting it.
        if(SystemTools.isEmpty(id)){
            return true;
        }
        ArrayList<String> list = ThirdPartyDeviceModel.getInstance().getBleIdList();
        for (String value: list) {
            if(value.equals(id)){
                return true;
            }
        }
        return false;
    }

    /**
     * 新增或者更新锁，还是查找锁，区别对待
     * @param type
     */
    public void setOperateType(int type){
        AKPtBle.getInstance().setType(type);
    }

    public void stopBleScan(){
        AKPtBle.getInstance().stopBleScan();
    }

    /**
     * The command is sent only when both the stored password and a gatt from the connected-lock
     * list are present.
     */
    public void openDoor(String bleId){
        if(SystemTools.isEmpty(bleId)){
            Log.e("BleBsiLog","The ble id is null ");
            return;
        }
        String bsiPwd = getBsiPwd(bleId);
        if(SystemTools.isEmpty(bsiPwd)){
            Log.e("BleBsiLog","The bsiPwd is null ");
            return;
        }
        BluetoothGatt gatt =  getGatt(bleId);
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null ");
            return;
        }
        AKPtBle.getInstance().openDoor(bleId,bsiPwd,gatt);
    }

    public ArrayList<BluetoothGatt> getListGatt(){
       return AKPtBle.getInstance().getListGatt();
    }

    public ArrayList<BsiLockBean> getBeanList(){
        return AKPtBle.getInstance().getBeanList();
    }

    /**
     * 配对门锁
     * @param newId
     * @param pwd
     * @param connectGatt
     */
    public void pairBsi(String newId, String pwd, BluetoothGatt connectGatt){
        // The gatt comes from the caller here rather than from a lookup by id.
        if(SystemTools.isEmpty(newId) || SystemTools.isEmpty(pwd) || connectGatt == null){
            Log.e("BleBsiLog","The value or gatt is null ");
            return;
        }
        AKPtBle.getInstance().pairBsi(newId,pwd,connectGatt);
    }

    /**
     * 设置临时密码
     * @param bleId 门锁
     * @param management_pwd 门锁的密码
     * @param lock_index 门锁的索引
     * @param oncePwd 临时密码
     */
    public void setOncePwd(String bleId,String management_pwd,int lock_index,String oncePwd){
        // lock_index is passed through unchecked; only the strings are tested for emptiness.
        if(SystemTools.isEmpty(bleId) || SystemTools.isEmpty(management_pwd) || SystemTools.isEmpty(oncePwd)){
            android.util.Log.e("AKPTBle","The value is null, bleId is " + bleId);
            return;
        }
        BluetoothGatt gatt = getGatt(bleId);
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null ");
            return;
        }
        AKPtBle.getInstance().setOncePassword(bleId,management_pwd,lock_index,oncePwd,gatt);
    }

    //删除临时密码
    public void delOncePwd(String bleId,String management_pwd,int lock_index){
        if(SystemTools.isEmpty(bleId) || SystemTools.isEmpty(management_pwd) ){
            android.util.Log.e("AKPTBle","The value is null, bleId is " + bleId);
            return;
        }
        BluetoothGatt gatt = getGatt(bleId);
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null ");
            return;
        }
        AKPtBle.getInstance().deleteOncePassword(bleId,management_pwd,lock_index,gatt);
    }

//增加一个永久密码
    public void setPermanentPwd(String bleId,String management_pwd,int lock_index,String recogPwd){
        if(SystemTools.isEmpty(bleId) || SystemTools.isEmpty(management_pwd) || SystemTools.isEmpty(recogPwd)){
            android.util.Log.e("AKPTBle","The value is null, bleId is " + bleId);
            return;
        }
        BluetoothGatt gatt = getGatt(bleId);
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null ");
            return;
        }
        AKPtBle.getInstance().setPermanentPassword(bleId,management_pwd,lock_index,recogPwd,gatt);
    }

    //删除永久密码
    public void delPermanentPwd(String bleId,String management_pwd,int lock_index){
        if(SystemTools.isEmpty(bleId) || SystemTools.isEmpty(management_pwd)){
            android.util.Log.e("AKPTBle","The value is null, bleId is " + bleId);
            return;
        }
        BluetoothGatt gatt = getGatt(bleId);
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null ");
            return;
        }
        AKPtBle.getInstance().deletePermanentPassword(bleId,management_pwd,lock_index,gatt);
    }

    /***
     * 重新初始化
     * @param context
     */
    public void reInit(Context context){
        if (context == null) {
            return;
        }
        AKPtBle.getInstance().reInit(context);
    }

    //反初始化
    public void deInit() {
        AKPtBle.getInstance().deInit();
    }

    /**
     * 是否已经连接该蓝牙锁
     * @return
     */
    public boolean isConnect(String bleId){
        // A lock counts as connected when an entry with this id exists in the library's bean list;
        // the gatt state is not examined.
        if(SystemTools.isEmpty(bleId)){
            return false;
        }
        ArrayList<BsiLockBean> listLock = getBeanList();
        for (int i = 0; i < listLock.size(); i++) {
            if(listLock.get(i).getBleId().equals(bleId)){
                return true;
            }
        }
        return false;
    }

    //得到对应的GATT
    public BluetoothGatt getGatt(String bleId) {
        if(SystemTools.isEmpty(bleId)){
            Log.e("BleBsiLog","The ble id is null");
            return null;
        }
        // Returns the gatt of the first entry whose id matches. A null entry met before the match
        // ends the search with null instead of being skipped.
        ArrayList<BsiLockBean> listLock = getBeanList();
        for (int i = 0; i < listLock.size(); i++) {
            BsiLockBean bsiLockBean = listLock.get(i);
            if(bsiLockBean == null){
                Log.e("BleBsiLog","The bsiLockBean is null");
                return null;
            }
            if (bsiLockBean.getBleId().equals(bleId)) {
                return bsiLockBean.getGatt();
            }
        }
        return null;
    }

    /**
     * 判断是否有蓝牙扫描权限
     * @return
     */
    public boolean havePermission(Context context){
        if(context == null){
            return false;
        }
        // Both checks run on every API level, but the Bluetooth result counts only on Android 12
        // (S) and above; below that, location alone decides.
        boolean location = XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION);
        boolean ble = XXPermissions.isGranted(context, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_SCAN);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return location && ble;
        }else{
            return location;
        }
    }

    /**
     * 是否已经配对该蓝牙设备
     * @return
     */
    public boolean isPtDeviceExit(){

       return ThirdPartyDeviceModel.getInstance().isBsiExited();
    }

    /**
     * 返回对应的密码
     * @param bleId
     * @return
     */
    public String getBsiPwd(String bleId){
        if(SystemTools.isEmpty(bleId)){
            return null;
        }
        return ThirdPartyDeviceModel.getInstance().getBsiPwd(bleId);
    }

    /**
     * 获取这个锁的详情
     * @param gatt
     * @return
     */
    public LockDeviceBean getLock(BluetoothGatt gatt){
        if(gatt == null){
            Log.e("BleBsiLog","The gatt is null");
            return null;
        }
        // Entries are matched by the device MAC address, not by the gatt object, so a different
        // gatt instance for the same device still finds the lock. Entries without a gatt or an
        // address are skipped.
        String address = getBleMac(gatt);
        if(SystemTools.isEmpty(address)){
            Log.e("BleBsiLog","The value address is null");
            return null;
        }
        ArrayList<BsiLockBean> tempList = getBeanList();
        for (BsiLockBean bean :tempList ) {
            BluetoothGatt beanGatt = bean.getGatt();
            if(beanGatt == null){
                Log.e("BleBsiLog","The beanGatt is null");
                continue;
            }
            String beanAddress = getBleMac(beanGatt);
            if(SystemTools.isEmpty(beanAddress)){
                continue;
            }
            if(address.equals(beanAddress)){
                // The matched entry's id is the key for the stored lock data, which may itself be
                // null.
                return ThirdPartyDeviceModel.getInstance().getLockDataBean(bean.getBleId());
            }
        }
        return null;
    }

    /**
     * 得到蓝牙的mac地址
     * @param gatt
     * @return
     */
    public String getBleMac(BluetoothGatt gatt){
        if(gatt == null){
            return null;
        }
        BluetoothDevice bluetoothDevice = gatt.getDevice();
        if(bluetoothDevice == null){
            return null;
        }
        String address = bluetoothDevice.getAddress();
        if(SystemTools.isEmpty(address)){
            return null;
        }else{
            return address;
        }
    }

    /**
     * 判断蓝牙权限是否已经完全允许
     * @return
     */
    public boolean isGrantBle(Context context){
        if(context == null){
            return false;
        }
        // All three must hold: runtime permissions, an enabled adapter and the GPS provider
        // switched on.
        return havePermission(context) && isBluetoothEnable() && isGpsEnable(context);
    }

    /**
     * 判断蓝牙是否打开
     * @return
     */
    public boolean isBluetoothEnable(){
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is reported
        // as not enabled.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.e("do not support bluetooth");
            return false;
        }
      return mBluetoothAdapter.isEnabled();
    }

    /**
     * 判断gps信号是否开启
     * @return
     */
    public boolean isGpsEnable(Context context){
        if(context == null){
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null){
            Log.e("do not gps");
            return false;
        }
        // Only the GPS provider is checked, so network location alone reports as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
