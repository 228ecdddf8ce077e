/*
 * XStream binding for a CMSearchResult reply listing the recorded files that matched a search: a
 * match count and a list of elements, each giving type, file name, size in bytes, time span,
 * channel and stream type. The count and the list are separate fields, and nothing here checks
 * that they agree; in the sample numOfMatches is 2, with two matchElement entries.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("CMSearchResult")
public class CGIGetImageNameResponseBean {
    /**
     * <CMSearchResult version="2.0">
     <numOfMatches>2</numOfMatches>
     <matchList>
     <matchElement>
     <type>plan</type>
     <fileName>1a0bf4b8b59a4eebb67ff55cbe26d963</fileName>
     <fileSize>12926</fileSize>
     <timeSpan>
     <startTime>2017-07-20T16:18:57</startTime>
     <endTime>2017-07-20T16:18:57</endTime>
     </timeSpan>
     <chanNo>0</chanNo>
     <streamType>missSub</streamType>
     </matchElement>
     <matchElement>
     <type>plan</type>
     <fileName>3db2fd4507474a248beb4d0d2ea0ad6f</fileName>
     <fileSize>3077</fileSize>
     <timeSpan>
     <startTime>2017-07-20T16:18:22</startTime>
     <endTime>2017-07-20T16:18:22</endTime>
     </timeSpan>
     <chanNo>0</chanNo>
     <streamType>missSub</streamType>
     </matchElement>
     </matchList>
     </CMSearchResult>
     */
    /*
    * 搜索响应信息
    * @type String@required@plan			随时录像
       定时                    定时录像
       移动                 移动录像
       报警                报警录像
       动测或报警           动测温报警
       停车录像             停车录像
       M卡录像              M卡录像
    * 搜索响应信息
    * @fileName String@unbounded 关键字
    * @fileSize String@unbounded 文件大小 (单位byte)
    * @startTime String@unbounded 录像文件开始时间
    * @endTime String@unbounded 录像文件结束时间
    * @streamTypem missSub(String@unbounded)子码流
    * @streamTypem missMain(String@unbounded)主码流

    */
    private int numOfMatches;//事件搜索到的结果个数
    /**
     * A wrapped collection: items sit inside one matchList element, and the alias on MatchElement
     * names each item matchElement, as in the sample.
     */
    @XStreamAlias("matchList")
    private List<MatchElement> matchElements;

    public List<MatchElement> getMatchElements() {
        return matchElements;
    }

    public int getNumOfMatches() {
        return numOfMatches;
    }

    public void setMatchElements(List<MatchElement> matchElements) {
        this.matchElements = matchElements;
    }

    public void setNumOfMatches(int numOfMatches) {
        this.numOfMatches = numOfMatches;
    }

    /**
     * One matching file; fields map to child elements by their own names, so type, fileName,
     * fileSize, timeSpan, chanNo and streamType must match the reply's element names exactly.
     */
    @XStreamAlias("matchElement")
    public static class MatchElement {
        private int chanNo;
        private String fileName;
        /**
         * An int, so a size such as 12926 bytes parses directly, while a size above
         * Integer.MAX_VALUE does not fit.
         */
        private int fileSize;
        /**
         * Holds values such as missMain or missSub as sent; nothing here converts them.
         */
        private String streamType;
        private String type;
        private TimeSpan timeSpan;

        public int getChanNo() {
            return chanNo;
        }

        public String getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getStreamType() {
            return streamType;
        }

        public TimeSpan getTimeSpan() {
            return timeSpan;
        }

        public String getType() {
            return type;
        }

        public void setChanNo(int chanNo) {
            this.chanNo = chanNo;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public void setTimeSpan(TimeSpan timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
