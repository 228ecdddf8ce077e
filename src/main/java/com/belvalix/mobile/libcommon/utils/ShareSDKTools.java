package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.kakao.talk.KakaoTalk;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

import com.belvalix.mobile.atalk.R;

/**
 * Static helpers that send text or images through ShareSDK platforms, selected by platform name.
 */
public class ShareSDKTools {

    private static final String TAG = "ShareInfo";

    /**
     * share text
     * @param context the context
     * @param platformName the name of the platform to be shared to.
     * @param callback callBack.
     * @param text text.
     * @param title subject.
     */
    public static void shareText(
            Context context, String platformName, PlatformActionListener callback,
            String text, String title) {
        // Matches exact, case-sensitive names; an unknown name does nothing and the callback is
        // never called.
        switch (platformName) {
            case "Wechat":
                shareTextByWechat(context, callback, text, title);
                break;

            case "WhatsApp":
                shareTextByWhatsApp(context, callback, text);
                break;

            // The only text path that takes no context and does not check for an installed client.
            case "ShortMessage":
                shareTextByMessage(callback, text, title);
                break;

            case "Email":
                shareTextByEmail(context, callback, text, title);
                break;

            // KakaoTalk is only offered for text; shareImageByBase64 has no KakaoTalk case.
            case "KakaoTalk":
                shareTextByKaKaoTalk(context, callback, text);
                break;

            default:
                break;
        }

    }

    /**
     * share image
     * @param context the context.
     * @param platformName the name of the platform to be shared to.
     * @param callback callBack.
     * @param text text.
     * @param imgBase64 image base64.
     */
    public static void shareImageByBase64(
            Context context, String platformName, PlatformActionListener callback,
            String text, String imgBase64) {
        // Checked before decoding so that an empty payload or missing context returns without a
        // toast or callback.
        if (TextUtils.isEmpty(imgBase64) || context == null) {
            Log.e(TAG, "shared failed base64 is null or context is null");
            return;
        }
        Log.i(TAG, "shareImageByBase64");

        // Decoding happens once, before the platform is chosen, so a bad payload fails the same
        // way for every platform.
        Bitmap bitmapImg = stringtoBitmap(imgBase64);
        if (bitmapImg == null) {
            Log.e(TAG, "get bitmap failed");
            return;
        }

        // An unknown platform name drops the decoded bitmap without any callback.
        switch (platformName) {
            case "Wechat":
                // The same text is passed as both text and title.
                shareImgByWechat(context, callback, text, text, bitmapImg);
                break;

            case "WhatsApp":
                shareImgByWhatsApp(context, callback, bitmapImg);
                break;

            case "ShortMessage":
                shareImgByMessage(context, callback, bitmapImg);
                break;

            case "Email":
                shareImgByEmail(context, callback, text, bitmapImg);
                break;

            default:
                break;
        }
    }

    /**
     * share text by wechat.
     *
     * @param context the context.
     * @param callback notify the operation result.
     * @param text text.
     * @param title title for share.
     */
    private static void shareTextByWechat(
            Context context, PlatformActionListener callback,
            String text, String title) {
        Log.i(TAG, "shareTextByWechat");

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        // When the client app is missing the user sees a toast and the callback is not called.
        if (!wechat.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_wechat_no_install));
            Toast.makeText(context, R.string.platform_wechat_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        // Without an explicit share type the Wechat platform is not told this is a text share.
        sp.setShareType(Platform.SHARE_TEXT);

        wechat.setPlatformActionListener(callback);
        wechat.share(sp);
    }

    /**
     * share text by whatsapp.
     *
     * @param context the context.
     * @param callBack notify the operation result.
     * @param text text.
     */
    private static void shareTextByWhatsApp(
            Context context, PlatformActionListener callBack, String text) {
        Log.i(TAG, "shareTextByWhatsApp");

        Platform whatsapp = ShareSDK.getPlatform(WhatsApp.NAME);
        if (!whatsapp.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_whatsapp_no_install));
            Toast.makeText(context, R.string.platform_whatsapp_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        whatsapp.setPlatformActionListener(callBack); // set the notify.
        whatsapp.share(sp); // share
    }

    /**
     * share text by message.
     *
     * @param callback notify the operation result.
     * @param text text.
     * @param subject title for share.
     */
    private static void shareTextByMessage(
            PlatformActionListener callback, String text, String subject) {
        Log.i(TAG, "shareTextByMessage");

        Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(subject);

        // Only this path guards against a null platform; the others call isClientValid directly on
        // the result.
        if (shortMessage != null) {
            shortMessage.setPlatformActionListener(callback);
            shortMessage.share(sp);
        }
    }

