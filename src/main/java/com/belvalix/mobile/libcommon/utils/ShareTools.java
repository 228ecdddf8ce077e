package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belvalix.mobile.atalk.R;

public class ShareTools {

    private static final String MESSAGE_SMS_TO = "smsto:";
    private static final String MESSAGE_SMS_BODY = "sms_body";

    private static final String INTENT_TYPE_TEXT_PLAIN = "text/plain";

    private static final String APP_WHATSAPP = "com.whatsapp";
    private static final String APP_KAKAO_TALK = "com.kakao.talk";

    public static void shareToWhatsApp(Context context, String message) {
        // A null context or empty message returns silently, with no toast.
        if (context == null || SystemTools.isEmpty(message)) {
            return;
        }

        // Checking the install first avoids a failed launch. setPackage sends the text straight to
        // that app instead of showing a chooser.
        if (SystemTools.checkAppInstalled(context, APP_WHATSAPP)) {
            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_TEXT, message);
            textIntent.setType(INTENT_TYPE_TEXT_PLAIN);
            textIntent.setPackage(APP_WHATSAPP);
            context.startActivity(textIntent);
        } else {
            Toast.makeText(context, R.string.platform_whatsapp_no_install, Toast.LENGTH_LONG).show();
        }
    }

    public static void shareToKaKao(Context context, String message) {
        if (context == null || SystemTools.isEmpty(message)) {
            return;
        }

        if (SystemTools.checkAppInstalled(context, APP_KAKAO_TALK)) {
            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_TEXT, message);
            textIntent.setType(INTENT_TYPE_TEXT_PLAIN);
            textIntent.setPackage(APP_KAKAO_TALK);
            context.startActivity(textIntent);
        } else {
            Toast.makeText(context, R.string.platform_kakaotalk_no_install, Toast.LENGTH_LONG).show();
        }
    }

    public static void shareToMessage(Context context, String message) {
        if (context == null) {
            return;
        }

        // "smsto:" with no number leaves the recipient for the user to fill in. The message is not
        // checked here, so a null body is passed through as is.
        Uri smsToUri = Uri.parse(MESSAGE_SMS_TO);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra(MESSAGE_SMS_BODY, message);
        context.startActivity(intent);
    }

    public static void shareToTelegram(Context context, String shareValue) {
        if (context == null) {
            return;
        }
        if (SystemTools.isEmpty(shareValue)) {
            // An empty share value shows the share-failed toast instead of opening an empty
            // message.
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Uri.encode percent-escapes the text so spaces and symbols survive in the query. If
            // no app handles the tg scheme, startActivity throws and the catch shows the
            // not-installed toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://msg?text=" + Uri.encode(shareValue))));
        } catch (Exception e) {
            Toast.makeText(context, R.string.platform_telegram_no_install, Toast.LENGTH_LONG).show();
        }
    }
}
