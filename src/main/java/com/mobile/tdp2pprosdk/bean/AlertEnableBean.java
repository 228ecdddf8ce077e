/*
 * Holds one set of alert settings as plain fields, each with a getter and setter, so other code
 * can fill it in one place and read it in another. No method checks or links values. A count field
 * such as alert_list_count is stored apart from its array, and nothing ties it to that array's
 * length.
 */
package com.mobile.tdp2pprosdk.bean;

public class AlertEnableBean {

    private int chn;
    /**
     * The field name is capitalised while its accessors use audioName, so code that reads fields
     * by name sees AudioName and code that uses the accessors sees audioName. Value, Param and
     * ParamArray follow the same pattern.
     */
    private String AudioName;
    private int stats;
    private int select_type_count;
    private int[] select_type_list;
    private int video_dayId;
    private int video_nightId;
    private int video_style;
    /**
     * Set only through its own setter. A count of 3 beside a two-element alert_list is stored as
     * given, so readers should check the array length before indexing by this count.
     */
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

    public int[] getAlert_list() {
        return alert_list;
    }

    /**
     * Stores the caller's array reference rather than a copy, and the getter hands back that same
     * reference. Later writes to the array by either side show up in this bean. The other array
     * setters work the same way.
     */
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
