/*
 * On process start, runs the base setup, subscribes to the "Global" messaging topic and, on newer
 * systems, registers one notification channel per NotificationChannelType value.
 */
package app.resources;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

import channels.NotificationChannelType;
import core.ApplicationBase;
import androidx.core.app.NotificationManagerCompat;

public abstract class BaseApplication extends ApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();
        // subscribeToTopic returns a Task that nothing waits on, so onCreate goes on while the
        // subscription completes.
        FirebaseMessaging.getInstance().subscribeToTopic("Global");
        // Notification channels exist only from API 26; register one per channel type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat helper = NotificationManagerCompat.from(this);
            for (NotificationChannelType channelType : NotificationChannelType.values()) {
                // For a channel id that already exists, Android updates only details such as its
                // name; lights set here never change an existing channel.
                NotificationChannel channel = new NotificationChannel(channelType.getId(), getString(channelType.getNameRes()), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(getColor(channelType.getColorRes()));
                helper.createNotificationChannel(channel);
            }
        }
    }
}
