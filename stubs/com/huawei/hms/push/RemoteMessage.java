/*
 * Stand-in for Huawei HMS Core's RemoteMessage (com.huawei.hms.push): a received push message
 * whose data is a JSON text.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private String data;

    public String getData() {
        return data;
    }
}
