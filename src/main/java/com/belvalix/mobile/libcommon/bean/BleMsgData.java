/*
 * Parses one BLE frame, which must end in CR LF. After the last => marker come a 2-byte command
 * id, a 4-byte id and the content. Example: =>AB1234xy plus CR LF gives AB, 1234, and xy with the
 * CR LF, since content runs to the end. A rejected frame leaves all three fields null.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.utils.Log;

import java.util.Arrays;

public class BleMsgData {
    public static byte[] startCode = new byte[]{'=', '>'};
    public static byte[] endCode = new byte[]{0x0D, 0x0A};

    public byte[] cmdId;
    public byte[] id;
    public byte[] content;

    public BleMsgData(byte[] data) {
        if (data == null) return;
        int length = data.length;
        if ((length - 2) < 0) return;
        Log.e("BleInfo", "Get ble request length is " + length +", value is " + new String(data));
        if (data[length - 1] != endCode[1]
                || data[length - 2] != endCode[0]) {
            return;
        }
        int position = 0;
        // Keeps the last marker, or 0 when there is none. data[i+1] is never read past the end
        // because the final byte is 0x0A and fails the first test.
        for (int i = 0; i < length; i++) {
            if (data[i] == startCode[0]
                    && data[i+1] == startCode[1]) {
                position = i;
            }
        }
        if ((position + 8) > length) {
            return;
        }
        cmdId = Arrays.copyOfRange(data, position + 2, position + 4);
        id = Arrays.copyOfRange(data, position + 4, position + 8);
        content = Arrays.copyOfRange(data, position + 8, length);
    }

    public BleMsgData() {
    }
}
