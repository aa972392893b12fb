/*
 * Hosts the radio screen. It shows a tabbed pager of station pages, a floating button that starts
 * or stops the radio player, and an optional snackbar that moves playback into or out of a
 * foreground service that holds Wi-Fi and wake locks. Playback lives in shared static objects on
 * MainMenuActivity, ExoPlayerHandler and MyService; this activity drives them and mirrors their
 * state on the button icon. onResume registers for player events and resumes a paused stream,
 * while onPause unregisters and pauses it, unless background playing or a back press says to keep
 * it running. The selected tab, the chosen-source flag and background mode are written to one
 * private preferences file.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.IBaseActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.utilities.StatisticsHandler;

public class RadioFragmentActivity extends AppCompatActivity
        implements IBaseActivity, Player.EventListener{

    /**
     * Held from lock() until turnOffBackgroundplaying releases it, so Wi-Fi stays in
     * high-performance mode while the service plays in the background.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Snackbar action that switches background playing on; turnOffBackgroundplaying shows it
     * again, so the two listeners hand the snackbar back and forth.
     */
    View.OnClickListener backgroundRadioListener;
    /**
     * Snackbar action that switches background playing off, shown while background playing is on.
     */
    View.OnClickListener backgroundRadioListener2;
    /**
     * Static, so it outlives this activity instance; while true, onPause and onResume leave the
     * player alone and the snackbar offers to turn background playing off.
     */
    public static boolean radioBackground;
    /**
     * Acquired in lock() with a 500 ms timeout, so it lapses on its own; turnOffBackgroundplaying
     * releases it only if it is still held.
     */
    private PowerManager.WakeLock wakeLock;
    FloatingActionButton fab;
    /**
     * Preferences key for the last selected station page, read when the pager is built and written
     * on each tab selection.
     */
    private static final String PREFERENCE_CURRENT_ITEM = "currentitemhere";
    private SettingsHandlerNebula settingshandler;
    private StatisticsHandler statisticsHandler;
    /**
     * Static flag that the radio owns the player; every play-state check and icon update requires
     * it, and onResume reloads it from preferences with true as the default.
     */
    public static boolean radioChosen=false;
    /**
     * Set by onBackPressed so the following onPause keeps the stream playing; cleared again in
     * onResume when not in background mode.
     */
    private boolean backChosen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_main);
        final ViewPager viewPager = findViewById(R.id.pager);

        statisticsHandler = new StatisticsHandler(this);

        MainMenuActivity.g_BaseActivity = this;

        settingshandler = new SettingsHandlerNebula(this,true);
        settingshandler.valuesOnCreate();
        SettingsHandlerNebula.currentActivity = 3;

        // The radio handler is shared and may be absent; when it is present, it is pointed at this
        // instance.
        if(MainMenuActivity.musicHandlerRadio != null)
            MainMenuActivity.musicHandlerRadio.setRadioTabActivity(this);

        // One editor is created here and shared by the fab and snackbar listeners, so all writes
        // from this screen go through it; each write is followed by apply.
        final SharedPreferences prefs = getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // fab must be assigned before configureTablayout, which hands it to the pager adapter and
        // so to every station fragment.
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExoPlayerHandler exoplayerHandler = ExoPlayerHandler.GetExoplayerhandler();
                boolean isPlaying;
                // Counts as playing only if a handler exists, reports playing and the radio is the
                // chosen source; if another source is playing, a tap starts the radio instead.
                if (exoplayerHandler != null && exoplayerHandler.isPlaying() && radioChosen) isPlaying = true;
                else isPlaying = false;

                if (isPlaying) {
                    stopRadio();
                } else {
                    startRadio(editor);
                }
            }
        });

        handleSnackBar(editor);
        configureTablayout(prefs,viewPager);

        // Only warns; the screen is still built, and starting the radio is not blocked without a
        // connection.
        if(!isNetworkAvailable(this))
            Toast.makeText(this,R.string.rnii,Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers background playing only on API 26 or higher, where startForegroundService exists, and
     * only while SettingsHandlerNebula.cast is unset. Both listeners are built before either
     * snackbar is shown because each toggle method shows the other's snackbar.
     */
    private void handleSnackBar(final SharedPreferences.Editor editor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O & !SettingsHandlerNebula.cast){
            //backgrounplaying - snackbar
            backgroundRadioListener2= new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    turnOffBackgroundplaying(editor);
                }
            };
            backgroundRadioListener= new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    turnOnBackgroundplaying(editor);
                }
            };

            // The indefinite snackbar matches the stored mode: when background playing is already
            // on, its action turns it off; otherwise its action turns it on.
            if(radioBackground)
                Snackbar.make(getWindow().getDecorView().getRootView(),R.string.bgpl4, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.bgpl5,backgroundRadioListener2).show();
            else
                Snackbar.make(getWindow().getDecorView().getRootView(),R.string.radioo2, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.bgpl2,backgroundRadioListener).show();
        }
    }

    /**
     * Marks the radio as the chosen source and persists that before asking the shared handler to
     * change channel, then shows the pause icon. Without a handler, at most a test toast appears,
     * but the flag stays set. For unpaid users with an FTUE state, it also advances the FTUE queue
     * through anotherStep.
     */
    private void startRadio(SharedPreferences.Editor editor) {
        radioChosen=true;
        editor.putBoolean("radio_chosen_in_the_hood",true);
        editor.apply();
        if(MainMenuActivity.musicHandlerRadio!=null) {
            MainMenuActivity.musicHandlerRadio.changeChannel();
            if (fab!=null)
                fab.setImageResource(R.drawable.img_btn_pause);
        }
        else if(MusicHandlerRadio.testToast){
            Toast.makeText(this,"musichandler null",Toast.LENGTH_SHORT).show();
        }

        if(!MainMenuActivity.paid){
            if(MainMenuActivity.currentFtueState!=null)
                anotherStep();
        }
        if(statisticsHandler!=null)
            statisticsHandler.statistics("Turning on radio");
    }

    /**
     * True only when an active network exists and reports connected; with no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Stops only when a handler exists and the radio was chosen. Song info is cleared and the play
     * icon shown only when releasePlayer returns 1, so on any other result the button keeps its
     * icon. The statistics event is logged on every call, even when nothing stopped.
     */
    private void stopRadio(){
            if(MainMenuActivity.musicHandlerRadio!=null){
                if(radioChosen){
                    if(MainMenuActivity.musicHandlerRadio.releasePlayer() == 1) {
                        MyService.instance.UpdateSongInfo("","");
                        if(fab!=null)
                            fab.setImageResource(R.drawable.img_btn_play);
                }}
                else if(MusicHandlerRadio.testToast){
                    Toast.makeText(this,"radioChosen false",Toast.LENGTH_SHORT).show();
                }
            }else if (MusicHandlerRadio.testToast) {
                Toast.makeText(this, "musicHandlerRadio null", Toast.LENGTH_SHORT).show();
            }
        if(statisticsHandler!=null)
            statisticsHandler.statistics("Turning off radio");
        }

    /**
     * Order matters: locks are taken first, the service's player is released, the service is
     * started in the foreground, and only then does startRadio begin playback. The snackbar then
     * offers turning background playing off, and the mode is persisted. With no service instance,
     * it returns right after taking the locks.
     */
    private void turnOnBackgroundplaying(final SharedPreferences.Editor editor) {
        lock();
        if(MyService.instance == null) return;
        MyService.instance.ReleaseExoplayer();
        Intent intent = new Intent(this, MyService.class);
        startForegroundService(intent);
        startRadio(editor);
        Snackbar.make(getWindow().getDecorView().getRootView(),R.string.bgpl4, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.bgpl5,backgroundRadioListener2).show();
        radioBackground=true;
        editor.putBoolean("radio_bg5",true);
        editor.apply();
        if(statisticsHandler!=null)
            statisticsHandler.statistics("Turning on bg radio");
    }

    /**
     * Releases whichever locks are still held. Then, if the service exists, it stops the radio and
     * starts the service with startService instead of as a foreground service, and the snackbar
     * goes back to offering background playing.
     */
    private void turnOffBackgroundplaying(final SharedPreferences.Editor editor) {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
        }

        if(MyService.instance == null) return;
        stopRadio();
        Intent intent = new Intent(this, MyService.class);
        startService(intent);
        Snackbar.make(getWindow().getDecorView().getRootView(),R.string.bgpl, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.bgpl2,backgroundRadioListener).show();
        radioBackground=false;
        editor.putBoolean("radio_bg5", false);
        editor.apply();
        if(statisticsHandler!=null)
            statisticsHandler.statistics("Turning off bgradio");
    }

    private void configureTablayout(SharedPreferences prefs,final ViewPager viewPager) {
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // One tab per station page of TabPagerAdapter, in its order.
        for (String station : new String[]{"Ambient", "House & Techno", "Rock", "Trance", "80s", "Funk", "Reggae", "Country", "Classical"})
            tabLayout.addTab(tabLayout.newTab().setText(station));

        // The page count comes from the tab count, nine here, matching the nine cases in
        // TabPagerAdapter.getItem; the fab is passed on to every fragment the adapter creates.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        adapter.setFab(fab);
        viewPager.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Restores the last page, defaulting to position 0, the Ambient tab, when nothing was
        // saved.
        if(prefs!=null)
            viewPager.setCurrentItem(prefs.getInt(PREFERENCE_CURRENT_ITEM,0));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saves the position first so the choice survives recreation, then moves the pager
                // to it.
                int position = tab.getPosition();
                if(prefs!=null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(PREFERENCE_CURRENT_ITEM,position);
                    editor.apply();
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Creates fresh Wi-Fi and wake locks and acquires each unless it is already held. The wake
     * lock's 500 ms timeout releases it shortly afterwards, while the Wi-Fi lock stays held until
     * turnOffBackgroundplaying.
     */
    private void lock() {
        WifiManager wm = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MyWifiLock");
            if (wifiLock != null) {
                if (!wifiLock.isHeld())
                    wifiLock.acquire();
            }
        }

        PowerManager powerManager = (PowerManager) getSystemService (Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
            if (wakeLock != null) {
                if (!wakeLock.isHeld())
                    wakeLock.acquire(500);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers for player events so onPlayerStateChanged can update the fab; onPause removes
        // the same listener.
        final ExoPlayer exoPlayer =  ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if(exoPlayer!=null) exoPlayer.addListener(this);

        final SharedPreferences prefs = getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE);
        radioChosen = prefs.getBoolean("radio_chosen_in_the_hood",true);

        if(!radioBackground){
            if(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance()!=null && !GLActivity.pressedPause){
                // Resumes playback only from PAUSED. If the service throws, ERROR records the
                // failure. In any other state, the activityChanging flag is cleared instead.
                if(MusicHandlerRadio.state == MusicHandlerRadio.PAUSED){
                    try {
                        MyService.instance.ResumeExoplayer();
                    } catch (IllegalStateException e) {
                        Toast.makeText(this,"IllegalStateException onresume",Toast.LENGTH_SHORT).show();
                        MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                    }
                } else MyService.activityChanging = false;
            }
            // The back-press flag is cleared only outside background mode.
            backChosen = false;
        }
            // Resyncs the button icon with the player whichever branch ran above.
            correctState();
    }

    /**
     * Sets the fab to pause when the radio is chosen and the player reports playing, else to play,
     * and returns that verdict; onResume ignores the returned value.
     */
    private boolean correctState() {
        ExoPlayerHandler exoplayerHandler = ExoPlayerHandler.GetExoplayerhandler();
        boolean isPlaying;
        if (exoplayerHandler != null && exoplayerHandler.isPlaying() && radioChosen) isPlaying = true;
        else isPlaying = false;

        if (isPlaying)
        {
            if (fab != null)
                fab.setImageResource(R.drawable.img_btn_pause);
        } else {
            if (fab != null)
                fab.setImageResource(R.drawable.img_btn_play);
        }
        return isPlaying;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the registration in onResume so no state callbacks reach a paused activity.
        final ExoPlayer exoPlayer =  ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if(exoPlayer!=null) exoPlayer.removeListener(this);
        // pause the player only when leaving without back press and without background playing
        if(!backChosen) {
            if (!radioBackground) {
                if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null && !GLActivity.pressedPause) {
                    // Pauses only from PLAYING and only if the user did not already press pause. A
                    // failure sets ERROR, as in onResume.
                    if (!GLActivity.pressedPause && MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                        try {
                            MyService.instance.PauseExoplayer();
                        } catch (IllegalStateException e) {
                            Toast.makeText(this, "IllegalStateException onpause", Toast.LENGTH_SHORT).show();
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }
                }
            }
        }
        }

    /**
     * Flags the coming onPause to leave playback running and tells the service the activity is
     * changing; unpaid users also advance the FTUE queue before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        backChosen=true;
        MyService.activityChanging = true;
        if(!MainMenuActivity.paid){
            anotherStep();
            super.onBackPressed();
        } else super.onBackPressed();
    }

    /**
     * Acts only while the current FTUE state is RADIO_ACTIVITY. It drops the queue head, then, if
     * another state follows, stores that state's name in preferences and makes it current. For
     * example, a queue of RADIO_ACTIVITY then S becomes just S, with currentFtueState set to S's
     * name; if RADIO_ACTIVITY was the last entry, the queue empties and the current state stays
     * RADIO_ACTIVITY.
     */
    private void anotherStep() {
        if (MainMenuActivity.currentFtueState != null) {
            if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name())) {

                MainMenuActivity.FTUEStates finishedState = MainMenuActivity.statesQueue.peek();
                MainMenuActivity.statesQueue.remove(finishedState);

                MainMenuActivity.FTUEStates nextState = MainMenuActivity.statesQueue.peek();
                String name = "";
                if (nextState != null) {
                    name = nextState.name();
                    MainMenuActivity.editor.putString("sdfse3d", name);
                }
                MainMenuActivity.editor.apply();
                if (nextState != null) {
                    MainMenuActivity.currentFtueState = name;
                }
            }
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Ignored unless the radio is the chosen source. Buffering shows a progress image; a ready
     * player shows pause only while playWhenReady is set; idle, ended or any other state shows
     * play.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (radioChosen) {
            switch (playbackState) {
                case Player.STATE_IDLE: {
                    fab.setImageResource(R.drawable.img_btn_play);
                    break;
                }
                case Player.STATE_BUFFERING: {
                    fab.setImageResource(R.drawable.progressbaricon);
                    break;
                }
                case Player.STATE_READY: {
                    {
                        if (playWhenReady) {
                            fab.setImageResource(R.drawable.img_btn_pause);
                        } else {
                            fab.setImageResource(R.drawable.img_btn_play);
                        }
                        break;
                    }
                }
                case Player.STATE_ENDED: {
                    fab.setImageResource(R.drawable.img_btn_play);
                    break;
                }
                default: {
                    fab.setImageResource(R.drawable.img_btn_play);
                    break;
                }
            }
        }
    }

}
