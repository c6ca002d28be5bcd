/*
 * Broadcast receiver that starts NotificationGenerateService when the stored "isServiceStart" flag
 * is true, then stores that flag as true again.
 */
package com.caldara.convertor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldara.convertor.prefs.UserPreferences;
import com.caldara.convertor.service.NotificationGenerateService;

public class ConnectionReceiver extends BroadcastReceiver {
    UserPreferences prefManager;
    boolean serviceStarted;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefManager = UserPreferences.getInstance(context);
        // With no stored value the default is true, so the first broadcast received starts the
        // service.
        serviceStarted = prefManager.getBoolean("isServiceStart", true);
        if (serviceStarted) {
            serviceStarted = false;
            startNotificationService(context);
            prefManager.putBoolean("isServiceStart", true);

        }

    }
    /**
     * Sends an explicit intent to NotificationGenerateService through startService.
     */
    private void startNotificationService(Context context) {
        Intent notificationService = new Intent(context, NotificationGenerateService.class);
        context.startService(notificationService);
    }
}
