/*
 * Builds the byte frames written to the lock and decodes fields from its replies. Each builder
 * joins hex text in order: a start code, the device and user ids from SystemTools.string10To16, a
 * command code and any extra fields. It then appends getCrc over all of that plus END_CODE, and
 * turns the text into bytes with SystemTools.hex2bytes. Builders return null when a required id or
 * password is null or empty. The decoders take slices of a characteristic's value and turn them
 * into text through SystemTools.bytes2hex.
 */
package com.belvalix.mobile.bsi.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.Arrays;

import static com.belvalix.mobile.bsi.defined.BSIDefined.TAG_AK_PT_BLE;

public class BSIDataTools {
    /**
     * START_CODE_INIT, START_CODE_SET and START_CODE_DEL are joined once when the class loads, so
     * assigning START_CODE later leaves them unchanged.
     */
    public static String START_CODE = "45";
    public static String START_CODE_INIT = START_CODE + "05";

    public static String START_CODE_SET = START_CODE + "0C";
    public static String START_CODE_DEL = START_CODE + "06";

    public static String END_CODE = "7d";

    public static String OPEN_MODE = "0C0";

    // 校验和：按字节累加后取低 8 位
    public static String getCrc(String data) {
        if (SystemTools.isEmpty(data)){
            return "";
        }
        // Sums each two-character hex pair, so data must have even length and only hex digits, or
        // substring or parseInt throws. For "4505" the sum is 0x45 + 0x05 = 0x4a, returned as
        // "4a", and sums below 0x10 get a leading zero.
        int sum = 0;
        for (int i = 0; i < data.length(); i += 2) {
            sum = sum + Integer.parseInt(data.substring(i, i + 2), 16);
        }
        String sumStr = Integer.toHexString(sum % 256);
        if (sumStr.length() < 2){
            sumStr = "0" + sumStr;
        }
        return sumStr;
    }

