/*
 * Mutable settings object for the log library. BCLLogReal keeps the same instance it passes to
 * BCLLogInfoManager, so later changes through BCLLogReal's setters alter that shared object rather
 * than a copy. Defaults are colored output, three days of retention, 1000 lines shown, splitting
 * by life cycle, 10 MiB per file, 50 MiB for all files, and crash logging off.
 */
package com.dranonix.bclloglibrary.core;

import android.util.Log;

public class BCLLogStrategy {
    public enum LogFileSplitType { // 日志文件切割类型
        Day, // 按天分
        LifeCycle // 按生命周期分
    }

    private boolean enableLogColor = true;
    private int logFileRetentionDays = 3; // 保存3天日志文件
    private int maxLinesToShow = 1000; // 日志显示界面最多加载1000行日志

    // 日志文件分割方式：按天分，或者按生命周期分
    private LogFileSplitType logFileSplitType = LogFileSplitType.LifeCycle;

    /**
     * null unless set, and no default is filled in here.
     */
    private String logFileDir;
    private int logLevelToPrint = Log.VERBOSE;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. The int product fits before it is widened to long.
     */
    private long logFileMaxLength = 10 * 1024 * 1024; // 默认单个日志文件最大为10M
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private long allLogFileMaxLength = 50 * 1024 * 1024; // 默认所有日志文件最大为50M

    /**
     * BCLLogReal.init reads this and crashLogFileDir only once, so set both before calling init.
     */
    private boolean enableCrashLog; //是否收集崩溃日志, 默认不开启
    private String crashLogFileDir;
    private String ftpRootDir; // ftp本地服务的根目录，即手机上存放日志的根目录
    // 保留空闲空间大小，默认50M
    private long remainFileSize = 50 * 1024 * 1024;

    public long getAllLogFileMaxLength() {
        return allLogFileMaxLength;
    }

    public String getCrashLogFileDir() {
        return crashLogFileDir;
    }

    public String getFtpRootDir() {
        return ftpRootDir;
    }

    public String getLogFileDir() {
        return logFileDir;
    }

    public long getLogFileMaxLength() {
        return logFileMaxLength;
    }

    public int getLogFileRetentionDays() {
        return logFileRetentionDays;
    }

    public LogFileSplitType getLogFileSplitType() {
        return logFileSplitType;
    }

    public int getLogLevelToPrint() {
        return logLevelToPrint;
    }

    public int getMaxLinesToShow() {
        return maxLinesToShow;
    }

    public long getRemainFileSize() {
        return remainFileSize;
    }

    public boolean isEnableCrashLog() {
        return enableCrashLog;
    }

    public boolean isEnableLogColor() {
        return enableLogColor;
    }

    public void setAllLogFileMaxLength(long allLogFileMaxLength) {
        this.allLogFileMaxLength = allLogFileMaxLength;
    }

    public void setCrashLogFileDir(String crashLogFileDir) {
        this.crashLogFileDir = crashLogFileDir;
    }

    public void setEnableCrashLog(boolean enableCrashLog) {
        this.enableCrashLog = enableCrashLog;
    }

    public void setEnableLogColor(boolean enableLogColor) {
        this.enableLogColor = enableLogColor;
    }

    public void setFtpRootDir(String ftpRootDir) {
        this.ftpRootDir = ftpRootDir;
    }

    public void setLogFileDir(String logFileDir) {
        this.logFileDir = logFileDir;
    }

    public void setLogFileMaxLength(long logFileMaxLength) {
        this.logFileMaxLength = logFileMaxLength;
    }

    public void setLogFileRetentionDays(int logFileRetentionDays) {
        this.logFileRetentionDays = logFileRetentionDays;
    }

    public void setLogFileSplitType(LogFileSplitType logFileSplitType) {
        this.logFileSplitType = logFileSplitType;
    }

    public void setLogLevelToPrint(int logLevelToPrint) {
        this.logLevelToPrint = logLevelToPrint;
    }

    public void setMaxLinesToShow(int maxLinesToShow) {
        this.maxLinesToShow = maxLinesToShow;
    }

    public void setRemainFileSize(long remainFileSize) {
        this.remainFileSize = remainFileSize;
    }
}
