/*
 * Holds shared NFC byte tables and settings as public static fields, plus one lazily created
 * instance whose helpers make a 4-byte random value, convert between hex strings and byte arrays,
 * and check that a string holds only hex digits. The static fields can be changed by any caller
 * and are shared by all of them. bytesToHex and isHexString are static, while the other helpers
 * need the object returned by getinstance.
 */
package com.belvalix.mobile.libcommon.bean;

import java.security.SecureRandom;

public class NfcData {

    public static byte[] FIRST_RECEIVE_DATA = {
            (byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, (byte) 0x07, (byte) 0xF0, (byte) 0x41,
            (byte) 0x4B, (byte) 0x55, (byte) 0x56, (byte) 0x4F, (byte) 0x58, (byte) 0x00
    };

    public static byte[] FIRST_RETURN_DATA = {(byte) 0x55, (byte) 0x4E, (byte) 0x4B, (byte) 0x4E,
            (byte) 0x4F, (byte) 0x57, (byte) 0x20, (byte) 0x43, (byte) 0x4F, (byte) 0x44, (byte) 0x45
    };

    public static byte[] RETURN_DATA_CARD_NUMBER = {(byte) 0x09, (byte) 0x05, (byte) 0x02, (byte) 0x07};

    public static String RETURN_SN = "";

    /**
     * Indexed by a nibble value from 0 to 15 in bytesToHex to pick its uppercase hex digit.
     */
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static int m_last_time = 0;

    public static int TIME_INTERVEL = 0;

    public static int debugFlag = 1;
    public static int appClickStartFlag = 0;
    static NfcData mRef;

    /**
     * Creates the object on the first call and returns that same object on every later call, since
     * nothing in this class resets mRef.
     */
    public static NfcData getinstance(){
        if (mRef == null) {
            mRef = new NfcData();
        }
        return mRef;
    }

    /**
     * 生成4字节随机数
     */
    public byte[] genRandData(){
        byte[] randomData = new byte[4];
        // Fills all four bytes from a new SecureRandom, so each call returns a fresh array.
        new SecureRandom().nextBytes(randomData);
        return randomData;
    }
    //16进制转bytes
    public byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null. Upper-casing first lets charToByte, which only searches
        // uppercase digits, read a-f. The length is halved with integer division, so a trailing
        // odd character is dropped: "ABC" gives one byte. For example, "1f" becomes "1F", which
        // gives (1 << 4) | 15 = 0x1F.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }
    //bytes转16进制
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two characters. Masking with 0xFF lifts negative bytes to 0-255, so
        // 0xAB (-85) gives v = 171, whose high nibble 10 gives 'A' and low nibble 11 gives 'B'.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    //hex decimal
    private byte charToByte(char c) {
        // Returns the character's position in the uppercase digit string, so 'F' gives 15 and a
        // character not in it gives -1 from indexOf.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public boolean checkSnValid(String str) {
        boolean flag = false;
        String regex = ("[0-9A-Fa-f]+");
        // The pattern is matched as a regex against the whole string, so it returns true only
        // when every character is a hex digit.
        flag = str.matches(regex);
        return flag;
    }

    /**
     * Performs the same check as checkSnValid but without an instance. The ^ and $ anchors change
     * nothing, because matches already tests the whole string.
     */
    public static boolean isHexString(String str){
        boolean b = false;
        String result = "^[a-f0-9A-F]+$";
        b = str.matches(result);
        return b;
    }
}
