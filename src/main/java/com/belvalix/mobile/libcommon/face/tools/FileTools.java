/*
 * Helpers for the face engine: getDirPath picks an app-private storage folder for FaceModel's save
 * path, and bitmap2RGBData flattens a Bitmap into the packed RGB bytes that the engine's
 * registration calls take.
 */
package com.belvalix.mobile.libcommon.face.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belvalix.mobile.libcommon.utils.SystemTools;

public class FileTools {


    /**
     * Returns null for a null context or an empty folder name; indexStr is appended to the chosen
     * path as it is.
     */
    public static String getDirPath(Context context, String dtatFilePath, String indexStr) {
        if (null == context || SystemTools.isEmpty(dtatFilePath)) {
            return null;
        }
        String appDir;
        // Fall back to internal storage when external storage is unavailable and removable
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            appDir = context.getFilesDir().getPath() + indexStr;
        } else {
            appDir = context.getExternalFilesDir(dtatFilePath).getPath() + indexStr;
        }
        return appDir;
    }

    public static byte[] bitmap2RGBData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // w*h is the pixel count; for example, 300x300 gives 90000 pixels and 270000 output bytes.
        int size = w * h;
        // 提取bitmap到当前像素数组
        int pixels[] = new int[size];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 将int [] 转成byte []
        byte[] data = new byte[size * 3];
        for (int i = 0; i < size; i++) {
            // Each pixel is packed ARGB; the alpha is dropped and the bytes are written as R, G,
            // B, so 0xFF112233 becomes 0x11, 0x22, 0x33.
            data[3 * i] = (byte) ((pixels[i] >> 16) & 0xFF);
            data[3 * i + 1] = (byte) ((pixels[i] >> 8) & 0xFF);
            data[3 * i + 2] = (byte) (pixels[i] & 0xFF);
        }
        return data;
    }

}
