/*
 * Handles files for the app: creates folders and files from full paths, streams data into them,
 * deletes capture folders recursively, downloads configuration files over HTTP into an
 * app-specific config folder, and copies pictures or videos into the shared gallery. The config
 * folder path is built once by the constructor and is the only instance state; downCfgFile passes
 * it to write2SDFromInput, which creates the folder, then the file, then copies the stream.
 * Gallery saves take one of two routes depending on the Android version, and both end in copy,
 * which closes the streams it is given.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvalix.mobile.libcommon.defined.MediaDefined;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileTools {

    private String mSdConfigPath;

    public String getmSdConfigPath() {
        return mSdConfigPath;
    }

    public FileTools(Context context) {
        // The trailing '/' lets later code append a file name directly to this path.
        this.mSdConfigPath = context.getExternalFilesDir("config") + "/";
    }

    /**
     * 在SD卡上创建文件
     *
     * @throws IOException
     */
    public File creatSDFile(String relDir) throws IOException {
        File file = new File(relDir);
        // The boolean from createNewFile is ignored, so an existing file is returned as is; a
        // missing parent folder makes it throw IOException.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File creatSDDir(String dirName) {
        File dir = new File(dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * 判断文件是否存在
     */
    public boolean isFileExist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String path, String relDir, InputStream is) {
        File file = null;
        OutputStream output = null;
        try {
            creatSDDir(path);
            // path and relDir are joined with no separator, so path has to end with one, as
            // mSdConfigPath does; the input stream is left open for the caller to close.
            file = creatSDFile(path + relDir);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            // Any failure is logged and null is returned, even if the file was partly written.
            Log.e("Catch an exception:" + e.toString());
            file = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
        return file;
    }

    /**
     * 扫描文件
     */
    public static void scanFileAsync(Context context, String string) {
        if(context == null) {
            Log.e("context is null");
            return;
        }

        Intent scanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(string);
        // Files that do not exist are skipped without a broadcast.
        if (!file.exists()) {
            return;
        }

        Uri data = Uri.fromFile(file);
        scanIntent.setData(data);
        context.sendBroadcast(scanIntent);
    }
    /**
     * 根据取得的deviceID，删除手机上该设备所有的抓拍图片
     */

    public static void deleteDevicePic(int deviceID){
        if(SystemTools.getSDCardPath() == null){
            Log.e("sd not exist!");
            return;
        }

        // Each device's captures sit in a subfolder named by its ID, e.g. CAPTURE_FOLDER_PATH +
        // "/7/" for device 7.
        String path = MediaDefined.CAPTURE_FOLDER_PATH +"/"+deviceID+"/";

        File file = new File(path);

        if(file.exists()&& file.isDirectory()){
            delete(file);
        }else {
            Log.e("capture directory is not exist");
            return;
        }

    }

    /**
     * 删除抓拍文件
     */
    public static void deleteAllDevicePic(){
        if(SystemTools.getSDCardPath() == null){
            Log.e("sd not exist!");
            return;
        }

        //删除整个目录
        String path = MediaDefined.CAPTURE_FOLDER_PATH;

        File file = new File(path);

        if(file.exists()&& file.isDirectory()){
            delete(file);
        }else {
            Log.e("capture directory is not exist");
            return;
        }

    }
   //递归删除
   public static void delete(File file) {
       if (file.isFile()) {
           file.delete();
           return;
       }

       if (file.isDirectory()) {
           // listFiles gives null when the directory cannot be read; then only the directory
           // itself is tried.
           File[] childFiles = file.listFiles();
           if (childFiles == null || childFiles.length == 0) {
               file.delete();
               return;
           }

           for (int i = 0; i < childFiles.length; i++) {
               delete(childFiles[i]);
           }
           // Children go first because a directory must be empty before File.delete can remove it;
           // the results of delete are not checked.
           file.delete();
       }
   }

    /**
     * 根据url下载配置文件到配置目录，成功返回0，失败返回-1
     */
    public int downCfgFile(String url, String relDir) {

        InputStream is = null;
        File resultFile = null;
        try {
            is = getInputStreamFromUrl(url);
            resultFile = write2SDFromInput(mSdConfigPath, relDir, is);
            // A failed write gives no file, so 0 means the download completed.
            if (resultFile == null) {
                return -1;
            }
        } catch (Exception e) {
            System.out.println("downFile:" + e.getMessage());
            Log.e("Catch an exception:" + e.toString());
            return -1;
        } finally {
            try {
                // If opening the URL threw, is is still null here, and the resulting
                // NullPointerException is caught and logged by the catch below.
                is.close();
            } catch (Exception e) {
                System.out.println("downFile close:" + e.getMessage());
                Log.e("Catch an exception:" + e.toString());
            }
        }
        return 0;
    }

    /**
     * 根据URL得到输入流
     */
    private InputStream getInputStreamFromUrl(String urlStr)
            throws MalformedURLException, IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        // HttpURLConnection.getInputStream throws IOException for an HTTP error status, so
        // downCfgFile then returns -1.
        InputStream inputStream = urlConn.getInputStream();
        return inputStream;
    }



    /**
     * The folder of the NVR SDK's files (pictures, records), ending with a separator.
     */
    public static String getDranonixSDKFilePath(Context context) {
        if (context == null) {
            return "";
        }
        // Falls back to the internal files folder when external storage is not available, so any
        // non-null context gets a non-empty path.
        File dir = context.getExternalFilesDir("dranonix");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "dranonix");
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Copies a capture into the phone's gallery.
     */
    public static boolean saveImage(Context context, File file) {
        return saveToGallery(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/jpeg", Environment.DIRECTORY_PICTURES);
    }

    public static boolean saveVideo(Context context, File file) {
        return saveToGallery(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "video/mp4", Environment.DIRECTORY_MOVIES);
    }

    private static boolean saveToGallery(Context context, File file, Uri collection, String mimeType, String dir) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        try {
            // Before Android 10 the file is copied by path into the public folder and the media
            // scanner is told about it; from Android 10 on, a MediaStore row is inserted with
            // RELATIVE_PATH and filled through the content resolver.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File target = new File(Environment.getExternalStoragePublicDirectory(dir), file.getName());
                target.getParentFile().mkdirs();
                FileInputStream in = new FileInputStream(file);
                FileOutputStream out;
                // The output is opened separately so that the input stream is closed if opening it
                // fails.
                try {
                    out = new FileOutputStream(target);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                copy(in, out);
                scanFileAsync(context, target.getAbsolutePath());
                return true;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            // insert returns null when the row cannot be created, and then nothing is written.
            Uri uri = context.getContentResolver().insert(collection, values);
            if (uri == null) {
                return false;
            }
            copy(new FileInputStream(file), context.getContentResolver().openOutputStream(uri));
            return true;
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed here even on failure, so callers must not reuse them.
            in.close();
            out.close();
        }
    }
}
