/*
 * Loads the saved preferences into static fields that other screens read. It builds the tutorial
 * queue, requests audio permissions, and starts the radio handler and MyService. Each menu button
 * sets the static type before it opens a screen, and the cast route callback does the same.
 * Billing is set up only while unpaid, with this activity as its PurchaseListener. The cast
 * discovery callback added in onCreate is removed in onDestroy.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.LinkedList;
import java.util.Queue;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.chromecast.CastRemoteDisplayActivity;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.nebula.musicvisualizer.wallpaper.NebulaWallpaperService;

/**
 * The launcher: loads the shared state the other screens read from here, starts the player
 * service and leads to every mode.
 */
public class MainMenuActivity extends InAppActivity {

    /**
     * Order matters: the queue is built from ordinals, and the current state is stored by name.
     */
    public enum FTUEStates {
        TOUCHSCREEN_TUTORIAL, RADIO_TUTORIAL, RADIO_ACTIVITY, FILE_PLAYING, SPEED, EXTERNAL, SETTINGS, PAID, END_TUTORIAL
    }

    /**
     * Reset in onResume, so it points here again whenever the menu comes back to the front.
     */
    public static IBaseActivity g_BaseActivity;
    public static MusicHandlerRadio musicHandlerRadio;
    public static AudioManager audiomanager;
    public static SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; a purchase made later does not hide the button on this screen.
     */
    public static boolean paid;
    /** Unlocked for this run by a rewarded ad. */
    public static boolean adMic;
    public static boolean adGyro;
    public static boolean adMC;
    public static boolean freeCountry;
    public static boolean enableMusic;
    public static boolean visualStarted;
    /** 1 visualizer, 2 cast, 3 live wallpaper. */
    public static int type;
    public static int typeForLWScale;
    public static String currentFtueState;
    /** The tutorial steps from the current one to END_TUTORIAL. */
    public static Queue<FTUEStates> statesQueue;

    private MediaRouter mediaRouter;
    private MediaRouteSelector selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_BaseActivity = this;
        SharedPreferences prefs = getSharedPreferences(SettingsHandlerNebula.PREFERENCES, MODE_PRIVATE);
        editor = prefs.edit();
        paid = prefs.getBoolean("PREFERENCE_PAID", false);
        // Defaults to true and is written straight back, so the key exists after the first launch.
        freeCountry = prefs.getBoolean(SettingsHandlerNebula.PREFERENCE_FREEC, true);
        editor.putBoolean(SettingsHandlerNebula.PREFERENCE_FREEC, freeCountry).apply();
        // A stored link overrides radioLink; with none stored, radioLink keeps its current value.
        SettingsHandlerNebula.radioLinkSetting = prefs.getString(SettingsHandlerNebula.PREFERENCE_RADIO_LINK, null);
        if (SettingsHandlerNebula.radioLinkSetting != null)
            SettingsHandlerNebula.radioLink = SettingsHandlerNebula.radioLinkSetting;
        // valueOf below throws if the stored name is not one of the enum's constants.
        currentFtueState = prefs.getString("sdfse3d", FTUEStates.TOUCHSCREEN_TUTORIAL.name());
        statesQueue = new LinkedList<>();
        // Example: a stored RADIO_ACTIVITY (ordinal 2) queues RADIO_ACTIVITY through END_TUTORIAL,
        // seven states.
        for (FTUEStates state : FTUEStates.values())
            if (state.ordinal() >= FTUEStates.valueOf(currentFtueState).ordinal())
                statesQueue.add(state);
        enableMusic = true;
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The request does not block; onCreate continues whatever the answer. On API 33 and up,
        // READ_MEDIA_AUDIO is asked for instead of storage.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        musicHandlerRadio = MusicHandlerRadio.getMusicHandlerRadio(this);
        startService(new Intent(this, MyService.class));
        musicHandlerRadio.initializeFromMain();

        setContentView(R.layout.activity_menu);
        // Only the visualizer sets a fixed mode. Radio and settings reuse the current type, which
        // is 0 if no mode was chosen in this process.
        findViewById(R.id.menuVisualizer).setOnClickListener(v -> open(1, GLActivity.class));
        findViewById(R.id.menuRadio).setOnClickListener(v -> open(type, RadioFragmentActivity.class));
        findViewById(R.id.menuSettings).setOnClickListener(v -> open(type, LiveWallpaperSettings.class));
        // Type 3 is set before the system's live-wallpaper picker opens with
        // NebulaWallpaperService preselected.
        findViewById(R.id.menuWallpaper).setOnClickListener(v -> {
            type = 3;
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, NebulaWallpaperService.class)));
        });
        View purchase = findViewById(R.id.menuPurchase);
        // When paid, no billing connection is made and the purchase button disappears.
        if (paid) {
            purchase.setVisibility(View.GONE);
        } else {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
            purchase.setOnClickListener(v -> inappHandler.purchaseRequest(this));
        }

        // The button and the discovery callback use the same selector, so only receivers of
        // CAST_ID appear and are acted on.
        selector = new MediaRouteSelector.Builder().addControlCategory(
                CastMediaControlIntent.categoryForCast(CastRemoteDisplayActivity.CAST_ID)).build();
        ((MediaRouteButton) findViewById(R.id.menuCast)).setRouteSelector(selector);
        mediaRouter = MediaRouter.getInstance(getApplicationContext());
        // With this flag, discovery keeps running for as long as the callback stays registered,
        // that is until onDestroy.
        mediaRouter.addCallback(selector, castCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    private final MediaRouter.Callback castCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            // Selections of routes outside the selector are ignored.
            if (!route.matchesSelector(selector)) return;
            type = 2;
            startActivity(new Intent(MainMenuActivity.this, CastRemoteDisplayActivity.class)
                    .putExtra("CastDevice", CastDevice.getFromBundle(route.getExtras())));
        }
    };

    private void open(int mode, Class<?> screen) {
        // type is set before startActivity, so the opened screen reads the new mode at startup.
        type = mode;
        startActivity(new Intent(this, screen));
    }

    @Override
    protected void onResume() {
        super.onResume();
        g_BaseActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The router comes from the application context, so without this it would keep the
        // callback, and this activity, after destruction.
        mediaRouter.removeCallback(castCallback);
        super.onDestroy();
    }
}
