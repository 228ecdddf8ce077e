/*
 * Describes one recording download task: source ids and URL, the local target directory and file
 * name, the recording time range, thumbnail locations, progress and outcome codes, and a UI
 * selection flag. It is Serializable so the whole record can be passed or stored, Cloneable for a
 * field-by-field copy, and Comparable so lists of tasks sort by creation time. Times are kept as
 * strings and only compareTo parses them. Everything else is plain get and set, with no checks
 * tying fields together.
 */
package com.mobile.common.po;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;

/**
 * 下载记录实体
 */
public class DownloadRecordInfo implements Serializable, Cloneable, Comparable<DownloadRecordInfo> {

    /**
     * 本地存储
     */
    public static final int STORAGE_TYPE_LOCAL = 0;

    /**
     * 云端存储
     */
    public static final int STORAGE_TYPE_CLOUD = 1;

    /**
     * 用户标识
     */
    private String userId;

    /**
     * 文件ID
     */
    private String fileId;

    /**
     * 转码后的设备ID
     */
    private String transIotId;

    /**
     * 转码后的文件名称
     */
    private String transFileName;

    /**
     * 文件存储地址
     */
    private String fileUrl;

    /**
     * 本地文件存储目录
     */
    private String videoFileDir;

    /**
     * 本地文件名称
     */
    private String videoFileName;

    /**
     * 创建任务的时间
     */
    private String createTime;

    /**
     * 录像文件开始时间
     */
    private String beginTime;

    /**
     * 录像文件结束时间
     */
    private String endTime;

    /**
     * 文件大小
     */
    private int fileSize;

    /**
     * 通道号
     */
    private int channelNo;

    /**
     * 码流类型 0主码流，1是辅码流
     */
    private int streamType;

    /**
     * 0全部录像，1手动录像，2动态检测事件录像
     */
    private int recordType;

    /**
     * 下载任务进度，0~100
     */
    private int progress;

    /**
     * 是否云存储，参考{@link #STORAGE_TYPE_LOCAL}，{@link #STORAGE_TYPE_CLOUD}
     */
    private int storageType;

    /**
     * 平台服务器id，用于区分是哪一个厂商，非该平台设备设置为0即可
     */
    private String serverId;

    /**
     * 执行之前任务状态，0未进行，1是正在进行
     * <p>
     * 如果APP下载进度结束时，servicer也已经下载完成，则任务成功，
     * 如果APP下载进度结束时，servicer未下载完成，则任务失败，请重试
     */
    private int taskStatus;

    /**
     * 下载任务最终结果，-1取消任务,0成功,1失败
     */
    private int successStatus;

    /**
     * 本地下载到的预览截图存放路径
     */
    private String thumbLocalPath;

    /**
     * 截图存储路径
     */
    private String thumbUrl;

    /**
     * 截图文件夹
     */
    private String thumbFileDir;

    /**
     * 截图文件名称
     */
    private String thumbFileName;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 录像转码方式
     */
    private int cloudType;

    /**
     * 选择状态
     */
    private boolean isSelect;

    /**
     * Lists most fields but leaves out channelNo, streamType, recordType, storageType, serverId,
     * cloudType and isSelect, so two records that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "DownloadRecordInfo{" +
                "userId='" + userId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", transIotId='" + transIotId + '\'' +
                ", transFileName='" + transFileName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", videoFileDir='" + videoFileDir + '\'' +
                ", videoFileName='" + videoFileName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", fileSize=" + fileSize +
                ", taskStatus=" + taskStatus +
                ", progress=" + progress +
                ", successStatus=" + successStatus +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", thumbLocalPath='" + thumbLocalPath + '\'' +
                ", thumbFileDir='" + thumbFileDir + '\'' +
                ", thumbFileName='" + thumbFileName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }

    /**
     * beginTime, endTime and createTime are kept exactly as given. Only createTime is ever parsed
     * (in compareTo), so it must be in a form TimeUtils.string2Millis accepts for sorting to be
     * meaningful.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * fileSize is an int, so the largest value it can hold is 2,147,483,647.
     */
    public int getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * A new record reads null here until a server id is set; the field comment asks for 0 for
     * devices not on that platform.
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * Compare against STORAGE_TYPE_LOCAL (0) or STORAGE_TYPE_CLOUD (1); a new record reads 0,
     * which means local, until this is set.
     */
    public int getStorageType() {
        return storageType;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * The codes are -1 cancelled, 0 success and 1 failure. Because 0 is also the int default, a
     * new record reads as succeeded until a real result is stored.
     */
    public int getSuccessStatus() {
        return successStatus;
    }

    /**
     * 0 means not started and 1 means running; 0 is also the default, so a new record reads as not
     * started. The final outcome is kept separately in successStatus.
     */
    public int getTaskStatus() {
        return taskStatus;
    }

    public String getThumbFileDir() {
        return thumbFileDir;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTransFileName() {
        return transFileName;
    }

    public String getTransIotId() {
        return transIotId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoFileDir() {
        return videoFileDir;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    /**
     * isSelect and setSelect together form a boolean bean property named select, used only as UI
     * state.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Stored as given; the 0 to 100 range in the field comment is not enforced here.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setSuccessStatus(int successStatus) {
        this.successStatus = successStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setThumbFileDir(String thumbFileDir) {
        this.thumbFileDir = thumbFileDir;
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTransFileName(String transFileName) {
        this.transFileName = transFileName;
    }

    public void setTransIotId(String transIotId) {
        this.transIotId = transIotId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoFileDir(String videoFileDir) {
        this.videoFileDir = videoFileDir;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    /**
     * Orders records by creation time in whole seconds. Each createTime string is parsed with
     * TimeUtils.string2Millis, divided by 1000, cast to int and subtracted. Example: tasks created
     * one minute apart give 60 or -60, so the earlier task sorts first. Two records created within
     * the same second compare as 0, even if their other fields differ.
     */
    @Override
    public int compareTo(DownloadRecordInfo o) {
        return (int)(TimeUtils.string2Millis(getCreateTime())/1000)
                - (int)(TimeUtils.string2Millis(o.getCreateTime())/1000);
    }

    /**
     * Uses Object.clone, which copies each field. All fields are Strings, ints and a boolean, so
     * the copy shares only immutable Strings, and changing one record's fields leaves the other
     * unchanged. Because the class implements Cloneable, the declared CloneNotSupportedException
     * is not thrown here, and the covariant return type saves callers a cast.
     */
    @Override
    public DownloadRecordInfo clone() throws CloneNotSupportedException {
        return (DownloadRecordInfo) super.clone();
    }
}
