/*
 * Checks how OpenAppUtil parses scanned device codes into a QRCodeParseResult, and how it turns
 * that result into the Host list used for binding. A 35-character code built from fixed parts is
 * the P2PPro case, and a 22-digit string is the P2P case. Any other text, including an empty
 * string, is rejected with result code 2002.
 */
package com.mobile.opensdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.tddatasdk.bean.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The device code rules of the add-NVR job: which kind of device a scanned code names, and the
 * host the SDK then binds.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAppUtilTest {
    /** Serial (17), random part (5), 8 free characters, type "03" (P2PPro), Wi-Fi flag. */
    private static final String SN = "NVR20240101ABCDEF";
    /**
     * 17 + 5 + 8 + 2 + 3 = 35 characters. The last three characters are "000" here and "001" in
     * the Wi-Fi cases.
     */
    private static final String P2PPRO_CODE = SN + "12345" + "00000000" + "03" + "000";

    @Test
    public void p2pProCodeGivesOneHostNamedBySerialAndRandomPart() {
        QRCodeParseResult result = OpenAppUtil.parseQRCode(P2PPRO_CODE);
        // 2001 is the code expected for a recognised code, against 2002 for the rejected ones
        // below.
        assertEquals(2001, result.getResultCode());
        assertEquals(3, result.getDeviceType());
        assertEquals(SN, result.getSn());
        assertEquals("12345", result.getRandom());
        assertFalse(result.isWifiDevice());

        ArrayList<Host> hosts = OpenAppUtil.qrCodeParseResultToHost(result);
        assertEquals(1, hosts.size());
        Host host = hosts.get(0);
        // The host id joins serial and random part (22 characters), while the product id is the
        // serial alone. The whole scanned code is kept on the host.
        assertEquals(SN + "12345", host.getStrId());
        assertEquals(SN, host.getStrProductId());
        assertEquals(TDEnumeration.ConnType.P2PPRO.getValue(), host.getiConnType());
        assertEquals(P2PPRO_CODE, host.getStrQrcode());
    }

    @Test
    public void codeIsReadFromTheQrcodeParameterOfALinkAndTheWifiFlagFromTheCode() {
        // Only the qrcode query value is parsed, so the same fields come out as from the bare
        // code.
        QRCodeParseResult linked = OpenAppUtil.parseQRCode("https://app.example/add?qrcode=" + P2PPRO_CODE);
        assertEquals(3, linked.getDeviceType());
        assertEquals(SN, linked.getSn());
        assertEquals("12345", linked.getRandom());

        String wifiCode = SN + "12345" + "00000000" + "03" + "001";
        assertTrue(OpenAppUtil.parseQRCode(wifiCode).isWifiDevice());
    }

    @Test
    public void wifiFlagOfACodeInALinkIsReadFromTheCode() {
        String wifiCode = SN + "12345" + "00000000" + "03" + "001";
        assertTrue(OpenAppUtil.parseQRCode("https://app.example/add?qrcode=" + wifiCode).isWifiDevice());
    }

    @Test
    public void otherCodesArePointToPointOrRejected() {
        String digits = "1234567890123456789012";
        QRCodeParseResult p2p = OpenAppUtil.parseQRCode(digits);
        assertEquals(2, p2p.getDeviceType());
        Host host = OpenAppUtil.qrCodeParseResultToHost(p2p).get(0);
        assertEquals(digits, host.getStrId());
        assertEquals(TDEnumeration.ConnType.P2P.getValue(), host.getiConnType());

        assertEquals(2002, OpenAppUtil.parseQRCode("not a device code").getResultCode());
        assertEquals(2002, OpenAppUtil.parseQRCode("").getResultCode());
        QRCodeParseResult unknown = new QRCodeParseResult();
        unknown.setCaption("x");
        // A result with only a caption set gives null rather than an empty list.
        assertNull(OpenAppUtil.qrCodeParseResultToHost(unknown));
    }
}
