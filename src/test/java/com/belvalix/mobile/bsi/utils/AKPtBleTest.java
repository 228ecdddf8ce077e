/*
 * Checks AKPtBle's reply handling without hardware by passing a fixed sequence of hex reply frames
 * to onReply with one Robolectric shadow GATT. It asserts both the lock list it builds and the
 * order of the callbacks it fires.
 */
package com.belvalix.mobile.bsi.utils;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.bsi.defined.BSIDefined;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AKPtBleTest {

    @Test
    public void lockRepliesBecomeLocksAndResults() {
        AKPtBle ble = new AKPtBle();
        // Each callback appends a short tag, so the final assertion checks both which callbacks
        // fired and their order.
        final List<String> calls = new ArrayList<>();
        ble.startBleScan(new AKPtBle.AKPtBleCallBack() {
            @Override public void onGetDevList() { calls.add("list"); }
            @Override public void onPair(String device) { calls.add("pair " + device); }
            @Override public void onPairResult(boolean result) { calls.add("paired " + result); }
            @Override public void onOpenDoorResult(boolean result, BluetoothGatt gatt) { calls.add("opened " + result); }
            @Override public void onOpenDoor(BsiLockBean lockBean) { calls.add("slide " + lockBean.getBleId()); }
            @Override public void onPwdResult(String address, String pwd, String type) { calls.add("pwd " + type); }
        });
        // A shadow GATT for a fixed address gives onReply a real BluetoothGatt object, and every
        // reply below reuses it.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));

        // request-id reply of a new lock: id 0
        ble.onReply(gatt, SystemTools.hex2bytes("450504000009" + "7d"));
        assertEquals("0", ble.getBeanList().get(0).getBleId());
        // ready to pair is passed on only while the pairing screen waits for it
        ble.onReply(gatt, SystemTools.hex2bytes("4501050000"));
        ble.setType(BSIDefined.OPERATE_TYPE_READY_PAIR);
        ble.onReply(gatt, SystemTools.hex2bytes("4501050000"));
        // The assertion after the next reply shows pairing replaces the bean's id "0" with the
        // first argument "4321".
        ble.pairBsi("4321", "1234", gatt);
        ble.onReply(gatt, SystemTools.hex2bytes("4501020000"));
        assertEquals("4321", ble.getBeanList().get(0).getBleId());
        ble.onReply(gatt, SystemTools.hex2bytes("4501110000"));
        ble.onReply(gatt, SystemTools.hex2bytes("4501030000"));
        ble.onReply(gatt, SystemTools.hex2bytes("45040a0210e1"));
        ble.onReply(gatt, SystemTools.hex2bytes("7d0102"));

        // The single "pair 0" confirms the first ready-to-pair reply was dropped. "slide 4321"
        // shows onOpenDoor receives the bean carrying the id set by pairing.
        assertEquals("[list, pair 0, paired true, opened false, slide 4321, pwd 0a]", calls.toString());
    }
}
