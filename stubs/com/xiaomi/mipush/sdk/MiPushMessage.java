/*
 * Stand-in for Xiaomi MiPush's MiPushMessage (com.xiaomi.mipush.sdk): a received push message.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    /**
     * No code here fills these: getters give null and getExtra an empty map.
     */
    private String content;
    private String title;
    private String topic;
    private String alias;
    private String userAccount;
    private final HashMap<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
