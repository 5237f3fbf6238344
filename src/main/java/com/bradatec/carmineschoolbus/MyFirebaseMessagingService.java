/*
 * Turns incoming Firebase data messages into stored and displayed notifications for the parent
 * app. onMessageReceived takes the "message" value from the data map and passes it to
 * sendNotification(String). That method labels the message RFID, Pickup, Drop or INFO, using its
 * text and the active student's route time windows, and writes it to the local database. It then
 * calls sendNotification(String, String), which posts a system notification that opens
 * NotificationActivity when tapped. The userLocalStore field is the shared state, and it is
 * assigned at the start of each Firebase callback before it is used.
 */
package com.bradatec.carmineschoolbus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    public static final String ANDROID_CHANNEL_ID = "com.bradatec.carmineschoolbus.ANDROID";
    /**
     * Created anew in onMessageReceived and onNewToken, and read by sendNotification(String),
     * which therefore depends on onMessageReceived having assigned it first.
     */
    UserLocalStore userLocalStore = null;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        userLocalStore = new UserLocalStore(this);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Map<String,String> data= remoteMessage.getData();

        // Only data payloads that carry a "message" key produce anything, and a missing key ends
        // the call with nothing stored or shown.
        String message_type = data.get("message");
        if (message_type == null)
            return;

        sendNotification(data.get("message"));
    }

    /**
     * The local "title" value goes only into the database row, while the system notification is
     * titled with the app name.
     */
    private void sendNotification(String messageBody) {
        String title = "title";

        Log.d(TAG, "sendNotification: " + messageBody);

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // The selected student id keys the database row, while the active student object supplies
        // the route windows, so the two are read separately.
        String studentId = userLocalStore.getSelectedStudent();
        Students student = userLocalStore.getActiveStudent();
        boolean pickupEnabled = false;
        boolean dropEnabled = false;

        // Pickup and Drop check against the current time
        if ( student != null ){

            // Empty strings stand for a missing route, so the length test below can reject a
            // student who lacks either route.
            String pickupStartTime = "";
            String pickupEndTime = "";
            String dropStartTime = "";
            String dropEndTime = "";
            if ( userLocalStore.getActiveStudent().pickupRoute != null ) {
                pickupStartTime = userLocalStore.getActiveStudent().pickupRoute.startTime;
                pickupEndTime = userLocalStore.getActiveStudent().pickupRoute.endTime;
            }

            if (userLocalStore.getActiveStudent().dropRoute != null) {
                dropStartTime = userLocalStore.getActiveStudent().dropRoute.startTime;
                dropEndTime = userLocalStore.getActiveStudent().dropRoute.endTime;
            }
            // All four times must be present, so a student with only a pickup route or only a drop
            // route gets neither flag. The pickup window is tested first, so a time that falls
            // inside both windows counts as Pickup, and Drop is chosen only when the time is
            // outside the pickup window but inside the drop window.
            if ( pickupStartTime.length() > 0 && pickupEndTime.length() > 0 && dropStartTime.length() > 0 && dropEndTime.length() > 0 ){
                if (Utils.inTimeRange(pickupStartTime, pickupEndTime, Utils.getCurrentTime())) {
                    pickupEnabled = true;
                    Log.d(TAG, "Pickup enabled for " + student.name);
                }else if (Utils.inTimeRange(dropStartTime, dropEndTime, Utils.getCurrentTime())) {
                    dropEnabled = true;
                    Log.d(TAG, "Drop enabled" + student.name );
                }
            }

        }

        String messageType;
        // The text test comes before the time windows, so "Card SWIPE at gate" is typed RFID even
        // during pickup hours. A message with no "swipe" outside both windows becomes INFO.
        if ( messageBody.toLowerCase().contains("swipe"))
            messageType = "RFID";
        else if ( pickupEnabled )
            messageType = "Pickup";
        else if ( dropEnabled )
            messageType = "Drop";
        else
            messageType = "INFO";

        // insert and send the text
        dbHelper.insertNotification( studentId, messageType, title, messageBody );
        // The helper is opened for this one insert and closed before the notification is posted.
        dbHelper.close();

        sendNotification(getResources().getString(R.string.app_name), messageBody);
    }

    /**
     * Posts a high-priority notification with sound, green light and the bus icon that opens
     * NotificationActivity and dismisses itself when tapped.
     */
    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, NotificationActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an already running NotificationActivity is brought
        // forward and activities above it are cleared, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                0);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setSound(defaultSoundUri)
                .setContentText(body)
                .setSound(defaultSoundUri)
                .setLights(Color.GREEN, 300, 100)
                .setSmallIcon(R.mipmap.ic_launcher_bus)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_bus))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification is shown only through a channel, so the channel is
        // created before notify. Creating a channel whose ID already exists does not change its
        // importance afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel androidChannel = new NotificationChannel (ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if ( notificationManager != null )
                notificationManager.createNotificationChannel(androidChannel);

            Log.d( TAG, "Android chanel setting for notification, android version : " + Build.VERSION.SDK_INT);
        }else {
            Log.d( TAG, "Android No Channel Notification, android version : " + Build.VERSION.SDK_INT);
        }

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        if ( notificationManager != null )
            notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Posts a plainer notification on the same channel ID and the same id 0, so it replaces
     * whatever sendNotification last showed.
     */
    void showNotificationNew(String title, String body) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("School Bus App Channel");

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),ANDROID_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_bus)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);

        Intent resultIntent = new Intent(getApplicationContext(), MyFirebaseMessagingService.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        mNotificationManager.notify(0, builder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        userLocalStore = new UserLocalStore(this);
        // A non-null token that differs from the stored key clears the stored key, and the new
        // token itself is only logged here, not saved.
        if ( token != null && !token.equals(userLocalStore.getFcmKey()) ){
            Log.d(TAG,"Making FCM Token null");
            userLocalStore.setFcmKey(null);
        }

        Log.d(TAG, "Refreshed Token: " + token);
    }
}
