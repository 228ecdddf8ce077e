/*
 * Wraps a reply made of a numeric return code, an id, a message and a payload of any type T, and
 * offers isSuccess to test the code. The nested DataBean has the same fields and accessors as
 * AlertEnableBean and is one type that can fill T. The two classes share no code, so a field added
 * to one does not appear in the other.
 */
package com.mobile.tdp2pprosdk.bean;

public class BaseP2PProResponse<T> {

    /**
     * Read by isSuccess. An int starts at 0, so a response whose code was never set reports
     * success.
     */
    private int ret;
    private String id;
    private String message;
    /**
     * The caller chooses the payload type, for example BaseP2PProResponse<DataBean>. It is null
     * until setContent is called and is returned exactly as stored.
     */
    private T content;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * True only when ret is exactly 0: ret 0 gives true, while ret 1 or ret -1 gives false. It
     * ignores message and content, so a successful response may still hold a null payload.
     */
    public boolean isSuccess() {
        return ret == 0;
    }

    /**
     * Static, so it can be created without an enclosing response, as new
     * BaseP2PProResponse.DataBean(). Its fields mirror AlertEnableBean one for one, including the
     * capitalised AudioName, Value, Param and ParamArray, whose accessors use lower-case names.
     */
    public static class DataBean {

        private int chn;
        private String AudioName;
        private int stats;
        private int select_type_count;
        private int[] select_type_list;
        private int video_dayId;
        private int video_nightId;
        private int video_style;
        private int alert_list_count;
        private int[] alert_list;
        private String[] audio_name;
        private String[] audio_fixed_name;
        private int Value;
        private int[] Param;
        private String[] ParamArray;
        private int[] x;
        private int[] y;
        private int result;

        /**
         * These array accessors keep and return the same array reference that was passed in. They
         * make no copy and do no check against alert_list_count.
         */
        public int[] getAlert_list() {
            return alert_list;
        }

        public void setAlert_list(int[] alert_list) {
            this.alert_list = alert_list;
        }

        public int getAlert_list_count() {
            return alert_list_count;
        }

        public void setAlert_list_count(int alert_list_count) {
            this.alert_list_count = alert_list_count;
        }

        public String getAudioName() {
            return AudioName;
        }

        public void setAudioName(String audioName) {
            AudioName = audioName;
        }

        public String[] getAudio_fixed_name() {
            return audio_fixed_name;
        }

        public void setAudio_fixed_name(String[] audio_fixed_name) {
            this.audio_fixed_name = audio_fixed_name;
        }

        public String[] getAudio_name() {
            return audio_name;
        }

        public void setAudio_name(String[] audio_name) {
            this.audio_name = audio_name;
        }

        public int getChn() {
            return chn;
        }

        public void setChn(int chn) {
            this.chn = chn;
        }

        public int[] getParam() {
            return Param;
        }

        public void setParam(int[] param) {
            Param = param;
        }

        public String[] getParamArray() {
            return ParamArray;
        }

        public void setParamArray(String[] paramArray) {
            ParamArray = paramArray;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getSelect_type_count() {
            return select_type_count;
        }

        public void setSelect_type_count(int select_type_count) {
            this.select_type_count = select_type_count;
        }

        public int[] getSelect_type_list() {
            return select_type_list;
        }

        public void setSelect_type_list(int[] select_type_list) {
            this.select_type_list = select_type_list;
        }

        public int getStats() {
            return stats;
        }

        public void setStats(int stats) {
            this.stats = stats;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int value) {
            Value = value;
        }

        public int getVideo_dayId() {
            return video_dayId;
        }

        public void setVideo_dayId(int video_dayId) {
            this.video_dayId = video_dayId;
        }

        public int getVideo_nightId() {
            return video_nightId;
        }

        public void setVideo_nightId(int video_nightId) {
            this.video_nightId = video_nightId;
        }

        public int getVideo_style() {
            return video_style;
        }

        public void setVideo_style(int video_style) {
            this.video_style = video_style;
        }

        public int[] getX() {
            return x;
        }

        public void setX(int[] x) {
            this.x = x;
        }

        public int[] getY() {
            return y;
        }

        public void setY(int[] y) {
            this.y = y;
        }
    }
}
