/*
 * Runs as the app's playback service: each start command initializes the shared ExoPlayer, and
 * other screens reach the static instance to pause, resume, stop or release it. When the radio
 * plays in the background it becomes a foreground service whose notification shows the current
 * artist and title. UpdateSongInfo stores shortened copies of the song info for two on-screen
 * TextViews and full copies for that notification, and SetTextToViews pushes both out. The static
 * activityChanging flag lets one pause or resume request be skipped during a screen change.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

public class MyService extends Service {

    private final static String TAG = "MyService"; //Use for logging


    /**
     * Attached through SetTextViews; they stay null until then, and SetTextToViews skips them
     * while null.
     */
    private TextView artist_View = null;
    private TextView title_View = null;
    /**
     * Full artist and title for the notification; null until set, then replaced with placeholder
     * strings by setInfoForNotification while empty.
     */
    private String currentArtistNotif;
    private String currentTitleNotif;
    /**
     * Copies cut to fit the TextViews, at most 40 characters each.
     */
    private String currentTitleGLAct = "";
    private String currentArtistGLAct = "";
    /**
     * Shared by the foreground notification from onCreate and the updates in SetTextToViews, so
     * each update replaces the same notification.
     */
    private final String CHANNEL_ID = "nebula_channel_01";
    private final int notificationID = 41318;

    //Service class public instance
    public static MyService instance;

    //If activity is changing
    public static boolean activityChanging = false;


    /**
     * Builds the tap action as a back stack of MainMenuActivity's parents, then MainMenuActivity,
     * then RadioFragmentActivity on top, so a tap opens the radio screen with the main menu behind
     * it; request code 0 is reused on every call.
     */
    private PendingIntent createIntent() {
        Intent notificationIntent = new Intent(this, MainMenuActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainMenuActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addNextIntent(new Intent(this, RadioFragmentActivity.class));
        return stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Goes foreground only when the radio runs in the background; otherwise it stays a plain
     * started service with no notification. Placeholders are filled in first because the title
     * fields may still be null on first creation.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //if user is using radio fragment in background, show notification
        if (RadioFragmentActivity.radioBackground) {
            //Prepare notification
            setInfoForNotification();
            PendingIntent pendingIntent = createIntent();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_icon) //set icon for notification
                    .setContentTitle(currentArtistNotif) //set title of notification
                    .setContentText(currentTitleNotif)//this is notification message
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(currentTitleNotif))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentIntent(pendingIntent) // Set the intent that will fire when the user taps the notification
                    .setAutoCancel(true); // makes auto cancel of notification
            // The channel is registered on every creation; registering an existing channel ID
            // again does not change its importance.
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            // Uses the same notificationID that SetTextToViews later posts to, so later updates
            // edit this notification.
            startForeground(notificationID, builder.build());
        }
        Log.i(TAG, "MyService onCreate");
        // Set on every creation, including a recreation after START_STICKY; PlayListActivity calls
        // the service through this reference.
        instance = this;
    }

    /**
     * Binding is not supported; callers use the static instance instead.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Service onBind");
        return null;
    }

    /**
     * Runs on every start request, so the player is initialized again each time, and any pending
     * activityChanging skip is cleared. START_STICKY asks the system to recreate the service after
     * it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "Service onStartCommand");

        //Initialize the player
        InitializeExoplayer();
        activityChanging = false;

        //Return status
        return START_STICKY;
    }

    //Initialize exoplayer
    private void InitializeExoplayer() {
        Log.i(TAG, "Service Initialize exoplayer..");
        ExoPlayerHandler.GetExoplayerhandler().initializeExoPlayer();
    }

    //Pause exoplayer
    public void PauseExoplayer() {
        Log.i(TAG, "Service Pause exoplayer.." + activityChanging);

        // A back press sets activityChanging, and the next pause or resume call only clears it and
        // leaves the player alone. For example, PlayListActivity's onPause after a back press does
        // not pause playback. Each call consumes at most one flag.
        if (activityChanging) {
            activityChanging = false;
        } else {
            ExoPlayerHandler.GetExoplayerhandler().PauseExoplayer();
        }
    }

    //Resume exoplayer
    public void ResumeExoplayer() {
        Log.i(TAG, "Service Resume exoplayer.." + activityChanging);

        // Same one-shot skip as in PauseExoplayer.
        if (activityChanging) {
            activityChanging = false;
        } else {
            ExoPlayerHandler.GetExoplayerhandler().ResumeExoplayer();
        }
    }


    //Stop exoplayer
    public void StopExoplayer() {
        Log.i(TAG, "Service Stop exoplayer..");
        ExoPlayerHandler.GetExoplayerhandler().StopExoplayer();
    }

    //Release exoplayer
    public void ReleaseExoplayer() {
        Log.i(TAG, "Service Release exoplayer..");
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
    }


    /**
     * Leaves the foreground state, which removes the notification, only when onCreate entered it;
     * then it stops the service.
     */
    public void StopMyService() {
        if (RadioFragmentActivity.radioBackground) {
            stopForeground(true);
        }
        stopSelf();
    }

    /**
     * Needs MainMenuActivity.g_BaseActivity to be set, because its context loads the font. The
     * stored text is applied at once, so views attached after a song change still show it.
     */
    public void SetTextViews(TextView artist_TextView, TextView title_TextView) {
        artist_View = artist_TextView;
        title_View = title_TextView;
        artist_View.setTypeface(ResourcesCompat.getFont(MainMenuActivity.g_BaseActivity.getContext(), R.font.carter_one));
        title_View.setTypeface(ResourcesCompat.getFont(MainMenuActivity.g_BaseActivity.getContext(), R.font.carter_one));
        SetTextToViews();
    }


    /**
     * Both arguments must be non-null. A 50-character title shows its first 40 characters on
     * screen and appears in full in the notification. A 45-character artist becomes 46 characters
     * with the colon, so the view gets its first 39 characters plus a colon, 40 in all. An empty
     * artist gets no colon.
     */
    public void UpdateSongInfo(String songTitle, String artist) {
        //Check for artist name and title
        if (songTitle.length() < 40) {
            currentTitleGLAct = songTitle;
        } else {
            currentTitleGLAct = songTitle.substring(0, 40);
        }
        if (!artist.isEmpty()) {
            artist = artist + ":";
        }
        currentArtistNotif = artist;
        if (currentArtistNotif.length() < 40) {
            currentArtistGLAct = currentArtistNotif;
        } else {
            currentArtistGLAct = currentArtistNotif.substring(0, 39) + ":";
        }
        //Set title
        currentTitleNotif = songTitle;
        SetTextToViews();
    }

    /**
     * Also reposts the notification under notificationID, at default priority, when the radio is
     * in the background; otherwise only the views and the stored strings change.
     */
    private void SetTextToViews() {
        if (artist_View != null && currentArtistGLAct != null)
            artist_View.setText(currentArtistGLAct);
        if (title_View != null && currentTitleGLAct != null)
            title_View.setText(currentTitleGLAct);
        setInfoForNotification();
        if (RadioFragmentActivity.radioBackground) {
            PendingIntent pendingIntent = createIntent();
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_icon) //set icon for notification
                    .setContentTitle(currentArtistNotif) //set title of notification
                    .setContentText(currentTitleNotif)//this is notification message
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(currentTitleNotif))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent) // Set the intent that will fire when the user taps the notification
                    .setAutoCancel(true) // makes auto cancel of notification
                    .build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (null != notification) {
                notificationManager.notify(notificationID, notification);
            }
        }
    }


    /**
     * Turns null fields into empty strings, then fills empty ones from one of two pairs of
     * placeholder resources, chosen by whether audio focus was lost. The placeholder is written
     * into the field and stays there until UpdateSongInfo replaces it.
     */
    private void setInfoForNotification() {
        if (currentTitleNotif == null) {
            currentTitleNotif = "";
        }
        if (currentArtistNotif == null) {
            currentArtistNotif = "";
        }

        if (!MusicHandlerRadio.audiofocus_loss) {
            if (currentTitleNotif.length() < 1) //check for title
                currentTitleNotif = getResources().getString(R.string.yy1);
            if (currentArtistNotif.length() < 1) //check for artist
                currentArtistNotif = getResources().getString(R.string.yy2);
        } else {
            if (currentTitleNotif.length() < 1) //check for title
                currentTitleNotif = getResources().getString(R.string.yy3);
            if (currentArtistNotif.length() < 1) //check for artist
                currentArtistNotif = getResources().getString(R.string.yy4);
        }
    }


    @Override
    public void onDestroy() {
        Log.i(TAG, "Service onDestroy");
        super.onDestroy();

    }


    /**
     * Runs when the app is swiped out of recents. It releases the player; in background-radio mode
     * it also gives up audio focus and removes the notification, then stops the service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) { //clear from recents
        super.onTaskRemoved(rootIntent);

        Log.i(TAG, "Service onTaskRemoved/ Exoplayer release");
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer(); //release ExoPlayer
        if (RadioFragmentActivity.radioBackground) { //if radio is running at background
            if (MainMenuActivity.musicHandlerRadio != null) { //if radio is running
                MainMenuActivity.musicHandlerRadio.closeFocus(); //release audiofocus.
            }
            stopForeground(true); //remove notification
        }
        stopSelf(); //stop service
    }
}
