/*
 * Decodes H.264 or HEVC frames with a MediaCodec decoder that draws straight onto the SurfaceView
 * registered for a channel. createVideo picks a decoder, configures it against that view's surface
 * and allocates h264Buffer. The caller then copies one encoded frame into h264Buffer and calls
 * refreashVideoView with its length, which queues the frame and renders at most one ready output
 * frame. Every failure marks the view with setDecodeType(1), and exceptions also set isCatch,
 * after which frames are ignored. destroyVideo blanks the view through the main-thread handler and
 * then releases the decoder and the buffer.
 */
package com.mobile.wiget.audiovideo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.View;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.nio.ByteBuffer;

public class HW_VideoPlayer {

    private final String TAG = "HW_VideoPlayer";

    private SurfaceViewEx surfaceView = null;
    private MediaCodec decoder = null;
    private Surface surface = null;
    public byte[] h264Buffer = null;
    private int count = 0;
    /**
     * This is 3145728 bytes, the largest encoded frame that h264Buffer can hold.
     */
    private int MAX_FRAME = 1024 * 1024 * 3;
    MediaCodec.BufferInfo bufferInfo = null;
    /**
     * Evaluates to 125000, the value written as KEY_BIT_RATE in createVideo.
     */
    private int bitRate = 1000 / 8 * 1000;
    private int frameRate = 30;
    private ByteBuffer[] inputBuffers = null;
    private int inputBufferIndex = -1;
    private int outputBufferIndex = -1;
    private MediaFormat mediaFormat = null;
    private MediaCodecInfo mediaCodecInfo;
    /**
     * Counts consecutive calls that found no free input buffer; every successful dequeue resets it
     * to 0.
     */
    private int inputBufferCount;
    private boolean isCatch; //硬解出错后置为true，不再送数据解码

    /**
     * Bound to the main looper, so the visibility changes in MyHandler run on the UI thread no
     * matter which thread calls RefBlackVideo.
     */
    private Handler handler = new MyHandler(Looper.getMainLooper());

    public HW_VideoPlayer() {
    }

    /**
     * Returns 0 on success and -30001 when the view, codec info, decoder, format or input buffers
     * are missing. It returns -30002 for an unsupported codecID or an exception. codecID 21
     * selects video/avc and 23 selects video/hevc.
     */
    public int createVideo(int channelID, int width, int height, int flag, int bitRate, int codecID) {

        surfaceView = BusinessController.getInstance().getSurfaceViewEx(channelID);
        if (surfaceView == null) {
            BCLLog.e(TAG, "surfaceView == null");
            return -30001;
        }
        // 0 marks the view as decoding here; each failure path below sets it back to 1 before
        // returning.
        surfaceView.setDecodeType(0);
        surface = surfaceView.getSurfaceView().getHolder().getSurface();
        h264Buffer = new byte[MAX_FRAME];
        String mime = null;

        switch (codecID) {
            case 21:
                mime = "video/avc";
                break;
            case 23:
                mime = "video/hevc";
                break;
            default:
                surfaceView.setDecodeType(1);
                return -30002;
        }

        try {
            //获取支持该MIME类型的解码器
            mediaCodecInfo = getColorFormate(mime);
            if (mediaCodecInfo == null) {
                BCLLog.e(TAG, "mediaCodecInfo == null");
                surfaceView.setDecodeType(1);
                return -30001;
            }
            // The decoder is created by the exact name found, so the OMX.SEC filter in
            // getColorFormate decides which implementation is used.
            decoder = MediaCodec.createByCodecName(mediaCodecInfo.getName());

            if (decoder == null) {
                BCLLog.e(TAG, "decoder == null");
                surfaceView.setDecodeType(1);
                return -30001;
            }
        } catch (Exception e) {
            BCLLog.e(TAG, "MEDIACODEC_NOT_SUPPORT_HW createDecoderByType mime: " + mime);
            e.printStackTrace();
            surfaceView.setDecodeType(1);
            isCatch = true;
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            return -30002;
        }

        try {
            //创建视频数据包含的格式信息，需要根据实际数据的MIME类型，高，宽
            mediaFormat = MediaFormat.createVideoFormat(mime, width, height);

            if (mediaFormat == null) {
                BCLLog.e(TAG, "mediaFormat == null");
                decoder.stop();
                decoder.release();
                surfaceView.setDecodeType(1);
                return -30001;
            }
            //设置视频码率
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.bitRate);
            //设置帧率
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        } catch (Exception e) {
            BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR createVideoFormat mime=" + mime + "width*height=" + width + "*" + height);
            e.printStackTrace();
            decoder.release();
            decoder = null;
            surfaceView.setDecodeType(1);
            isCatch = true;
            return -30002;
        }


