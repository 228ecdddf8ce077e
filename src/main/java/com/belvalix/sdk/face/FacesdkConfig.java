/*
 * Java proxy for a native initialisation config structure. The fields live only in native memory,
 * and each getter or setter reads or writes one of them through swigCPtr. The no-argument
 * constructor allocates the structure and takes ownership. delete frees it once, either explicitly
 * or through finalize. After delete the pointer is 0 and every accessor hands the native layer
 * that zero pointer, so accessors belong before delete. No setter checks or clamps its value on
 * the Java side; any range enforcement happens natively, if at all.
 */
package com.belvalix.sdk.face;

/**
 * sdk初始化配置结构
 */

public class FacesdkConfig {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected FacesdkConfig(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(FacesdkConfig obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Ownership is cleared before freeing so a second delete, such as from finalize,
            // cannot free the same memory again.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                facesdkJNI.delete_FacesdkConfig(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * 检测维度	1表示粗检测
     * 3表示详细检测
     */
    public void setCfgDims(int value) {
        // Written as given. The comment names only 1 and 3, and other values are not rejected
        // here.
        facesdkJNI.FacesdkConfig_cfgDims_set(swigCPtr, this, value);
    }

    /**
     * 检测维度	1表示粗检测
     * 3表示详细检测
     */
    public int getCfgDims() {
        return facesdkJNI.FacesdkConfig_cfgDims_get(swigCPtr, this);
    }

    /**
     * 设置关闭跟踪算法后，输入图像的最小的宽度
     */
    public void setCfgInputMinWidth(int value) {
        // Paired with the minimum height setter, this gives the smallest input size accepted once
        // tracking is off.
        facesdkJNI.FacesdkConfig_cfgInputMinWidth_set(swigCPtr, this, value);
    }

    /**
     * 设置关闭跟踪算法后，输入图像的最小的宽度
     */
    public int getCfgInputMinWidth() {
        return facesdkJNI.FacesdkConfig_cfgInputMinWidth_get(swigCPtr, this);
    }

    /**
     * 设置关闭跟踪算法后，输入图像的最小的高度
     */
    public void setCfgInputMinHeight(int value) {
        facesdkJNI.FacesdkConfig_cfgInputMinHeight_set(swigCPtr, this, value);
    }

    /**
     * 设置关闭跟踪算法后，输入图像的最小的高度
     */
    public int getCfgInputMinHeight() {
        return facesdkJNI.FacesdkConfig_cfgInputMinHeight_get(swigCPtr, this);
    }

    /**
     * 设置逻辑输出人脸对齐图像宽
     */
    public void setCfgOutputWidth(int value) {
        facesdkJNI.FacesdkConfig_cfgOutputWidth_set(swigCPtr, this, value);
    }

    /**
     * 设置逻辑输出人脸对齐图像宽
     */
    public int getCfgOutputWidth() {
        return facesdkJNI.FacesdkConfig_cfgOutputWidth_get(swigCPtr, this);
    }

    /**
     * 设置逻辑输出人脸对齐图像高
     */
    public void setCfgOutputHeight(int value) {
        facesdkJNI.FacesdkConfig_cfgOutputHeight_set(swigCPtr, this, value);
    }

    /**
     * 设置逻辑输出人脸对齐图像高
     */
    public int getCfgOutputHeight() {
        return facesdkJNI.FacesdkConfig_cfgOutputHeight_get(swigCPtr, this);
    }

    /**
     * 设置逻辑输出人脸对齐图像缩放系数
     */
    public void setCfgOutputScale(float value) {
        // A float factor applied to the aligned output, alongside the output width and height set
        // above.
        facesdkJNI.FacesdkConfig_cfgOutputScale_set(swigCPtr, this, value);
    }

    /**
     * 设置逻辑输出人脸对齐图像缩放系数
     */
    public float getCfgOutputScale() {
        return facesdkJNI.FacesdkConfig_cfgOutputScale_get(swigCPtr, this);
    }

    /**
     * 一张图片中最多检测多少张人脸，若值为0代表无设置上限，保存中心区域的人脸
     */
    public void setCfgFaceLimitNum(int value) {
        // A limit of 0 is passed through unchanged and is not treated as an error here.
        facesdkJNI.FacesdkConfig_cfgFaceLimitNum_set(swigCPtr, this, value);
    }

    /**
     * 一张图片中最多检测多少张人脸，若值为0代表无设置上限，保存中心区域的人脸
     */
    public int getCfgFaceLimitNum() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitNum_get(swigCPtr, this);
    }

    /**
     * 保存人脸质量标识，0/1
     */
    public void setCfgFaceStdCheck(int value) {
        // Stored as an int flag. Values other than 0 or 1 are not filtered in Java.
        facesdkJNI.FacesdkConfig_cfgFaceStdCheck_set(swigCPtr, this, value);
    }

    /**
     * 保存人脸质量标识，0/1
     */
    public int getCfgFaceStdCheck() {
        return facesdkJNI.FacesdkConfig_cfgFaceStdCheck_get(swigCPtr, this);
    }

    /**
     * 扣图区域占整个人脸框面积最小比例，在0～1.0之间
     */
    public void setCfgFaceLimitArea(float value) {
        // The stated range of 0 to 1.0 is not enforced here, so 1.5 or -0.1 reach native code as
        // they are.
        facesdkJNI.FacesdkConfig_cfgFaceLimitArea_set(swigCPtr, this, value);
    }

    /**
     * 扣图区域占整个人脸框面积最小比例，在0～1.0之间
     */
    public float getCfgFaceLimitArea() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitArea_get(swigCPtr, this);
    }

