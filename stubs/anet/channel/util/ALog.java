/*
 * Stand-in for the Aliyun network channel's log switch (the channel library is not served).
 */
package anet.channel.util;

public class ALog {
    public static void setPrintLog(boolean print) {
    }
}
