/*
 * Holds the integer codes shared by the native engine, CustomFaceCallback and FaceModel's callers.
 * CallbackMsgID lists the notification ids the engine sends, and CustomFaceCallback maps them onto
 * FaceDetectStatus values; FaceRegStatus reuses some of those ids directly. Callbacks receive both
 * these mapped codes and raw engine return codes on one channel, and the FaceDetectStatus error
 * codes sit in the 0x1000 range, away from the small values -2 to 2.
 */
package com.belvalix.mobile.libcommon.face.defined;

public class FaceConstantsDefined {

    //face sdk 初始化路径名称
    public static final String FACE_SDK_INIT_PATH_NAME = "/NoNeedLocalModel/";
    /**
     * Folder name passed to getDirPath for the engine's face-info save path; only the
     * external-storage branch uses it, because the internal fallback ignores it.
     */
    public static final String FACE_SDK_PATH_NAME = "faceconfig";

    // 注册返回状态
    public static class FaceRegStatus {
        /**
         * 面模组模型初始化异常
         */
        public static final int FACE_STATUS_ERROR_INIT = -1;

        /**
         * 鉴权异常
         */
        public static final int FACE_STATUS_ERROR_BAD_SIMSCORE = -2;

        /**
         * 计算失败
         */
        public static final int FACE_STATUS_RET_FAIL = 0;

        /**
         * 计算成功
         */
        public static final int FACE_STATUS_RET_SUCCEED = 1;

        /**
         * 计算帧数已达标，等待用户手动保存结果。
         */
        public static final int FACE_STATUS_RET_FINISH = 2;


        /**
         * 人脸数异常
         */
        public static final int FACE_STATUS_ERROR_BAD_NUM = CallbackMsgID.MSG_ID_CHECK_FACENUM;

        /**
         * 人脸尺寸异常
         */
        public static final int FACE_STATUS_ERROR_BAD_SIZE = CallbackMsgID.MSG_ID_CHECK_FACESIZE;

        /**
         * 姿态角异常
         */
        public static final int FACE_STATUS_ERROR_BAD_POST = CallbackMsgID.MSG_ID_CHECK_FACEPOSE;

        /**
         * 出现面质量异常
         */
        public static final int FACE_STATUS_ERROR_BAD_QUALITY = CallbackMsgID.MSG_ID_CHECK_FACEQUALITY;

        /**
         * 出现口罩异常
         */
        public static final int FACE_STATUS_ERROR_BAD_MASK = CallbackMsgID.MSG_ID_CHECK_FACEMASK;
    }

    /**
     * Three codes with the same values, -1, 0 and 1, as the matching FaceRegStatus entries.
     */
    public static class FaceCheckStatus {
        public static final int FACE_REG_ERROR_INIT = -1; //面模组錯誤

        public static final int FACE_REG_RET_FAIL = 0; //失敗
        public static final int FACE_REG_RET_SUCCEED = 1; //成功
    }

    // 面信息检测结果状态
    public static class FaceDetectStatus {

        /**
         * 无面
         */
        public static final int FACE_ERROR_NO_FACE_DETECTED = 0;

        /**
         * 模组异常
         */
        public static final int FACE_DETECT_EXCEPTION = -1;

        /**
         * 鉴权失败
         */
        public static final int FACE_DETECT_NO_SIMSCORE = -2;

        /**
         * 检测成功
         */
        public static final int FACE_DETECT_SUCCESS = 1;

        /**
         * 检测完成
         */
        public static final int FACE_DETECT_FINISH = 2;

        /**
         * 检测到多张面
         */
        public static final int FACE_ERROR_MORE_FACE_DETECTED = 0x00001005;

        /**
         * 面太大
         */
        public static final int FACE_ERROR_FACE_TOO_LARGE = 0x00001007;

        /**
         * 面太小
         */
        public static final int FACE_ERROR_FACE_TOO_SMALL = 0x00001006;

        /**
         * 角度异常
         */
        public static final int FACE_ERROR_BAD_VIEW = 0x00001004;

        /**
         * 有佩戴口罩
         */
        public static final int FACE_ERROR_WITH_MASK = 0x00001003;

        /**
         * 保存文件
         */
        public static final int FACE_SAVE_SUCCESS = 0x00001001;

        /**
         * 面质量不合格
         */
        public static final int FACE_ERROR_FACE_UNQUALIFIED = 0x00001008;

        /**
         * 样本模版最小边要大于250像素，小于该尺寸可能影响结果。
         */
        public static final int FACE_ERROR_PHOTO_MIN_BORDER_LESS_THAN_250_PIXELS = 0x00001002;

        /**
         * 其他错误
         */
        public static final int FACE_ERROR_OTHER = 0x00001000;

    }

    //计算返回信息
    public static class CallbackMsgID {

        /**
         * CustomFaceCallback only logs notifications with this id and never forwards them.
         */
        public static final int MSG_ID_LOG_RESULT = 0x00004001;
        /**
         * Mapped to FACE_SAVE_SUCCESS whatever its parameters are.
         */
        public static final int MSG_ID_SAVE_RESULT = 0x00004002;   //保存单张图片
        /**
         * paramA holds the detected face count; only counts above one map to a specific status.
         */
        public static final int MSG_ID_CHECK_FACENUM = 0x00005001;  //人脸数
        /**
         * paramA is 1 for a face that is too large and -1 for one that is too small, as
         * CustomFaceCallback maps it.
         */
        public static final int MSG_ID_CHECK_FACESIZE = 0x00005002; //人脸尺寸不合格
        /**
         * Mapped to FACE_ERROR_BAD_VIEW; also the value of
         * FaceRegStatus.FACE_STATUS_ERROR_BAD_POST.
         */
        public static final int MSG_ID_CHECK_FACEPOSE = 0x00005003; //检测到姿态角不合格
        /**
         * Mapped to FACE_ERROR_FACE_UNQUALIFIED.
         */
        public static final int MSG_ID_CHECK_FACEQUALITY = 0x00005004; //检测到面质量不合格
        /**
         * Mapped to FACE_ERROR_WITH_MASK, so callers see 0x1003 rather than this id.
         */
        public static final int MSG_ID_CHECK_FACEMASK = 0x00005005; //检测到该帧人脸存在口罩
    }
}