    /**
     * 人脸大小占图像大小最小比例，即 人脸宽度/图像宽度
     */
    public void setCfgFaceLimitScale(float value) {
        // Ratio of face width to image width. For example, a 160-pixel-wide face in a 640-pixel
        // image gives 0.25. With a setting of 0.2 that face passes, while a 96-pixel face gives
        // 0.15 and falls below it.
        facesdkJNI.FacesdkConfig_cfgFaceLimitScale_set(swigCPtr, this, value);
    }

    /**
     * 人脸大小占图像大小最小比例，即 人脸宽度/图像宽度
     */
    public float getCfgFaceLimitScale() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitScale_get(swigCPtr, this);
    }

    /**
     * 人脸旋转角Roll取值范围，单位是角度
     */
    public void setCfgFaceLimitRoll(int value) {
        // Whole degrees only, because the type is int. The same holds for yaw and pitch below.
        facesdkJNI.FacesdkConfig_cfgFaceLimitRoll_set(swigCPtr, this, value);
    }

    /**
     * 人脸旋转角Roll取值范围，单位是角度
     */
    public int getCfgFaceLimitRoll() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitRoll_get(swigCPtr, this);
    }

    /**
     * 人脸旋转角Yaw取值范围，单位是角度
     */
    public void setCfgFaceLimitYaw(int value) {
        facesdkJNI.FacesdkConfig_cfgFaceLimitYaw_set(swigCPtr, this, value);
    }

    /**
     * 人脸旋转角Yaw取值范围，单位是角度
     */
    public int getCfgFaceLimitYaw() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitYaw_get(swigCPtr, this);
    }

    /**
     * 人脸旋转角Pitch取值范围，单位是角度
     */
    public void setCfgFaceLimitPitch(int value) {
        facesdkJNI.FacesdkConfig_cfgFaceLimitPitch_set(swigCPtr, this, value);
    }

    /**
     * 人脸旋转角Pitch取值范围，单位是角度
     */
    public int getCfgFaceLimitPitch() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitPitch_get(swigCPtr, this);
    }

    /**
     * 人脸眼睛宽度大小
     */
    public void setCfgFaceLimitEyeSpan(int value) {
        // An int size, with units not stated here.
        facesdkJNI.FacesdkConfig_cfgFaceLimitEyeSpan_set(swigCPtr, this, value);
    }

    /**
     * 人脸眼睛宽度大小
     */
    public int getCfgFaceLimitEyeSpan() {
        return facesdkJNI.FacesdkConfig_cfgFaceLimitEyeSpan_get(swigCPtr, this);
    }

    /**
     * 保存人脸特征值到SDK内部，0/1
     */
    public void setCfgFaceFeatureSave(int value) {
        // An int flag, like the quality flag above.
        facesdkJNI.FacesdkConfig_cfgFaceFeatureSave_set(swigCPtr, this, value);
    }

    /**
     * 保存人脸特征值到SDK内部，0/1
     */
    public int getCfgFaceFeatureSave() {
        return facesdkJNI.FacesdkConfig_cfgFaceFeatureSave_get(swigCPtr, this);
    }

    /**
     * 原始人脸抠图原始路径
     */
    public void setCfgFaceInfoSavePath(String value) {
        // The path string is handed straight to the native setter, and a missing directory is not
        // checked in Java.
        facesdkJNI.FacesdkConfig_cfgFaceInfoSavePath_set(swigCPtr, this, value);
    }

    /**
     * 原始人脸抠图原始路径
     */
    public String getCfgFaceInfoSavePath() {
        return facesdkJNI.FacesdkConfig_cfgFaceInfoSavePath_get(swigCPtr, this);
    }

    /**
     * 1-打开trace打印到控制台；2-打开trace保存至日志文件；0-关闭所有trace打印
     */
    public void setCfgFaceDebug(int value) {
        // Selects the trace target: 0 turns tracing off, 1 prints to the console, and 2 writes to
        // a log file.
        facesdkJNI.FacesdkConfig_cfgFaceDebug_set(swigCPtr, this, value);
    }

    /**
     * 1-打开trace打印到控制台；2-打开trace保存至日志文件；0-关闭所有trace打印
     */
    public int getCfgFaceDebug() {
        return facesdkJNI.FacesdkConfig_cfgFaceDebug_get(swigCPtr, this);
    }

    public FacesdkConfig() {
        // The new native structure is owned by this proxy, so delete or finalize will free it.
        this(facesdkJNI.new_FacesdkConfig(), true);
    }

}
