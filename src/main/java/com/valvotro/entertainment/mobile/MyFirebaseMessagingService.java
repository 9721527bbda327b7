/*
 * Handles Firebase Cloud Messaging callbacks: data messages become device notifications, and new
 * tokens are stored and reported. A data message is shown only when the "receive_notification"
 * flag in the "fcm_registration" preferences is true. The payload is then turned into a
 * SplashActivity intent with optional "action", "id" and "site" extras, and NotificationHelper
 * shows a plain or image notification. Its id comes from the "collapse" value, so messages with
 * the same collapse string reuse an id; otherwise it is random. New tokens are written to the same
 * preferences file and sent through AppUtils.updateFcmToken with "add".
 */
package com.valvotro.entertainment.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valvotro.entertainment.mobile.activities.SplashActivity;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Replaced by a new helper each time a notification is shown, so it only ever holds the most
     * recent one.
     */
    private NotificationHelper notificationHelper;
    /**
     * nextInt(900000) gives 0 to 899999; adding 100000 gives an id from 100000 to 999999, always
     * six digits.
     */
    private int randomNotificationId() {
        Random random = new Random();
        return random.nextInt(900000) + 100000;
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        Log.d("ent_FCM", "From: " + from);

        // Messages with an empty data map are only logged here and never produce a notification.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            Log.d("ent_FCM", "Data: " + remoteMessage.getData().toString());

            SharedPreferences prefs = getSharedPreferences("fcm_registration", Context.MODE_PRIVATE);
            // The flag defaults to false, so nothing is shown until it has been stored as true.
            if(prefs.getBoolean("receive_notification",false)){
                showNotification(data);
            }
        }

    }



    /**
     * A payload missing "collapse", "title", "id", "action" or "site" leaves a null that throws on
     * the first length or isEmpty call; the catch below logs it and no notification is shown.
     */
    private void showNotification(Map<String, String> data)
    {
        try{
            String title = data.get("title");
            String image = data.get("image");
            String site = data.get("site");
            String content = data.get("id");
            String content_classification = data.get("action");
            String collapse = data.get("collapse");

            // The logged title is the fixed app name; the payload's "title" is logged as the
            // message, matching how it is passed on below.
            Log.e("ent_FCM", "title: " + "Acme App");
            Log.e("ent_FCM", "message: " + title);
            Log.e("ent_FCM", "site: " + site);
            Log.e("ent_FCM", "content: " + content);
            Log.e("ent_FCM", "content_classification: " + content_classification);

            // Equal collapse strings give equal ids, so a later notification replaces the earlier
            // one. For example "ab" gives 97 + 98 = 195, and so does "ba", since the sum ignores
            // order.
            int collapseId = 0;
            if(collapse.length() > 0) {
                collapseId = sumCharCodes(collapse);
            }
            else {
                collapseId = randomNotificationId();
            }

            // With an empty title, nothing is shown and no intent is built.
            if (!title.isEmpty()){

                Intent notiIntent = new Intent(getApplicationContext(), SplashActivity.class);
                notiIntent.putExtra("from_notification",true);

                // Both branches below add the same extras and make the same calls, so the result
                // does not depend on whether the app is in the foreground.
                if(!NotificationHelper.isAppInForeground(getApplicationContext()))
                {
                    // Each extra is added only when non-empty, so SplashActivity sees a missing
                    // extra rather than an empty string.
                    if(!content_classification.isEmpty()){
                        notiIntent.putExtra("action", content_classification);
                        Log.e("DEBUG_int", "fcmIntentService1 "+content_classification );
                    }

                    if(!content.isEmpty()){
                        notiIntent.putExtra("id", content);
                        Log.e("DEBUG_int", "fcmIntentService2 "+content );
                    }

                    if(!site.isEmpty()){
                        notiIntent.putExtra("site", site);
                        Log.e("DEBUG_int", "fcmIntentService3 "+site );
                    }

                    // TextUtils.isEmpty also accepts null, so a payload without "image" falls back
                    // to the plain notification.
                    if (TextUtils.isEmpty(image)) {
                        showSimpleNotification(getApplicationContext(), "Acme App", title,notiIntent,collapseId);
                    }
                    else
                    {
                        showImageNotification(getApplicationContext(), "Acme App", title,notiIntent, image,collapseId);
                    }

                }
                else
                {
                    if(!content_classification.isEmpty()){
                        notiIntent.putExtra("action", content_classification);
                        Log.e("DEBUG_int", "fcmIntentService1 "+content_classification );
                    }

                    if(!content.isEmpty()){
                        notiIntent.putExtra("id", content);
                        Log.e("DEBUG_int", "fcmIntentService2 "+content );
                    }

                    if(!site.isEmpty()){
                        notiIntent.putExtra("site", site);
                        Log.e("DEBUG_int", "fcmIntentService3 "+site );
                    }

                    if (TextUtils.isEmpty(image)) {
                        showSimpleNotification(getApplicationContext(), "Acme App", title,notiIntent,collapseId);
                    }
                    else
                    {
                        showImageNotification(getApplicationContext(), "Acme App", title,notiIntent, image,collapseId);
                    }

                }


            }
        }
        catch(Exception e){
            Log.e("ent_FCM", "Exception: " + e.getMessage());
        }

    }

    /**
     * NEW_TASK with CLEAR_TASK makes a launch from the notification start SplashActivity as the
     * root of a fresh task, discarding the screens already open.
     */
    private void showSimpleNotification(Context context, String title, String message, Intent intent,int id)
    {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message,intent,id);

    }

    /**
     * Same as showSimpleNotification, but also passes the image URL to the helper.
     */
    private void showImageNotification(Context context, String title, String message, Intent intent, String imageUrl,int id)
    {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showImageNotification(title, message, intent,imageUrl,id);

    }



    /**
     * The token is saved locally before it is reported, so the stored value is present even if the
     * report fails.
     */
    @Override
    public void onNewToken(String token) {
        Log.i("ent_FCM", token);
        saveRegistrationId(token);
        AppUtils.updateFcmToken(token, "add", this);
    }

    /**
     * Uses the same preferences file that holds the "receive_notification" flag; apply writes
     * asynchronously.
     */
    private void saveRegistrationId(String token) {
        SharedPreferences sharedPreferences = getSharedPreferences("fcm_registration", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("registration_id", token);
        editor.apply();

    }


    /**
     * Sums the character codes of the given string.
     *
     * @param str The input string.
     * @return The sum of the character codes.
     */
    public int sumCharCodes(CharSequence str) {
        // The sum is used by showNotification as the notification id. Its value depends only on
        // which characters appear, not on their order.
        int sum = 0;
        for (int i = 0; i < str.length(); i++) {
            sum += (int) str.charAt(i);
        }
        return sum;
    }

}
