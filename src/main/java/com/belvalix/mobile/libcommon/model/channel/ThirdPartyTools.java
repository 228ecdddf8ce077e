/*
 * Holds static helpers that set up crash reporting and the WeChat SDK, and that share a base64
 * image to WeChat. regToWx creates the shared IWXAPI in mWXApi, and the share path depends on it.
 * If regToWx has not run, isWeChatAppInstalled returns false and the share stops at the "not
 * installed" toast. A share decodes the base64 string to a bitmap, builds a 120x120 PNG thumbnail
 * and sends one image request through mWXApi.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ThirdPartyTools {

    private static final String APP_ID      = "YOUR_WECHAT_APP_ID";
    private static final String BUGLY_APP_ID    = "YOUR_BUGLY_APP_ID";

    /**
     * Set only by regToWx and read by the share and install checks.
     */
    private static IWXAPI mWXApi = null;

    private static final String REQ_TRANSACTION_IMG  = "img";

    /**
     * Width and height in pixels of the square thumbnail attached to every shared image.
     */
    private static final int THUMB_SIZE = 120;

    private static final String APP_WECHAT = "com.tencent.mm";

    /**
     * Never assigned in this class, so every request uses the int default of 0 as its scene.
     */
    private static int mTargetScene;

    public static void initBugly(){
        // Crash reporting is set up with the application context, not a context passed by the
        // caller.
        Context context = ContextUtils.getApp().getApplicationContext();
        if (null == context){
            return;
        }

        CrashReport.initCrashReport(context, BUGLY_APP_ID, false);
    }

    public static void regToWx() {
        Context context = ContextUtils.getApp().getApplicationContext();
        if (null == context){
            return;
        }

        mWXApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registers the app ID right after the API object is created.
        mWXApi.registerApp(APP_ID);

        // The receiver registers the app ID again whenever the WeChat refresh broadcast arrives.
        // It is registered as not exported and is never unregistered here.
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (mWXApi != null){
                    mWXApi.registerApp(APP_ID);
                }
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_NOT_EXPORTED);
    }

    public static void shareImgToWechat(Context context, String base64Img){

        // The image is decoded before the context check, so an undecodable string ends the share
        // quietly with no toast.
        Bitmap inputBitmap = stringToBitmap(base64Img);

        if (null == context || null == inputBitmap){
            return;
        }

        if (!isWeChatAppInstalled(context)) {
            Toast.makeText(context, R.string.platform_wechat_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        WXImageObject imageObject = new WXImageObject(inputBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // When the scaled copy is a separate bitmap, the original can be recycled while the
        // thumbnail is still used below.
        Bitmap thumbBit = Bitmap.createScaledBitmap(inputBitmap, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBit != inputBitmap) {
            inputBitmap.recycle();
        }

        // Passing true recycles the thumbnail once its PNG bytes are written.
        msg.thumbData = bmpToByteArray(thumbBit, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(REQ_TRANSACTION_IMG);
        req.message = msg;
        req.scene = mTargetScene;
        req.userOpenId = APP_ID;
        mWXApi.sendReq(req);
    }

    public static boolean isWeChatAppInstalled(Context context){
        if (null == mWXApi) {
            Log.e("ShareInfo", "Wx api is null ");
            return false;
        }

        // Counts WeChat as installed if either the SDK reports it or the package check for
        // APP_WECHAT finds it.
        return mWXApi.isWXAppInstalled() || SystemTools.checkAppInstalled(context, APP_WECHAT);
    }

    private static String buildTransaction(final String type) {
        // Makes a per-request tag from the type and the current time in milliseconds, for example
        // "img" followed by the millisecond count; a null type gives just the milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        if (null == bmp){
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the result.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static Bitmap stringToBitmap(String base64Str) {
        Bitmap bitmap = null;
        byte[] b;

        try {

            // Drops a data-URL header by keeping the text after the first comma, so
            // "data:image/png;base64,AAAA" decodes as "AAAA".
            if (base64Str.contains(",")) {
                String substring = base64Str.split(",")[1];
                b = Base64.decode(substring, Base64.NO_WRAP);
            } else {
                b = Base64.decode(base64Str, Base64.NO_WRAP);
            }
            // Returns null if the bytes are not an image; a null input or bad base64 throws here,
            // is logged in the catch and also gives null.
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return bitmap;
    }
}
