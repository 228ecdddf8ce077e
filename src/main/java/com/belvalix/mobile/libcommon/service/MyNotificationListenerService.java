/*
 * Watches posted and removed status-bar notifications and returns early for any whose lowercased
 * package name lacks the watched package string. For matching ones it only logs, and a posted
 * notification with id 1000 is not logged.
 */
package com.belvalix.mobile.libcommon.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.belvalix.mobile.libcommon.utils.Log;

public class MyNotificationListenerService extends NotificationListenerService {

   @Override
   public void onNotificationPosted(StatusBarNotification sbn) {
       if (sbn.getPackageName().toLowerCase().contains("com.watchman.mobile") != true) {
           return;
       }

       if (sbn.getId() != 1000) {
          Log.e("############## onNotificationPosted");
      }
   }

   @Override
   public void onNotificationRemoved(StatusBarNotification sbn) {
       // Logged for every removal, before the package filter is applied.
       Log.e("############## onNotificationRemoved");

       if (sbn.getPackageName().toLowerCase().contains("com.watchman.mobile") != true) {
           return;
       }
       sbn.getId();
   }
}
