package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (push can't be had here): as the real one, it
 * reads the intent the platform starts it with: a data message (MESSAGING_EVENT, its extras the
 * data) goes to onMessageReceived, a new token (NEW_TOKEN, extra "token") to onNewToken. A run
 * starts it with those intents or calls the two methods itself.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            final RemoteMessage.Builder message = new RemoteMessage.Builder("app");
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    message.addData(key, String.valueOf(intent.getExtras().get(key)));
                }
            }
            onMessageReceived(message.build());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
