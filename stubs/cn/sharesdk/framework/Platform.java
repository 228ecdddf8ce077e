/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a place to share to, named by its
 * NAME (Wechat.NAME, Email.NAME, ...). A share answers onCancel, as when the user backs out.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener mListener;

    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onCancel(this, ACTION_SHARE);
        }
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setText(String text) {
            put("text", text);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }
    }
}