    /**
     * 开门操作指令（0x01）
     */
    public static byte[] getOpenDoorData(String deviceId, String userId) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e(TAG_AK_PT_BLE, "The value is null, bleId is " + deviceId);
            return null;
        }
        // Ids from 0 to 65535 become four hex digits each, e.g. deviceId "300" gives "012c".
        // Larger ids give more digits and a longer frame, and an id that fails to parse adds
        // nothing.
        String data = START_CODE_INIT + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "01";
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getMacData(String deviceId, String userId) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e(TAG_AK_PT_BLE, "The value is null, bleId is " + deviceId);
            return null;
        }
        String data = START_CODE_INIT + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "08";
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getRequestIdData() {
        // Takes no ids, so this frame is the same on every call.
        String data = START_CODE_INIT + "0000000004";
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getResetData(String deviceId, String userId) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e(TAG_AK_PT_BLE, "The value is null, bleId is " + deviceId);
            return null;
        }

        String data = START_CODE_INIT + "0000000009";
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getPairDeviceData(String deviceId, String userId) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e(TAG_AK_PT_BLE, "The value is null, bleId is " + deviceId);
            return null;
        }
        String data = START_CODE_INIT + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "02";
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static String changeSerial(int serial) {
        String[] serialArray = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "0a"};
        // Maps 1 to 10 to a two-digit lowercase hex position, so 10 gives "0a"; 0, negatives and
        // values over 10 all give "00".
        if (serial <= 10 && serial - 1 >= 0) {
            return serialArray[serial - 1];
        }
        return "00";
    }

    public static byte[] getPermanentPwdData(String deviceId, String userId, int serial, String password) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId) || SystemTools.isEmpty(password)
                || SystemTools.isEmpty(getPassword(password))) {
            Log.e("AKPTBle", "The value is null, bleId is " + deviceId);
            return null;
        }
        // Setting a password also adds the position from changeSerial and the six password bytes
        // from getPassword; a password that getPassword can't pad to six bytes gives null above.
        String data = START_CODE_SET + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "06"
                + changeSerial(serial) + getPassword(password);
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getOncePwdData(String deviceId, String userId, int serial, String password) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId) || SystemTools.isEmpty(password)
                || SystemTools.isEmpty(getPassword(password))) {
            Log.e("AKPTBle", "The value is null, bleId is " + deviceId);
            return null;
        }
        String data = START_CODE_SET + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "07"
                + changeSerial(serial) + getPassword(password);
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getDelPermanentPwdData(String deviceId, String userId, int serial) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e("AKPTBle", "The value is null, bleId is " + deviceId);
            return null;
        }
        String data = START_CODE_DEL + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "0a"
                + changeSerial(serial);
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getDelOncePwdData(String deviceId, String userId, int serial) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId)) {
            Log.e("AKPTBle", "The value is null, bleId is " + deviceId);
            return null;
        }
        String data = START_CODE_DEL + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + "0e"
                + changeSerial(serial);
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static byte[] getSetOpenModeData(String deviceId, String userId, int serial, String pwd) {
        if (SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(userId) || SystemTools.isEmpty(pwd)) {
            Log.e("AKPTBle", "The value is null, bleId is " + deviceId);
            return null;
        }
        // Uses the delete start code, then the three-character OPEN_MODE and one more character:
        // "0" for serial 1, otherwise the password length in decimal. For serial 2 and "1234" the
        // text ends "0C04". A length of 10 or more adds two characters and leaves the text odd in
        // length.
        String data = START_CODE_DEL + SystemTools.string10To16(deviceId)
                + SystemTools.string10To16(userId) + OPEN_MODE
                + ((serial == 1) ? "0" : Integer.toString(pwd.length()));
        return SystemTools.hex2bytes(data + getCrc(data) + END_CODE);
    }

    public static String getPassword(String password) {
        // Digit 0 is widened first, so the "0" that each later step inserts is never widened
        // again, and each digit ends up as two characters: "1234" becomes "01020304". Characters
        // other than digits are left as they are.
        password = password.replaceAll("0", "00")
                .replaceAll("1", "01")
                .replaceAll("2", "02")
                .replaceAll("3", "03")
                .replaceAll("4", "04")
                .replaceAll("5", "05")
                .replaceAll("6", "06")
                .replaceAll("7", "07")
                .replaceAll("8", "08")
                .replaceAll("9", "09");
        // Pads to twelve characters, six bytes: four digits get "FFFF", five get "FF" and six need
        // nothing; any other length gives an empty string.
        if (password.length() == 8) {
            password += "FFFF";
        } else if (password.length() == 10) {
            password += "FF";
        } else if (password.length() == 12) {
            // 已是完整长度，无需补位
        } else {
            password = "";
        }
        return password;
    }

    public static String getSecurity(byte[] bytes) {
        String content;
        content = SystemTools.bytes2hex(bytes);
        // Works on the decimal text that bytes2hex returns. "FF" is dropped first, each "0"
        // followed by a digit is cut to that digit, and "00" is cut to "0" last; for the text
        // "0102" the steps give "102" and then "12".
        content = content.replaceAll("FF", "");
        content = content.replaceAll("01", "1");
        content = content.replaceAll("02", "2");
        content = content.replaceAll("03", "3");
        content = content.replaceAll("04", "4");
        content = content.replaceAll("05", "5");
        content = content.replaceAll("06", "6");
        content = content.replaceAll("07", "7");
        content = content.replaceAll("08", "8");
        content = content.replaceAll("09", "9");
        content = content.replaceAll("00", "0");
        return content;
    }

    public static String getSerial(byte[] bytes) {
        // For a single byte, bytes2hex already gives its decimal value, e.g. 0x07 gives "7" and
        // 0x0a gives "10".
        String serial = SystemTools.bytes2hex(bytes);
        if (serial.equals("0a")) {
            serial = "10";
        } else if (serial.equals("ff")) {
            serial = "99";
        }
        return serial;
    }

    public static String getVoltage(byte[] bytes) {
        // Splits the decimal text after its first two characters and reads the rest as tenths:
        // bytes 0x01 0x2c give "300", read as 30 + 0/10 = "30.0". Text shorter than two characters
        // makes substring throw.
        String content = SystemTools.bytes2hex(bytes);
        String head = content.substring(0, 2);
        String tail = content.substring(2);
        return  Float.toString(Float.parseFloat(head) + Float.parseFloat(tail) / 10);
    }

    public static String getSetDelPosition(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return null;
        }

        // Reads only the byte at index 3. copyOfRange fills in a zero if the value ends just
        // before it, and throws if the value is shorter than three bytes.
        byte[] asciiBytes = Arrays.copyOfRange(characteristic.getValue(),3, 4);
        String uid = BSIDataTools.getSerial(asciiBytes);
        if (!SystemTools.isEmpty(uid)) {
            return uid;
        }

        return null;
    }

    public static String getSetDelDeviceId(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return null;
        }

        // Takes the bytes at indexes 4 and 5 as one number, e.g. 0x01 0x02 gives "258".
        byte[] asciiBytes = Arrays.copyOfRange(characteristic.getValue(),4, 6);
        String uid = SystemTools.bytes2hex(asciiBytes);
        if (!SystemTools.isEmpty(uid)) {
            return uid;
        }

        return null;
    }
}
