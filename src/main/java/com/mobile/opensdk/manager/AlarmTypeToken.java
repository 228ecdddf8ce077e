/*
 * Gson type token for OpenAlarm, used to read the JSON copy of an alarm back into an object.
 */
package com.mobile.opensdk.manager;

import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.bean.OpenAlarm;

public class AlarmTypeToken extends TypeToken<OpenAlarm> {

    public final AlarmInfoCallback parent;

    public AlarmTypeToken(AlarmInfoCallback parent) {
        this.parent = parent;
    }
}