        try {
            //配置解码器，输出到surface上显示
            decoder.configure(mediaFormat, surface, null, 0);
            decoder.start();
        } catch (Exception e) {
            BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR decoder.start");
            BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR surface.isValid()=" + surface.isValid());
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            mediaFormat = null;
            surfaceView.setDecodeType(1);
            RefBlackVideo();
            isCatch = true;
            return -30002;
        }

        try {
            // The input buffers are fetched once and then indexed by dequeueInputBuffer in every
            // refreashVideoView call.
            inputBuffers = decoder.getInputBuffers();
            if (inputBuffers == null) {
                surfaceView.setDecodeType(1);
                return -30001;
            }
        } catch (Exception e) {
            BCLLog.e(TAG, "createVideo MEDIACODEC_TRY_CATCH_ERR start");
            decoder.stop();
            decoder.release();
            decoder = null;
            e.printStackTrace();
            surfaceView.setDecodeType(1);
            isCatch = true;
            return -30002;
        }

        return 0;
    }

    /**
     * 打印支持的颜色格式
     *
     * @param capabilities 解码器能力
     */
    private void showSupportedColorFormat(MediaCodecInfo.CodecCapabilities capabilities) {
        String format = "";
        for (int c : capabilities.colorFormats) {
            format = format + c + "\t";
        }
        BCLLog.i(TAG, "supported color format: " + format);
    }

    /**
     * 判断是否为软件编解码器
     *
     * @param codecName 编解码器名称
     * @return 软件编解码器返回true
     */
    public boolean IsSoftwareCodec(String codecName) {
        // Check for Google software codecs.
        if (codecName.startsWith("OMX.google.")) {
            return true;
        }
        // Codecs without the OMX. prefix are treated as software codecs.
        return !codecName.startsWith("OMX.");
    }

    /**
     * 获取支持该MIME类型的解码器，跳过名称含OMX.SEC的解码器
     *
     * @param mime MIME类型
     * @return 找到的解码器信息，未找到返回null
     */
    public MediaCodecInfo getColorFormate(String mime) {
        // Returns the first decoder in MediaCodecList order that lists mime exactly and whose name
        // does not contain OMX.SEC. Encoders are skipped, and the outer loop stops as soon as
        // codecInfo is set. Null means no codec qualified.
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            boolean isEncoder = info.isEncoder();
            if (isEncoder) {//跳过编码器
                continue;
            }
            String[] types = info.getSupportedTypes();
            boolean found = false;
            for (int j = 0; j < types.length && !found; j++) {
                if (types[j].equals(mime)) {
                    found = true;
                }

            }
            if (!found) {
                continue;
            }
            if (info.getName().indexOf("OMX.SEC") != -1) {
                BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR Codec name:" + info.getName() + "is invalid!");
                continue;
            }
            codecInfo = info;
        }
        return codecInfo;
    }

    public int destroyVideo() {
        int nError = 0;
        BCLLog.i(TAG, "destroyVideo");
        // Must run while h264Buffer is still set, because RefBlackVideo posts the refresh only
        // when the buffer is non-null.
        RefBlackVideo();
        surfaceView.setDecodeType(1);
        //释放资源
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        h264Buffer = null;

        return nError;
    }

    /**
     * size is the number of encoded bytes already placed at the start of h264Buffer. The method
     * also returns 0 when the frame is skipped because isCatch is set or no input buffer is free.
     */
    public int refreashVideoView(int size) {
        int nErrorCode = 0;

        if (isCatch) {
            BCLLog.i(TAG, "NOT_SUPPORT_HW");
            return 0;
        }

        if (h264Buffer == null) {
            BCLLog.e(TAG, "h264Buffer == null");
            nErrorCode = -1;
        } else {
            try {
                // Timeout 0 makes this non-blocking. Worked count: the first eleven misses in a
                // row raise inputBufferCount to 11 and drop each frame with 0; the twelfth sees 11
                // > 10, resets the count to 0 and returns -30003.
                inputBufferIndex = decoder.dequeueInputBuffer(0);
                if (inputBufferIndex < 0) {
                    if (inputBufferCount > 10) {
                        inputBufferCount = 0;
                        return -30003;
                    } else {
                        inputBufferCount++;
                    }
                    return 0;
                }
            } catch (Exception e) {
                BCLLog.e(TAG, "MEDIACODEC_NOT_SUPPORT_HW dequeueInputBuffer");
                e.printStackTrace();
                decoder.release();
                decoder = null;
                h264Buffer = null;
                isCatch = true;
                return -30002;
            }
            inputBufferCount = 0;
            try {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                // clear() resets position and limit, so the frame is copied from offset 0 of the
                // codec buffer.
                inputBuffer.clear();
                inputBuffer.put(h264Buffer, 0, size);

                //解码
                decoder.queueInputBuffer(inputBufferIndex, 0, //offset
                        size, //解码的H.264数据大小
                        count, 0);//表示解码时序，不一定从0开始，根据实际情况来
                // The frame number is passed as the timestamp, so frames get presentation times of
                // 0, 1, 2, … microseconds in arrival order.
                count = count + 1; //该值用于计算pts
            } catch (Exception e) {
                BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR queueInputBuffer");
                e.printStackTrace();
                decoder.release();
                decoder = null;
                h264Buffer = null;
                isCatch = true;
                return -30002;
            }


            bufferInfo = new MediaCodec.BufferInfo();
            //该函数表示从输出队列中取出对象的index
            try {
                // Only one output buffer is drained per call, without waiting, and negative
                // results such as try-again or format-change codes are ignored. A buffer with size
                // 0 is released without being rendered.
                outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    boolean render = bufferInfo.size != 0;
                    //该函数表示将缓存区数据显示出来然后然Surface的堆栈移除该Buffer
                    decoder.releaseOutputBuffer(outputBufferIndex, render);
                }
            } catch (Exception e) {
                BCLLog.e(TAG, "MEDIACODEC_TRY_CATCH_ERR dequeueOutputBuffer");
                e.printStackTrace();
                decoder.release();
                decoder = null;
                h264Buffer = null;
                isCatch = true;
                return -30002;
            }

        }

        return nErrorCode;
    }

    /**
     * Returns 0 without using its arguments, as the zoom, capture and frame methods below also do.
     */
    public int setZoomBigScale(float scale) {
        int nErrorCode = 0;
        return nErrorCode;
    }

    public int setZoomWindowSize(int zsize, int ysize) {
        int nErrorCode = 0;
        return nErrorCode;
    }

    public int setZoomBigMove(int dragX, int dragY) {
        int nErrorCode = 0;
        return nErrorCode;
    }

    public int capturePic(int index, final String filename) {
        int nError = 0;
        return nError;
    }

    public int getYUVFrameDate(byte[] frameByte, int di, int length) {
        int leng = 0;
        return leng;
    }

    /**
     * Callers copy one encoded frame into this array before calling refreashVideoView. It is null
     * before createVideo and after destroyVideo or a decode exception.
     */
    public byte[] getH264Buffer() {
        return h264Buffer;
    }

    public void saveCapturePic(byte[] frameByte, int frameDataLength, String filepath) {
    }

    /**
     * Returns false and posts nothing when h264Buffer is null, which is why destroyVideo calls it
     * before clearing the buffer.
     */
    private boolean RefBlackVideo() {

        boolean bRet = true;
        if (h264Buffer == null) {
            BCLLog.e(TAG, "h264Buffer == null");
            bRet = false;
        } else {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        return bRet;
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Hiding the SurfaceView and then showing it again makes Android destroy and
                    // recreate its surface, which removes the last decoded frame from the screen.
                    if (surfaceView.getSurfaceView().getVisibility() != View.GONE) {
                        surfaceView.getSurfaceView().setVisibility(View.GONE);
                    }

                    if (surfaceView.getSurfaceView().getVisibility() != View.VISIBLE) {
                        surfaceView.getSurfaceView().setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


}
