/*
 * Runs the phone-side screen of a remote-display cast session and the buttons and menu around it.
 * On creation it finds the cast device, either from the selected route when the local cast service
 * already exists or from the launching intent's "CastDevice" extra. It starts the presentation
 * service only when none is running. A media-router callback, registered with discovery, watches
 * for the route being unselected; it then stops playback and the service and returns to the main
 * menu. Shared static flags in SettingsHandlerNebula, MainMenuActivity and MyService carry state
 * between this screen, the presentation and other activities.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.Status;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.IBaseActivity;
import lanrito.nebula.musicvisualizer.contexts.InAppActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

/**
 * Implementing IBaseActivity lets this instance be stored in MainMenuActivity.g_BaseActivity, so
 * the presentation can get a Context from it through getContext.
 */
public class CastRemoteDisplayActivity extends InAppActivity implements IBaseActivity {
    /**
     * The same ID feeds the route selector's control category and the startService call, so the
     * routes offered and the receiver the service launches always agree.
     */
    public static final String CAST_ID = "CAST_APP_ID_PLACEHOLDER";
    private MediaRouter mMediaRouter;
    private MediaRouteSelector mMediaRouteSelector;
    /**
     * Set in onCreate; cleared on a session error and in DestroyActivity.
     */
    private CastDevice mCastDevice;
    final static int colorWhite = 0xffffffff;
    final static int colorBlack = 0xff000000;

    private String APP_NAME;
    private final String URL_FB = "https://social.example/pages/appmaker";
    private final String TAG = "CastRDisplayActivity2";
    private static final String PACKAGE_NAME = "morph.galaxyf";

    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the current activity.
        SettingsHandlerNebula.currentActivity = 2;
        APP_NAME = getString(R.string.app_name);
        // Must be set before startCastService runs below, because FirstScreenPresentation builds
        // its text views and handles the back key through g_BaseActivity.
        MainMenuActivity.g_BaseActivity = this;
        // Make full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.relativecast);
        // The presentation later reads the same "gyroscope" key from the default preferences and
        // overwrites GLActivity.enableGyroscope with that value.
        boolean mEnableSensor = getSharedPreferences("nebula362fd2a", 0).getBoolean("gyroscope", false);
        GLActivity.enableGyroscope = mEnableSensor;
        SettingsHandlerNebula.cast = true;
        // Init in app billing
        if(!MainMenuActivity.paid){
            // Billing exists only for unpaid users; onDestroy and onActivityResult check both paid
            // and null before touching it.
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
        }

        Log.i("Check", "Play state = " + MusicHandlerRadio.state);
        // Pick the layout matching the screen size
        adjustScreenLayout();
        mMediaRouter = MediaRouter.getInstance(getApplicationContext());
        mMediaRouteSelector = new MediaRouteSelector.Builder().addControlCategory(
                CastMediaControlIntent.categoryForCast(CAST_ID)).build();

