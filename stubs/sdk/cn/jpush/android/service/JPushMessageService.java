// Stand-in for the JPush SDK's callback service (see cn.jpush.android.api.JPushInterface): the callbacks the
// app overrides, and the notification the SDK would show for a message.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onRegister(Context context, String registrationId) {}

    public Notification getNotification(Context context, NotificationMessage message) {
        if (context == null) return new Notification();
        String channel = message != null && message.notificationChannelId != null ? message.notificationChannelId : "default";
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message != null ? message.notificationTitle : null)
                .setContentText(message != null ? message.notificationContent : null)
                .build();
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
}