    /**
     * share text by email.
     *
     * @param callback notify the operation result.
     * @param text text.
     * @param subject title for share.
     */
    private static void shareTextByEmail(
            Context context, PlatformActionListener callback, String text, String subject) {
        Log.i(TAG, "shareTextByEmail");
        Platform platform = ShareSDK.getPlatform(Email.NAME);

        if (!platform.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_email_no_install));
            Toast.makeText(context, R.string.platform_email_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(subject);

        platform.setPlatformActionListener(callback);
        platform.share(sp);
    }

    /**
     * share text by kakao talk.
     *
     * @param callback notify the operation result.
     * @param text text
     */
    private static void shareTextByKaKaoTalk(
            Context context, PlatformActionListener callback, String text) {
        Log.i(TAG, "shareTextByKaKaoTalk");

        Platform kakaoTalk = ShareSDK.getPlatform(KakaoTalk.NAME);

        if (!kakaoTalk.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_kakaotalk_no_install));
            Toast.makeText(context, R.string.platform_kakaotalk_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        // The share type 19 is passed as a raw number rather than a Platform constant.
        sp.setShareType(19);

        kakaoTalk.setPlatformActionListener(callback);
        kakaoTalk.share(sp);
    }


    /**
     * share image  by wechat.
     *
     * @param context the context
     * @param callback notify the operation result.
     * @param text text.
     * @param title title for share.
     * @param bitmap the bitmap.
     */
    private static void shareImgByWechat(
            Context context, PlatformActionListener callback,
            String text, String title, Bitmap bitmap) {

        Log.i(TAG, "shareImgByWechat");
        // The public entry point already rejects a null bitmap, so this guard only matters for
        // other callers.
        if (bitmap == null) {
            return;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        if (!wechat.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_wechat_no_install));
            Toast.makeText(context, R.string.platform_wechat_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        // Title and text are set before the image; Wechat receives all three with SHARE_IMAGE.
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);

        wechat.setPlatformActionListener(callback);
        wechat.share(sp);
    }

    /**
     * share image by whatsapp.
     *
     * @param context the context
     * @param callback notify the operation result.
     * @param bitmap the bitmap.
     */
    private static void shareImgByWhatsApp(
            Context context, PlatformActionListener callback, Bitmap bitmap) {

        Log.i(TAG, "shareImgByWhatsApp");
        if (bitmap == null) {
            return;
        }

        Platform whatsapp = ShareSDK.getPlatform(WhatsApp.NAME);

        if (!whatsapp.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_whatsapp_no_install));
            Toast.makeText(context, R.string.platform_whatsapp_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        // Only image data is sent; the text argument of the public method is not used for
        // WhatsApp.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);

        whatsapp.setPlatformActionListener(callback); // share result
        whatsapp.share(sp);
    }

    /**
     * share image by message.
     *
     * @param callback notify the operation result.
     * @param bitmap the bitmap.
     */
    private static void shareImgByMessage(
            Context context, PlatformActionListener callback, Bitmap bitmap) {

        Log.i(TAG, "shareImgByMessage");
        if (bitmap == null) {
            return;
        }

        Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
        if (!shortMessage.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_message_no_install));
            Toast.makeText(context, R.string.platform_message_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        // No share type or text is set for an image sent by message, only the bitmap.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);

        shortMessage.setPlatformActionListener(callback);
        shortMessage.share(sp);
    }

    /**
     * share image by email.
     *
     * @param context the context
     * @param callback notify the operation result.
     * @param bitmap the bitmap.
     */
    private static void shareImgByEmail(
            Context context, PlatformActionListener callback, String text, Bitmap bitmap) {

        Log.i(TAG, "shareImgByEmail");
        if (bitmap == null) {
            return;
        }

        Platform email = ShareSDK.getPlatform(Email.NAME);
        if (!email.isClientValid()) {
            Log.e(TAG, context.getString(R.string.platform_email_no_install));
            Toast.makeText(context, R.string.platform_email_no_install, Toast.LENGTH_LONG).show();
            return;
        }

        // Email carries the text as the body next to the image; no subject is set.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setImageData(bitmap);

        email.setPlatformActionListener(callback);
        email.share(sp);
    }

    /**
     * 将 Base64 编码数据转换成Bitmap.
     */
    private static Bitmap stringtoBitmap(String data) {
        try {
            byte[] byteData;
            Bitmap bitmap;

            // Accepts a data URI such as "data:image/png;base64,AAAA" by taking the part after the
            // first comma; a string with no comma is decoded whole.
            if (data.contains(",")) {
                // If more commas follow, only the segment between the first and second comma is
                // decoded.
                byteData = Base64.decode(data.split(",")[1], Base64.NO_WRAP);
            } else {
                byteData = Base64.decode(data, Base64.NO_WRAP);
            }

            // BitmapFactory returns null for bytes that are not an image, and the caller treats
            // that as failure.
            bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);

            return bitmap;
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());

            return null;
        }
    }
}
