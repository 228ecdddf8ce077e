/*
 * XStream binding for a CMSearchDescription request that searches recorded files by channel, time
 * span, content type, record type, query type and stream type, with paging through maxResults and
 * searchResultPostion. Fields without aliases map to elements of the same name. The sample's
 * searchID, metadataList and sortByKeyFactor have no field here, so they are neither read nor
 * written.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("CMSearchDescription")
public class CGIGetImageNameBean {
    /**
     *  <CMSearchDescription>
     <searchID>11</searchID>
     <channelID>0</channelID>
     <timeSpanList>
     <timeSpan>
     <startTime>2017-07-20T00:00:00</startTime>
     <endTime>2017-07-20T23:59:59</endTime>
     </timeSpan>
     </timeSpanList>
     <maxResults>256</maxResults>
     <searchResultPostion>0</searchResultPostion>
     <contentTypeList>
     <contentType>plan</contentType>
     </contentTypeList>
     <RecTypeList>
     <recType>timing</recType>
     </RecTypeList>
     <metadataList>
     <metadataDescriptor/>
     </metadataList>
     <sortByKeyFactor>
     <orderIDs>
     <orderID>-1</orderID>
     </orderIDs>
     <orderByStreamType/>
     </sortByKeyFactor>
     <queryType>0</queryType>
     <streamType>missMain</streamType>
     </CMSearchDescription>
     */
    private int maxResults;
    /**
     * In the sample, these paging values ask for at most 256 results starting at position 0; the
     * field name is spelled like the element so that XStream matches it.
     */
    private int searchResultPostion;
    /**
     * A String, so element text such as 0 stays text rather than being parsed as a number.
     */
    private String channelID;
    /**
     * A regular collection: its items are nested inside one timeSpanList element.
     */
    @XStreamAlias("timeSpanList")
    private List<TimeSpan> timeSpans;
    /**
     * An implicit collection whose item name is contentTypeList, so each ContentType is written as
     * its own contentTypeList element directly under the root, matching the wrapper in the sample;
     * RecTypeList below works the same way.
     */
    @XStreamImplicit(itemFieldName = "contentTypeList")
    private List<ContentType> contentType;
    @XStreamImplicit(itemFieldName = "RecTypeList")
    private List<RecType> recTypeLists;

    private int queryType;
    private  String streamType;//"missMain"  "missSub"  "missGuardAlarm": 哨兵事件  "missVMDAlarm":  动体事件

    public String getChannelID() {
        return channelID;
    }

    public List<ContentType> getContentType() {
        return contentType;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public int getQueryType() {
        return queryType;
    }

    public List<RecType> getRecTypeLists() {
        return recTypeLists;
    }

    public int getSearchResultPostion() {
        return searchResultPostion;
    }

    public String getStreamType() {
        return streamType;
    }

    public List<TimeSpan> getTimeSpans() {
        return timeSpans;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setContentType(List<ContentType> contentType) {
        this.contentType = contentType;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setRecTypeLists(List<RecType> recTypeLists) {
        this.recTypeLists = recTypeLists;
    }

    public void setSearchResultPostion(int searchResultPostion) {
        this.searchResultPostion = searchResultPostion;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setTimeSpans(List<TimeSpan> timeSpans) {
        this.timeSpans = timeSpans;
    }
}