        // A running service means a session is already live, for example when the notification
        // reopens this activity, so the device comes from the selected route rather than from the
        // intent.
        if (isRemoteDisplaying()) {
            mCastDevice = CastDevice.getFromBundle(mMediaRouter.getSelectedRoute().getExtras());
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mCastDevice = extras.getParcelable("CastDevice");
            }
        }

        // Discovery keeps scanning so the cast button can list devices; the callback is removed in
        // onDestroy.
        mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

        // Without a device extra and without a running service, the activity only shows its
        // controls and casts nothing.
        if (!isRemoteDisplaying() && mCastDevice != null) {
            startCastService(mCastDevice);
        }
    }

    private boolean isRemoteDisplaying() {
        // getInstance is non-null only while a remote display local service exists in this
        // process, so this doubles as "a session is active".
        return CastRemoteDisplayLocalService.getInstance() != null;
    }

    private void initError() {
        Toast toast = Toast.makeText(getApplicationContext(), "init error", Toast.LENGTH_SHORT);
        // Moving the router back to its default route unselects the cast route, which fires
        // mMediaRouterCallback.onRouteUnselected.
        mMediaRouter.selectRoute(mMediaRouter.getDefaultRoute());
        toast.show();
    }

    private void startCastService(CastDevice castDevice) {
        Intent intent = new Intent(this, CastRemoteDisplayActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes a tap on the service notification reuse an existing
        // instance of this activity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        CastRemoteDisplayLocalService.NotificationSettings settings =
                new CastRemoteDisplayLocalService.NotificationSettings.Builder()
                        .setNotificationPendingIntent(notificationPendingIntent).build();

        // The library creates PresentationService for the given device and receiver ID; the
        // callbacks below report its progress.
        CastRemoteDisplayLocalService.startService(
                this,
                PresentationService.class,
                CAST_ID,
                castDevice,
                settings,
                new CastRemoteDisplayLocalService.Callbacks() {
                    @Override
                    public void onServiceCreated(CastRemoteDisplayLocalService service) {
                        Log.d(TAG, "onServiceCreated");
                    }

                    @Override
                    public void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service) {
                        Log.d(TAG, "onServiceStarted");
                    }

                    @Override
                    public void onRemoteDisplaySessionError(Status status) {
                        int errorCode = status.getStatusCode();
                        Log.d(TAG, "onServiceError: " + status.getStatusCode());
                        // On failure, the route is reset, the device forgotten and this screen
                        // closed.
                        initError();
                        mCastDevice = null;
                        finish();
                    }

                    @Override
                    public void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service) {
                    }

                    @Override
                    public void onRemoteDisplayMuteStateChanged(boolean isMuted) {
                    }
                }
        );
    }


    private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            // Playback and the service are torn down only if a session still exists; the activity
            // is closed and the main menu opened either way.
            if (isRemoteDisplaying()) {
                DestroyActivity();
            }
            finish();
            startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
        }
    };

    /**
     * f picks the text: 1, 2 (paid or free variant) or 3. Any other value shows the dialog with
     * the layout's own text.
     */
    private void launchDialog4(int f){
        View dialogview = LayoutInflater.from(this).inflate(R.layout.scroller, null);
        TextView tt=(TextView) dialogview.findViewById(R.id.textmsg);
        switch(f){
            case 1:
                tt.setText(R.string.cryst);
                break;
            case 2:
                if (MainMenuActivity.paid)
                    tt.setText(R.string.infopc);
                else
                    tt.setText(R.string.infoc);
                break;
            case 3:
                tt.setText(R.string.nebsinfo);
                break;
            default:
                break;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(dialogview);
        final AlertDialog dialog=builder.create();
        // The OK button only dismisses; the dialog is rebuilt on every call.
        dialog.setButton(dialog.BUTTON_POSITIVE,"OK", (DialogInterface.OnClickListener) (dialog1, witch) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void shareIt() {
        String sharedSubject = "Watch as shining, ever changing star patterns and cloud formations unfold. There is an eye hidden in the galaxies.";
        String sharedBody = "https://play.google.com/store/apps/details?id=morph.galaxyf";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sharedSubject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedBody);

        try {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
        // The thank-you toast follows the try/catch, so it appears even when no chooser could be
        // shown.
        toastTHANKMSG();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mainc, menu);

        MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        // The cast menu item must declare a MediaRouteActionProvider or this cast fails; giving it
        // the same selector as the router callback makes the button list the same devices.
        MediaRouteActionProvider mediaRouteActionProvider =
                (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
        mediaRouteActionProvider.setRouteSelector(mMediaRouteSelector);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the callback first stops route events from reaching an activity that is going
        // away.
        mMediaRouter.removeCallback(mMediaRouterCallback);
        if (isRemoteDisplaying()) {
            // Leaving this activity ends any running cast session.
            CastRemoteDisplayLocalService.stopService();
        }
        // Destroy purchase listener
        if(inappHandler != null &! MainMenuActivity.paid){
            inappHandler.SetPurchaseListener(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent) {
        super.onActivityResult(requestCode, resultcode, intent);
        // Purchase flow results are forwarded only when a billing handler was created in onCreate.
        if(!MainMenuActivity.paid && inappHandler != null)
            inappHandler.onActivityResult(requestCode, resultcode, intent);
    }

    /**
     * Stops audio and the cast session; it can be called when no session is running, since the
     * service stop is guarded.
     */
    public void DestroyActivity() {
        if (MainMenuActivity.musicHandlerRadio != null) {
            Log.i("CastRemote", "DestroyActivity...");
            // The player is paused and released through MyService only when a player instance
            // exists and music is allowed.
            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null &&
                    SettingsHandlerNebula.musicAllowed) {
                try {
                    MyService.instance.PauseExoplayer();
                    MyService.instance.ReleaseExoplayer();
                } catch (IllegalStateException e) {
                    // A release that throws IllegalStateException leaves MusicHandlerRadio.state
                    // set to ERROR.
                    MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                }
            }
        }
        // These flags tell MyService that the next screen is an activity switch and that the
        // player must be created again.
        MyService.activityChanging = true;
        ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized = true;
        if (isRemoteDisplaying()) {
            CastRemoteDisplayLocalService.stopService();
        }
        mCastDevice = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_cryst:
                launchDialog4(1);
                return true;
            case R.id.menu_help:
                launchDialog4(2);
                return true;
            case R.id.menu_proj:
                launchDialog4(3);
                return true;
            case R.id.menu_videos:
                goInternet("https://videos.example/user/appmaker/videos");
                return true;
            case R.id.menu_rate:
                rateThisApp();
                return true;
            case R.id.menu_moreWallpaper:
                moreApp();
                return true;
            case R.id.menu_myActionIcon:
                shareIt();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * APP_NAME is sent as the mail subject.
     */
    private void emailIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, APP_NAME);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to tell you");
        String to[] = {"info@appmaker.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        try {
            startActivity(Intent.createChooser(emailIntent,
                    "Choose an Email client"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    private void goInternet(String url) {
        // Open the URL.
        try {
            // goInternet catches ActivityNotFoundException, so a link with no app able to open it
            // is only logged.
            Intent webSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(webSiteIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    private void openFacebook(String URL) {
        Uri uri;
        try {
            // getPackageInfo throws NameNotFoundException when that package is not installed,
            // which selects the browser fallback. The app branch always builds on URL_FB, not on
            // the parameter.
            this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            uri = Uri.parse("fb://facewebmodal/f?href="+URL_FB);
        } catch (PackageManager.NameNotFoundException e) {
            uri = Uri.parse(URL);
        }
        // Unlike goInternet, this start is not wrapped in a try/catch.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void rateThisApp() {
        // Uses the market scheme; without a store app, goInternet only logs the failure.
        goInternet("market://details?id=" + PACKAGE_NAME);
        toastTHANKMSG();
    }
    private void bannerPromote() {
        goInternet("https://play.google.com/store/apps/details?id=lanrito.nebula.musicvisualizer");
    }

    private void moreApp(){
        goInternet("https://play.google.com/store/apps/developer?id=App%20Maker");
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The size bits of screenLayout are masked out, and at most one branch matches. For example, a
     * SCREENLAYOUT_SIZE_LARGE device gets relativecast_large, while SCREENLAYOUT_SIZE_UNDEFINED
     * matches none and keeps the layout set in onCreate.
     */
    private void adjustScreenLayout() {
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            setContentView(R.layout.relativecast_small);
        }
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            setContentView(R.layout.relativecast);
        }
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setContentView(R.layout.relativecast_large);
        }
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setContentView(R.layout.relativecast_extralarge);
        }
    }

    private void toastTHANKMSG() {
        Toast.makeText(getApplicationContext(), "Thank you for your continued support", Toast.LENGTH_LONG).show();
    }

    /**
     * The *_Click methods take a View and are public, as required for onClick handlers named in
     * the layout.
     */
    public void vis_Click(View v) {
        Intent intent = new Intent(getApplicationContext(), RadioFragmentActivity.class);
        startActivity(intent);
    }

    public void moreApp_Click(View v) {
        Intent intent = new Intent(this, SettingsActivityCast.class);
        // Marks the switch as an activity change for MyService before the settings screen starts.
        MyService.activityChanging = true;
        startActivity(intent);
    }

    public void video_Click(View v) {
        Intent intent = new Intent(getApplicationContext(), GyroSettingsCast.class);
        startActivity(intent);
    }

    public void rate_Click(View v) {
        // Slows the visual on the cast display; it does nothing until the presentation has created
        // currentTVisual.
        if(FirstScreenPresentation.currentTVisual != null) {
            FirstScreenPresentation.currentTVisual.decreaseSpeed();

        }
    }

    public void share_Click(View v) {
        // Speeds up the shared visual, with the same null guard.
        if(FirstScreenPresentation.currentTVisual != null) {
            FirstScreenPresentation.currentTVisual.increaseSpeed();
        }
    }
    public void banner_Click(View v) {
        bannerPromote();
    }
    public void youtube_Click(View v) {
        goInternet("https://videos.example/user/appmaker/videos");
    }
    public void email_Click(View v) {
        emailIntent();
    }
    public void twitter_Click(View v) {
        goInternet("https://microblog.example/appmaker");
    }
    public void fb_Click(View v) {
        openFacebook(URL_FB);
    }
    public void browser_Click(View v) {
        goInternet("http://www.appmaker.example/");
    }


    @Override
    public void onBackPressed() {
        // The radio player is released only when music is enabled and a player instance exists.
        if(MainMenuActivity.musicHandlerRadio != null && ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null &&
                MainMenuActivity.enableMusic){
            MainMenuActivity.musicHandlerRadio.releasePlayer();
        }
        Intent inten = new Intent(this, MainMenuActivity.class);
        startActivity(inten);
        // super finishes this activity after the main menu starts, and onDestroy then stops the
        // cast service.
        super.onBackPressed();
    }
}
