/*
 * Turns scanned device QR content into device records and holds app-wide SDK helpers. parseQRCode
 * takes the payload, either directly or from a qrcode query parameter, and tries the Ali, enhanced
 * point-to-point and point-to-point formats in that order to fill a QRCodeParseResult.
 * qrCodeParseResultToHost then maps that result's device type to a connection type and builds Host
 * objects through createHost. The Application is static shared state: getApplication and
 * getApplicationContext return null until setApplication has run. getLanguageType maps the current
 * locale to the LANG_ constants, and checkAddDeviceMode checks a connection type against an
 * allowed list.
 */
package com.mobile.opensdk.util;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.config.Enum.ConnType;
import com.mobile.opensdk.po.AddDeviceErrorCode;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAppUtil {
    public static final int CONN_TYPE_ALI = 1;
    public static final int CONN_TYPE_P2P = 2;
    public static final int CONN_TYPE_P2P_PRO = 3;

    /**
     * These are the values getLanguageType returns; any language it does not match, including
     * English itself, yields LANG_ENGLISH.
     */
    public static final int LANG_CHINESE = 1;
    public static final int LANG_ENGLISH = 2;
    public static final int LANG_ARABIC = 3;
    public static final int LANG_GERMAN = 4;
    public static final int LANG_SPANISH = 5;
    public static final int LANG_PERSIAN = 6;
    public static final int LANG_FRENCH = 7;
    public static final int LANG_ITALIAN = 8;
    public static final int LANG_HEBREW = 9; // 希伯来文
    public static final int LANG_KOREAN = 10;
    public static final int LANG_DUTCH = 11;
    public static final int LANG_POLISH = 12; // 波兰文
    public static final int LANG_RUSSIAN = 13;
    public static final int LANG_THAI = 14;
    public static final int LANG_TURKISH = 15;
    public static final int LANG_UKRAINIAN = 16;
    public static final int LANG_VIETNAMESE = 17;
    public static final int LANG_TRADITIONAL_CHINESE = 18; // 繁体中文
    public static final int LANG_JAPANESE = 19; // 日本
    public static final int LANG_GREEK = 20; // 希腊
    public static final int LANG_INDONESIAN = 21; // 印尼


    //二维码前缀：ID
    public static final String QR_ID_PREFIX = "ID";
    /**
     * Read once when the class loads; createHost stores it as the owner id on every Host it
     * builds.
     */
    public static final String serialNumber = Build.SERIAL;
    /**
     * These are the credentials every Host from qrCodeParseResultToHost starts with; nothing on
     * that path overrides them.
     */
    public static final String DEFAULT_USERNAME = "admin";
    public static final String DEFAULT_PASSWORD = "admin";
    /**
     * Null until setApplication is called; getApplicationContext returns null in that state.
     */
    public static Application application = null;

    /**
     * 检测当前app支继承的连接类型
     *
     * @param mode
     * @param filTypes
     * @return
     */
    public static boolean checkAddDeviceMode(int mode, ArrayList<Integer> filTypes) {
        // 模式为0时返回true，不判断
        if (mode == 0) {
            return true;
        }
        // A mode of 0 is accepted before the list is consulted, so a null list only rejects
        // non-zero modes. Otherwise contains boxes mode and compares by value: mode 2 with [1, 2]
        // gives true, and with [1, 3] gives false.
        if (filTypes == null) {
            return false;
        }
        boolean supportAddType = filTypes.contains(mode);
        return supportAddType;
    }

    /**
     * Fills a Host according to the connection type; a type matching none of ALI, P2P or P2PPRO
     * returns a Host with no fields set. ALI and P2P store strId as both the id and the product
     * id. P2PPRO stores the qrcode argument as the id and strId as the product id, which is why
     * qrCodeParseResultToHost passes serial plus random part as qrcode for that type.
     */
    public static Host createHost(int type, String strId, String strCaption, String username, String password, String address, String strDevId, String strProductId, String qrcode) {
        Host host = new Host();
        BCLLog.i("createHost...type = " + type);
        if (type == ConnType.ALI.getValue()) {
            host.setStrId(strId);
            host.setStrCaption(strCaption);
            host.setStrProductId(strId);
            host.setPassword(password);
            host.setUsername(username);
            host.setAddress("");
            // In this branch strDevId becomes the product key and strProductId the device name;
            // qrCodeParseResultToHost passes each candidate product key as strDevId and an empty
            // strProductId.
            host.setProductKey(strDevId);
            host.setDeviceName(strProductId);
            host.setStrOwnerId(serialNumber);
            host.setStrDevTypeCaption(ConnType.ALI.getName());
            host.setiConnType(ConnType.ALI.getValue());
        } else if (type == ConnType.P2P.getValue()) {
            host.setStrId(strId);
            host.setStrCaption(strCaption);
            host.setStrProductId(strId);
            host.setPassword(password);
            host.setUsername(username);
            host.setAddress("");
            host.setProductKey(strDevId);
            host.setStrOwnerId(serialNumber);
            host.setStrDevTypeCaption(ConnType.P2P.getName());
            host.setiConnType(ConnType.P2P.getValue());
        } else if (type == ConnType.P2PPRO.getValue()) {
            host.setStrId(qrcode);
            host.setStrCaption(strCaption);
            host.setStrProductId(strId);
            host.setPassword(password);
            host.setUsername(username);
            host.setAddress("");
            host.setDeviceName(strProductId);
            host.setStrOwnerId(serialNumber);
            host.setStrDevTypeCaption(ConnType.P2PPRO.getName());
            host.setiConnType(ConnType.P2PPRO.getValue());
        }
        return host;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        Application application = getApplication();
        return null == application ? null : application.getApplicationContext();
    }

    /**
     * The language comes from the top activity's configuration when one exists, so that activity's
     * locale wins over the system default; the country always comes from Locale.getDefault.
     * Chinese splits on country: zh with TW, HK or MO gives LANG_TRADITIONAL_CHINESE, and zh with
     * any other country gives LANG_CHINESE.
     */
    public static int getLanguageType() {
        String lan;
        if (ActivityUtils.getTopActivity() != null) {
            lan = ActivityUtils.getTopActivity().getResources().getConfiguration().locale.getLanguage();
        } else {
            lan = Locale.getDefault().getLanguage();
        }
        String area = Locale.getDefault().getCountry();
        BCLLog.d("Get the current language of the system：" + "language:" + lan + " ,country:" + area);
        String sysLanguage = lan;
        if (sysLanguage.equals("zh")) {
            if (area.equals("TW") || area.equals("HK") || area.equals("MO")) {
                return LANG_TRADITIONAL_CHINESE;
            }
            return LANG_CHINESE;
        } else if (sysLanguage.equals("ar")) {
            return LANG_ARABIC;
        } else if (sysLanguage.equals("de")) {
            return LANG_GERMAN;
        } else if (sysLanguage.equals("es")) {
            return LANG_SPANISH;
        } else if (sysLanguage.equals("fa")) {
            return LANG_PERSIAN;
        } else if (sysLanguage.equals("fr")) {
            return LANG_FRENCH;
        } else if (sysLanguage.equals("it")) {
            return LANG_ITALIAN;
        } else if (sysLanguage.equals("iw")) {
            return LANG_HEBREW;
        } else if (sysLanguage.equals("ko")) {
            return LANG_KOREAN;
        } else if (sysLanguage.equals("nl")) {
            return LANG_DUTCH;
        } else if (sysLanguage.equals("pl")) {
            return LANG_POLISH;
        } else if (sysLanguage.equals("ru")) {
            return LANG_RUSSIAN;
        } else if (sysLanguage.equals("th")) {
            return LANG_THAI;
        } else if (sysLanguage.equals("tr")) {
            return LANG_TURKISH;
        } else if (sysLanguage.equals("uk")) {
            return LANG_UKRAINIAN;
        } else if (sysLanguage.equals("vi")) {
            return LANG_VIETNAMESE;
        } else if (sysLanguage.equals("ja")) {
            return LANG_JAPANESE;
        } else if (sysLanguage.equals("el")) {
            return LANG_GREEK;
        } else if (sysLanguage.equals("id") || sysLanguage.equals("in")) {
            return LANG_INDONESIAN;
        } else {
            return LANG_ENGLISH;
        }
    }

    /**
     * 验证是否是阿里设备
     *
     * @param qrcode
     */
    private static boolean isAliDevice(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            return false;
        }
        // Ali codes are 35 or 37 characters long with type code 02 at indexes 30–31. The length
        // check runs first, so substring never goes out of range. isP2PPro uses the same layout
        // with 03, so a code matches at most one of the two.
        if (qrcode.length() != 35 && qrcode.length() != 37) {
            return false;
        }
        return qrcode.substring(30, 32).equals("02");
    }

    /**
     * 判断是否为数字
     * @param string
     * @return
     */
    private static boolean isNumeric(String string) {
        // Returns true for an empty string; isP2PDevice only calls it after requiring at least 22
        // characters. Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证是否是点对点设备
     *
     * @param qrcode
     */
    private static boolean isP2PDevice(String qrcode) {
        // Accepts a code of at least 22 characters that is either all digits or a JSON object with
        // an address key. Non-JSON content throws JSONException, which is only printed and leaves
        // isNew false. For example, a 22-digit string passes on isNumeric alone.
        boolean isValid = false;
        if (qrcode != null && !"".equals(qrcode.trim())) {
            if (qrcode.length() < 22) {
                return false;
            }
            // 纯数字二维码
            boolean isNumeric = isNumeric(qrcode);
            // 含 address 字段的 JSON 二维码
            boolean isNew = false;
            try {
                JSONObject res = new JSONObject(qrcode);
                if (res.has("address")) {
                    isNew = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            isValid = isNumeric || isNew;
        }
        return isValid;
    }

    /**
     * 验证是否是点对点增强版设备
     *
     * @param qrcode
     */
    private static boolean isP2PPro(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            return false;
        }
        if (qrcode.length() != 35 && qrcode.length() != 37) {
            return false;
        }
        return qrcode.substring(30, 32).equals("03");
    }

    /**
     * 是否支持WiFi
     *
     * @param qrcode 二维码内容
     */
    public static boolean isWifi(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            return false;
        }
        // Uses the same 35/37-character layout as the device checks and returns true only when
        // indexes 32–34 hold 001.
        if (qrcode.length() != 35 && qrcode.length() != 37) {
            return false;
        }
        return qrcode.substring(32, 35).equals("001");
    }

    /**
     * 扫描二维码地址解析
     *
     * @param contentString
     * @return
     */
    public static QRCodeParseResult parseQRCode(String contentString) {
        // Every exit sets a result code: 2002 for empty content or content matching no format, and
        // 2001 for a recognised one. Formats are tried in a fixed order (Ali, enhanced
        // point-to-point, point-to-point), and the first match returns.
        QRCodeParseResult parseResult = new QRCodeParseResult();
        // step1 判断参数是否合法
        if (TextUtils.isEmpty(contentString)) {
            parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_ERROR);
            return parseResult;
        }
        BCLLog.i("parseQRCode qrCode = " + contentString);
        Uri parse = Uri.parse(contentString);
        String contentStr1;
        // step2 判断返回内容是url还是二维码
        if (parse.getQuery() == null) {
            contentStr1 = contentString.trim();
        } else {
            String qrcodeParam = parse.getQueryParameter("qrcode");
            contentStr1 = qrcodeParam == null ? null : qrcodeParam.trim();
        }
        // step3 内容为空
        if (TextUtils.isEmpty(contentStr1)) {
            parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_ERROR);
            return parseResult;
        }
        // step4 阿里设备
        if (isAliDevice(contentStr1)) {
            String mAliPkType;
            boolean isNewTypeAli;
            // A 37-character code is the new layout, with its product-key type in the last two
            // characters; a 35-character code is the old layout, with the type at indexes 22–23.
            // PkUtils.isNVR checks that pair against the matching table, so new 10 and old 03 both
            // count as NVR.
            if (contentStr1.length() == 37) {
                isNewTypeAli = true;
                mAliPkType = contentStr1.substring(35, 37);
            } else {
                isNewTypeAli = false;
                mAliPkType = contentStr1.substring(22, 24);
            }
            parseResult.setNVR(PkUtils.isNVR(mAliPkType, isNewTypeAli));
            parseResult.setAliPkType(mAliPkType);
            parseResult.setNewTypeAli(isNewTypeAli);

            // The fields are fixed: serial in 0–16, random part in 17–21 and channel count in
            // 24–26. A non-numeric channel field is only printed and leaves the count at 0.
            String sn = contentStr1.substring(0, 17);
            String random = contentStr1.substring(17, 22);
            String  channelNo = contentStr1.substring(24, 27);
            int channel = 0;
            try {
                channel = Integer.parseInt(channelNo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String encryptStr;
            // A random part of 00000 is left out of the text passed to encryPt, so such codes
            // derive dn from the serial alone.
            if (random.equals("00000")) {
                encryptStr = sn;
            } else {
                encryptStr = sn + random;
            }
            String dn = TDDataSDK.getInstance().encryPt(encryptStr);
            // The result is only filled when encryPt returns non-empty text. Otherwise control
            // falls through to the later checks, where an all-digit code can still be accepted as
            // point-to-point.
            if (!TextUtils.isEmpty(dn)) {
                parseResult.setSn(sn);
                parseResult.setDeviceType(CONN_TYPE_ALI);
                parseResult.setRandom(random);
                parseResult.setChannelCount(channel);
                parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_SUCCESS);
                parseResult.setWifiDevice(isWifi(contentStr1));
                parseResult.setCaption(sn);
                parseResult.setDn(dn);
                return parseResult;
            }
        }
        // step5 点对点增强版设备
        if (isP2PPro(contentStr1)) {
            // Stores the whole raw content as qrcode and splits serial and random part as in the
            // Ali layout; qrCodeParseResultToHost later joins them into the 22-character value
            // passed to createHost.
            String sn = contentStr1.substring(0, 17);
            String random = contentStr1.substring(17, 22);
            parseResult.setSn(sn);
            parseResult.setQrcode(contentString);
            parseResult.setDeviceType(CONN_TYPE_P2P_PRO);
            parseResult.setRandom(random);
            parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_SUCCESS);
            parseResult.setWifiDevice(isWifi(contentStr1));
            parseResult.setCaption(sn);
            return parseResult;
        }
        // step6 点对点设备
        if (isP2PDevice(contentStr1)) {
            // The trimmed payload serves as both the stored qrcode and the caption;
            // qrCodeParseResultToHost takes its first 22 characters as the device id.
            parseResult.setDeviceType(CONN_TYPE_P2P);
            parseResult.setQrcode(contentStr1);
            parseResult.setWifiDevice(isWifi(contentStr1));
            parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_SUCCESS);
            parseResult.setCaption(contentStr1);
            return parseResult;
        }
        parseResult.setResultCode(AddDeviceErrorCode.ERROR_PARSE_ERROR);
        return parseResult;
    }

    /**
     * 将二维码解析结果转换为设备列表
     */
    public static ArrayList<Host> qrCodeParseResultToHost(QRCodeParseResult result) {
        // Returns null rather than an empty list on every rejection: a null result, an empty
        // caption, an unknown device type, or a type-1 result without product keys. Type 1 is
        // built as ALI, 2 as P2P and 3 as P2PPRO, matching the deviceType values parseQRCode sets.
        if (result == null) {
            BCLLog.e("qrCodeParseResultToHost...result == null");
            return null;
        }
        BCLLog.i("qrCodeParseResultToHost sn = " + result.getSn() + ", DeviceType = " + result.getDeviceType());
        String title = "", address = "", username = DEFAULT_USERNAME, password = DEFAULT_PASSWORD;
        if (!TextUtils.isEmpty(result.getCaption())) { // 设备名称
            title = result.getCaption();
        } else {
            BCLLog.e("addDeviceNormal...getCaption == null");
            return null;
        }
        ArrayList<Host> hosts = new ArrayList<>();
        // Builds one Host per non-empty product key, each with the same caption and qrcode; if
        // every key is blank, the list comes back empty, not null.
        if (result.getDeviceType() == CONN_TYPE_ALI) {
            List<String> typeList = result.getProductKey();
            if (typeList == null || typeList.isEmpty()) {
                return null;
            }
            for (String devicetype : typeList) {
                if (StringUtils.isEmpty(devicetype)) {
                    continue;
                }
                Host host = OpenAppUtil.createHost(ConnType.ALI.getValue(), "", title, username, password, address,
                        devicetype, "", "");
                host.setStrQrcode(result.getQrcode());
                hosts.add(host);
            }
        } else if (result.getDeviceType() == CONN_TYPE_P2P) {
            // Needs a qrcode of at least 22 characters, which isP2PDevice guarantees for results
            // from parseQRCode. For example, ID followed by 20 digits gives a 20-character devId.
            String devId = result.getQrcode().substring(0, 22);
            if (devId.startsWith(QR_ID_PREFIX)) {
                devId = devId.replace(QR_ID_PREFIX, "");
            }
            Host host = OpenAppUtil.createHost(ConnType.P2P.getValue(), devId, title, username, password, address,
                    "", "", "");
            host.setStrQrcode(result.getQrcode());
            hosts.add(host);
        } else if (result.getDeviceType() == CONN_TYPE_P2P_PRO) {
            // A 17-character serial plus a 5-character random part gives a 22-character value,
            // which createHost stores as the id, with the serial as the product id.
            String qrcode = result.getSn() + result.getRandom();
            Host host = OpenAppUtil.createHost(ConnType.P2PPRO.getValue(), result.getSn(), title, username, password, address,
                    "", "", qrcode);
            host.setStrQrcode(result.getQrcode());
            hosts.add(host);
        } else {
            BCLLog.e("addDeviceNormal...unknown device type");
            return null;
        }
        return hosts;
    }

    /**
     * The field is static, so the last call sets the Application for the whole process.
     */
    public static void setApplication(Application application) {
        OpenAppUtil.application = application;
    }
}
