/*
 * Turns Firebase data messages into a single system notification. onMessageReceived handles only
 * messages whose data map is non-empty: it stores the "key_2" value in link, and getImage copies
 * title, content, imageUrl and body into the static Config fields. Work then moves to the main
 * thread, where either a notification is posted straight away or Picasso loads the image into
 * target, whose callbacks post it with or without the bitmap. sendNotification reads link and
 * Config after that hop, so a second message arriving before the image loads overwrites what the
 * first one will show.
 */
package prineren;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import prineren.essms_essms.Config.Config;
import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.activity.VisitorMeeting;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingServ";

    /**
     * Raw "key_2" value of the latest message; it is copied into link and may be null when the key
     * is absent.
     */
    private String obj = "";
    /**
     * Decides which activity the notification opens; sendNotification reads it later, on the main
     * thread, not during onMessageReceived.
     */
    private String link = "";

    /**
     * Strong references to targets while Picasso is loading into them; touched on the main thread only.
     */
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    @Override
    public void onNewToken(String s) {
        Log.e("NEW_TOKEN", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("adarsh", "true");
        if (remoteMessage.getData() != null) {
            Log.e("DataReced", "true");

            // Messages with an empty data map post nothing here.
            if (remoteMessage.getData().size() > 0) {
                // Reset for each message so an earlier "key_2" value does not carry over when this
                // message lacks the key.
                link = "";
                Log.e("GetData", String.valueOf(remoteMessage.getData()));
                obj = remoteMessage.getData().get("key_2");
                if (obj != null) {
                    try {
                        link = obj;
                    } catch (Exception e) {
                        link = "";
                        e.printStackTrace();
                    }
                }
                // A notification is posted once the image has loaded, or without an image when
                // there is none or it fails to load.
                getImage(remoteMessage);
            }
        }
        Log.e("response", String.valueOf(remoteMessage));
    }

    // Shows the notification once the large image has been loaded
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Drops the reference kept in PENDING_TARGETS for the duration of the load.
            PENDING_TARGETS.remove(this);
            sendNotification(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            PENDING_TARGETS.remove(this);
            // A failed load still posts the notification, without a picture.
            sendNotification(null);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * bitmap may be null, in which case the big-picture style and large icon are simply left
     * without an image.
     */
    private void sendNotification(Bitmap bitmap) {
        NotificationCompat.BigPictureStyle bigS = new NotificationCompat.BigPictureStyle();
        bigS.bigPicture(bitmap);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
        Log.e("Key2", link);

        // Only the exact value "Visitor" opens VisitorMeeting; for example, "visitor" or an empty
        // key_2 falls back to MainActivity.
        if (!link.equals("") && link.equals("Visitor")) {
            resultIntent = new Intent(getApplicationContext(), VisitorMeeting.class);
        }

        // If the target activity is already on the back stack, activities above it are cleared and
        // the existing instance is reused.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);
        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "eSSMS";
        String channel = CHANNEL_ID;
        // Notification channels exist only from Android O (API 26); creating a channel whose id
        // already exists leaves that channel's settings in place.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel chan1 = new NotificationChannel(channel, "Notification", NotificationManager.IMPORTANCE_MAX);
            chan1.setDescription("Game Notifications");
            chan1.enableLights(true);
            chan1.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            chan1.enableVibration(true);
            mNotifyManager.createNotificationChannel(chan1);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel);

        mBuilder
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(Config.title)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(Config.Body)
                .setContentIntent(resultPendingIntent)
                .setStyle(bigS)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        mNotifyManager.notify(1, mBuilder.build());
    }

    /**
     * Keys missing from the data map leave the matching Config field null, for example a null
     * content title.
     */
    private void getImage(final RemoteMessage da) {
        Map data = da.getData();

        Config.title = (String) data.get("title");
        Config.content = (String) data.get("content");
        Config.imageUrl = (String) data.get("imageUrl");
        Config.Body = (String) data.get("body");
        da.getData();
        if (da.getData() != null) {
            // Picasso's into(Target) must be called on the main thread, which is why the load is
            // posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null, empty or whitespace-only URL such as "  " skips loading and posts
                    // the notification without an image.
                    if (Config.imageUrl == null || Config.imageUrl.trim().isEmpty()) {
                        sendNotification(null);
                        return;
                    }
                    // Picasso keeps only a weak reference to a Target, so this set holds it until
                    // one of its callbacks runs.
                    PENDING_TARGETS.add(target);
                    Picasso.with(getApplicationContext()).load(Config.imageUrl)
                            .into(target);
                }
            });
        }

    }

}
