/*
 * Stand-in for HeyTap (OPPO) push's older AppPushService (com.heytap.mcssdk, mcssdk 2.x): the
 * base of the app's second OPPO push service, with the same callbacks as PushService.
 */
package com.heytap.mcssdk;

public class AppPushService extends PushService {
}
