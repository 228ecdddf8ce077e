/*
 * Java proxy for a native callback object that native code can call back through the director
 * connection. swigCPtr holds the native address, and swigCMemOwn records whether this proxy must
 * free that memory. The no-argument constructor allocates the native object, takes ownership and
 * connects the director. Notify forwards its arguments together with this proxy to the native
 * side.
 */
package com.belvalix.sdk.face;

/**
 * sdk回调函数
 */

public class FacesdkCallBack {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected FacesdkCallBack(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(FacesdkCallBack obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the native delete, so the memory is freed at most
                // once even if delete and finalize both run.
                swigCMemOwn = false;
                facesdkJNI.delete_FacesdkCallBack(swigCPtr);
            }
            // The pointer is cleared whether or not this proxy owned the memory, so later calls do
            // nothing.
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Clearing ownership first makes delete drop the pointer without freeing the native
        // object.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        facesdkJNI.FacesdkCallBack_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        facesdkJNI.FacesdkCallBack_change_ownership(this, swigCPtr, true);
    }

    /**
     * 动作类型	0：none 1：眨眼 2：张嘴 3：点头 4：摇头
     * 是否是活体	0：none 1：否 2：是
     * 动作失败类型	7：静默活体	8：动作活体，通知上层提供人脸框位置
     * 0xB0：遮挡（左眼，鼻子，嘴巴） 0xB1：遮挡（右眼，嘴巴） 0xB2：遮挡（左眼，右眼）
     * 0xB3：遮挡（鼻子，嘴巴） 0xB4：遮挡（眉毛）
     * 人脸框位置	0：无效 1：有效
     */
    public int Notify(int notifyActType, int notifyLiveness, int notifyMotionFailType, String wOffset) {
        return facesdkJNI.FacesdkCallBack_Notify(swigCPtr, this, notifyActType, notifyLiveness, notifyMotionFailType, wOffset);
    }

    public FacesdkCallBack() {
        this(facesdkJNI.new_FacesdkCallBack(), true);
        // Registers this Java object with the native side so native callbacks reach Java overrides
        // of Notify.
        facesdkJNI.FacesdkCallBack_director_connect(this, swigCPtr, true, false);
    }

}
