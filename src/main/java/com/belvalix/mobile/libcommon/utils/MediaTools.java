/*
 * Small media helpers: a check for supported audio codec names, the external storage root, a
 * timestamp used as a capture file name, a frame grab from a video URL and a mapping from H.264
 * level index to level number. The methods share no state and can be called in any order.
 */
package com.belvalix.mobile.libcommon.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class MediaTools {

    //Audio supported Codec
    public static boolean isAvailableAudioCodec(String codecName){

        // Names are compared exactly and case-sensitively, so "pcmu" is rejected; a null name
        // throws NullPointerException.
        if (codecName.equals("PCMU")) {
            return true;
        } else if (codecName.equals("PCMA")) {
            return true;
        } else if (codecName.equals("PCMU")) {
            return true;
        } else if (codecName.equals("G729")) {
            return true;
        } else if (codecName.equals("G722")) {
            return true;
        }

        return false;
    }



    /**
     * Get SD Card Path
     */
    public static String getSDCardPath(){
        boolean isSDCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // Gives the storage root only while the state is MEDIA_MOUNTED; read-only or absent
        // storage yields null.
        if (isSDCardExist) {
            File SDCardDir = Environment.getExternalStorageDirectory();
            String filePath = SDCardDir.toString();
            return filePath;
        }else{
            return null;
        }
    }

    /**
     * Get current time as capture timestamp
     */
    public static  String getCaptureTime(){
        String fileName = null;
        // Uses the device's default time zone and locale and gives 14 digits from year down to
        // second, so two captures in the same second get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        fileName = sdf.format(new Date(System.currentTimeMillis()));

        if(fileName == null){
            return null;
        }

        return fileName;
    }

    /**
     * Get capture file name
     */
    public static String getCaptureFileName(){
        String fileName = null;

        String filePath =   getCaptureTime();

        if(filePath == null){
            return null;
        }

        // The name is the timestamp alone, with no extension or folder.
        fileName =  filePath;
        return fileName;
    }


    public static Bitmap getNetVideoBitmap(String videoUrl) {
        if(SystemTools.isEmpty(videoUrl)){
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The overload with a header map takes a network URL, here sent with no headers; any
            // failure leaves bitmap null.
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // getFrameAtTime with no time returns a representative frame chosen by the retriever.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        } finally {
            try {
                // release frees the retriever in every case; on newer Android versions it is
                // declared to throw IOException, which is caught here.
                retriever.release();
            } catch (java.io.IOException e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
        return bitmap;
    }

    public static float getH264LevelMapsInt2Float(int value){
        // 3.0 is the result for any value outside 0 to 15, e.g. 20 gives 3.0.
        float realValue = 3.0f;
        switch (value){
            case 0://1b
                // Index 0 is level 1b, which has no decimal form, so it maps to 1.0 like index 1;
                // e.g. 9 gives 3.1.
                realValue = 1.0f;
                break;

            case 1://1.0
                realValue = 1.0f;
                break;

            case 2://1.1
                realValue = 1.1f;
                break;

            case 3://1.2
                realValue = 1.2f;
                break;

            case 4://1.3
                realValue = 1.3f;
                break;

            case 5://2.0
                realValue = 2.0f;
                break;

            case 6://2.1
                realValue = 2.1f;
                break;

            case 7://2.2
                realValue = 2.2f;
                break;

            case 8://3.0
                realValue = 3.0f;
                break;

            case 9://3.1
                realValue = 3.1f;
                break;

            case 10: //3.2
                realValue = 3.2f;
                break;

            case 11://4.0
                realValue = 4.0f;
                break;

            case 12://4.1
                realValue = 4.1f;
                break;

            case 13://4.2
                realValue = 4.2f;
                break;

            case 14://5.0
                realValue = 5.0f;
                break;

            case 15://5.1
                realValue = 5.1f;
                break;
        }


        return realValue;
    }



}
