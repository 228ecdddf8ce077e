/*
 * Stand-in for the JPush push SDK's result of a tag or alias request (JPush is not served).
 */
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private int sequence;
    private int errorCode;
    private String alias;
    private String mobileNumber;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }
}
