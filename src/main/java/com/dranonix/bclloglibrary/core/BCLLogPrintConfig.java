/*
 * Holds the settings for writing log files and builds the header block placed at the top of each
 * file. The settings are the target directory, file name prefix and extension, size per file, file
 * count and an on/off switch. The constructor picks a default directory under the app's external
 * files directory when the SD card is usable and that directory exists, and otherwise under the
 * internal files directory. getDir returns that default until setDir supplies another path. The
 * nested FileHead gathers key/value lines in two ordered maps, one printed before and one after
 * fixed device and app details, and its toString assembles the whole banner.
 */
package com.dranonix.bclloglibrary.core;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述　: 打印配置
 */

public class BCLLogPrintConfig {
    private static final String FILE_SEP = System.getProperty("file.separator");
    private String defaultDir;//默认存放目录
    private String dir;//当前存放目录
    private String filePrefix = "bcllog";//日志文件前缀
    private boolean log2FileSwitch; //log2file 的总开关
    private String fileExtension = ".txt";//日志文件后缀
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB). The int product fits before it is widened
     * to long.
     */
    private long fileSize = 1024 * 1024 * 100;//每个日志文件大小
    private int fileCount = 10;
    private FileHead fileHead = new FileHead("Log");//文件头
    public BCLLogPrintConfig() {
        // Both checks are needed because getExternalFilesDir(null) can return null even when
        // storage reports enabled. The path ends with a separator so file names can be appended to
        // it directly.
        if (SDCardUtils.isSDCardEnableByEnvironment()
            && Utils.getApp().getExternalFilesDir(null) != null) {
            defaultDir =
                Utils.getApp().getExternalFilesDir(null) + FILE_SEP + "bcllogfile" + FILE_SEP;
        } else {
            defaultDir = Utils.getApp().getFilesDir() + FILE_SEP + "bcllogfile" + FILE_SEP;
        }
    }
    public String getDefaultDir() {
        return defaultDir;
    }
    public String getDir() {
        // A null dir means "use the default", so setDir(null) restores defaultDir.
        return dir == null ? defaultDir : dir;
    }
    public int getFileCount() {
        return fileCount;
    }
    public String getFileExtension() {
        return fileExtension;
    }
    public FileHead getFileHead() {
        return fileHead;
    }
    public String getFilePrefix() {
        return filePrefix;
    }
    public long getFileSize() {
        return fileSize;
    }
    public boolean isLog2FileSwitch() {
        return log2FileSwitch;
    }
    public void setDir(String dir) {
        this.dir = dir;
    }
    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
    public void setFileHead(FileHead fileHead) {
        this.fileHead = fileHead;
    }
    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
    public void setLog2FileSwitch(boolean log2FileSwitch) {
        this.log2FileSwitch = log2FileSwitch;
    }
    public static final class FileHead {
        /**
         * mFirst lines are printed before the device details and mLast lines after them.
         * LinkedHashMap keeps insertion order, and putting an existing padded key again replaces
         * its value but keeps its original position.
         */
        private LinkedHashMap<String, String> mFirst = new LinkedHashMap<>();
        private LinkedHashMap<String, String> mLast = new LinkedHashMap<>();
        private String mName;

        FileHead(String name) {
            mName = name;
        }

        public void addFirst(String key, String value) {
            append2Host(mFirst, key, value);
        }

        void append(Map<String, String> fileInfoMap) {
            append2Host(mLast, fileInfoMap);
        }

        void append(String key, String value) {
            append2Host(mLast, key, value);
        }

        private void append2Host(Map<String, String> host, Map<String, String> map) {
            // A null or empty map adds nothing.
            if (map == null || map.isEmpty()) return;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                append2Host(host, key, value);
            }
        }

        private void append2Host(Map<String, String> host, String key, String value) {
            // Pairs with a null or empty key or value are dropped without notice.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
            // Keys shorter than 19 characters are padded with spaces to 19 so the colons line up
            // with the fixed labels in toString ("Device Manufacturer" is 19 characters). For
            // example, "User" has length 4, so diff is 15 and 15 spaces are appended. Keys of 19
            // or more characters are stored unchanged.
            int diff = 19 - key.length();
            if (diff > 0) {
                key += "                   ".substring(0, diff);
            }
            // Padding happens before the put, so "User" and "User " end up as the same key and the
            // later value wins.
            host.put(key, value);
        }

        /**
         * Returns only the mLast lines, or an empty string when none were added.
         */
        public String getAppended() {
            StringBuilder append = new StringBuilder();
            for (Map.Entry<String, String> entry : mLast.entrySet()) {
                append.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            return append.toString();
        }

        //日志文件头内容
        @Override
        public String toString() {
            StringBuilder head = new StringBuilder();
            // The same banner line opens and closes the header. The extra newline after the
            // closing copy separates the header from the log text that follows.
            String start = "************* " + mName + " Head ****************\n";
            head.append(start);
            for (Map.Entry<String, String> entry : mFirst.entrySet()) {
                head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            // The device and app values are read again on every toString call, not cached.
            head.append("Rom Info           : ").append(RomUtils.getRomInfo()).append("\n")
                .append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                .append("Device Model       : ").append(Build.MODEL).append("\n")
                .append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n")
                .append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n")
                .append("App VersionName    : ").append(AppUtils.getAppVersionName()).append("\n")
                .append("App VersionCode    : ").append(AppUtils.getAppVersionCode()).append("\n");
            head.append(getAppended());
            head.append(start).append("\n");
            return head.toString();
        }
    }
}
