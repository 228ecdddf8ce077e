/*
 * Builds a request made of a serial string and a list of parameter entries. Each entry gives a
 * channel, a stream and an info object that selects either a file name or a time range. The two
 * factory methods fill the info with TYPE_BY_FILE or TYPE_BY_TIME and hand it to
 * createRequestBean, which always builds a list of exactly one entry. Time and File are nested
 * classes of this file, so File here is not java.io.File.
 */
package com.mobile.tdp2pprosdk.bean;

import java.util.ArrayList;

public class RequestVodEndpointBean {

    /**
     * The factories write these into the info type: createRequestBeanByFileInfo sets 0 and
     * createRequestBeanByTimeInfo sets 1. A reader can check that value to tell whether the file
     * or the time part is filled in.
     */
    public static int TYPE_BY_FILE = 0;
    public static int TYPE_BY_TIME = 1;

    private String sn;
    /**
     * No factory sets it, so the beans they build keep the default 0 until setConnType is called.
     */
    private int connType;
    private ArrayList<RequestVodEndpointParam> params;

    public static RequestVodEndpointBean createRequestBeanByFileInfo(String sn, int channel, int stream, String filename) {

        RequestVodEndpointInfo info = new RequestVodEndpointInfo();
        info.setType(TYPE_BY_FILE);
        // Wraps the name in the nested File class. No file system access happens, and a null
        // filename is stored as null.
        File file = new File(filename);
        info.setFile(file);

        return createRequestBean(sn, channel, stream, info);
    }

    public static RequestVodEndpointBean createRequestBeanByTimeInfo(String sn, int channel, int stream, long startTime, long endTime, long seekTime, int type) {

        RequestVodEndpointInfo info = new RequestVodEndpointInfo();
        info.setType(TYPE_BY_TIME);
        // The four values are stored as given, with no ordering check. For example, startTime 100,
        // endTime 200, seekTime 150 and type 0 all land unchanged in Time. The last argument
        // becomes Time.type, which is separate from the info type set just above.
        Time time = new Time(startTime, endTime, seekTime, type);
        info.setTime(time);

        return createRequestBean(sn, channel, stream, info);
    }

    /**
     * A public entry point that also accepts an info built elsewhere. The channel and stream go
     * into the single parameter entry, while sn goes onto the bean itself.
     */
    public static RequestVodEndpointBean createRequestBean(String sn, int channel, int stream, RequestVodEndpointInfo info) {

        RequestVodEndpointBean bean = new RequestVodEndpointBean();
        bean.setSn(sn);

        ArrayList<RequestVodEndpointParam> params = new ArrayList<>();
        RequestVodEndpointParam param = new RequestVodEndpointParam(channel, stream, info);
        param.setChannel(channel);
        params.add(param);
        bean.setParams(params);

        return bean;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public ArrayList<RequestVodEndpointParam> getParams() {
        return params;
    }

    public void setParams(ArrayList<RequestVodEndpointParam> params) {
        this.params = params;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Private and static, so outside this class entries are reached only through the list from
     * getParams. Outside code cannot construct them or name their type.
     */
    private static class RequestVodEndpointParam {

        private int channel;
        private int stream;
        private RequestVodEndpointInfo info;

        public RequestVodEndpointParam() {

        }

        public RequestVodEndpointParam(int channel, int stream, RequestVodEndpointInfo info) {

            this.channel = channel;
            this.stream = stream;
            this.info = info;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public RequestVodEndpointInfo getInfo() {
            return info;
        }

        public void setInfo(RequestVodEndpointInfo info) {
            this.info = info;
        }

        public int getStream() {
            return stream;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }
    }

    private static class RequestVodEndpointInfo {

        private int type;
        private Time time;
        private File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private static class Time {

        private long startTime;
        private long endTime;
        private long seekTime;
        private int type;

        public Time() {

        }

        public Time(long startTime, long endTime, long seekTime, int type) {

            this.startTime = startTime;
            this.endTime = endTime;
            this.seekTime = seekTime;
            this.type = type;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getSeekTime() {
            return seekTime;
        }

        public void setSeekTime(long seekTime) {
            this.seekTime = seekTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private static class File {

        private String filename;

        public File() {

        }

        public File(String filename) {

            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
