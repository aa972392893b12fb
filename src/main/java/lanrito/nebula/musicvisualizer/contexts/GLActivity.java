/*
 * Runs the music visualizer screen: an OpenGL 2 surface drawn by AstralRenderer, with a control
 * overlay (gl_layout_free) added on top, wired to file playback through
 * MainMenuActivity.musicHandlerRadio, ExoPlayer and MyService, and to optional microphone and
 * gyroscope input. onCreate prepares settings, the visual and the microphone. onStart builds the
 * surface and overlay in chooseGL, finds and wires the buttons in setListeners, and then starts
 * the tutorial for unpaid users. onResume and onPause attach and detach the player listener and
 * the sensors, resume or pause playback, and start or stop recording. Many static flags here and
 * in MainMenuActivity carry state between this screen and the screens it opens.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.animation.ConstellationsVisualizer;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.nebula.musicvisualizer.utilities.SensorHandlerGL2;
import lanrito.nebula.musicvisualizer.utilities.StatisticsHandler;

public class GLActivity extends AppCompatActivity implements View.OnKeyListener, IBaseActivity, View.OnTouchListener, Player.EventListener {

    /**
     * Posts mUpdateLayoutVisibility to auto-hide the overlay. It is kept apart from handler, so
     * the removeCallbacksAndMessages(null) in onStop cancels only the tutorial chain and leaves
     * this timer alone.
     */
    private final Handler mHandler = new Handler();
    private AstralRenderer renderer;
    private VisualizerHandler visualizerHandler;
    private SettingsHandlerNebula settingsHandler;
    /**
     * Created in chooseGL only when MainMenuActivity.paid or adGyro is set, and otherwise stays
     * null; every use checks for that.
     */
    private SensorHandlerGL2 sensorHandlerGL2 = null;
    /**
     * Carries the tutorial's delayed steps. Each step posts its follow-up here, and onStop clears
     * every pending step at once.
     */
    private Handler handler;
    private StatisticsHandler statisticsHandler;
    /**
     * Created once in onCreate. It receives the AudioRecord from initMic and the sensor handler
     * from chooseGL, is initialized at most once in onResume through its inited flag, and is then
     * handed to the renderer.
     */
    private ConstellationsVisualizer currentTVisual;
    private ImageButton imgBtnNext;
    private ImageButton imgBtnPrev;
    private ImageButton imgBtnPlist;
    private ImageButton imgBtnSettings;
    private ImageButton imgBtnBack;
    private ImageButton imgBtnMinus;
    private ImageButton imgBtnPlus;
    private ImageButton imgBtnGyro;
    private ImageButton imgBtnMic;
    private ImageButton imgBtnRadio;
    private ImageButton imgBtnPlay;
    private ConstraintLayout constr2;
    private ConstraintLayout constr3;

    private CheckBox fullscreenCheckbox;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Overwritten in onResume from the stored full-screen preference, which defaults to false when
     * unset, so the initial true holds only until the first resume.
     */
    private static boolean fullscreen = true;

    private ImageView viewTouchTutorial;
    private TextView viewTouchTutorialText;
    private ImageView viewRadioTutorial;
    private TextView viewRadioTutorialText;
    private ImageView viewRadioTutorialLine;
    private ImageView viewSpeedTutorial;
    private ImageView viewSpeedTutorialLine;

    private TextView viewSpeedTutorialText;
    private ImageView viewFileTutorial;
    private ImageView viewFileTutorialLine;
    private TextView viewFileTutorialText;
    private ImageView viewExternalTutorial;
    private TextView viewExternalTutorialText;
    private ImageView viewSettingsTutorial;
    private ImageView viewSettingsTutorialLine;
    private TextView viewSettingsTutorialText;
    private ImageView viewPaidTutorial;
    private TextView viewPaidTutorialText;
    /**
     * Editor over settingsreal. It persists RadioFragmentActivity.radioChosen whenever file
     * playback is chosen, and onResume reads that value back.
     */
    SharedPreferences.Editor editor2;
    private AudioRecord audioRecord;
    public static boolean hasBeenToGL;
    /**
     * Set by playOrPause: true after a pause from the play button and false after play. While it
     * is true, onPause does not pause playback and onResume does not resume it.
     */
    public static boolean pressedPause;
    public static boolean backPressedAnimation;
    public static int blockSize = 256;
    static boolean newFile;
    /**
     * Set by the back button and by onBackPressed, and reset there when the tutorial swallows the
     * back press. While it is true, onPause leaves playback running.
     */
    private boolean backChosen = false;
    SharedPreferences settingsreal;
    /**
     * Raised around startActivity calls and by onBackPressed, and cleared at the end of onResume.
     * While it is true, onPause does not pause and onResume does not resume playback.
     */
    public static boolean startingNewActivities = false;
    /**
     * Read from the default preferences in onCreate, defaulting to false. onResume registers the
     * sensor listeners when it is true and unregisters them otherwise.
     */
    public static boolean enableGyroscope;
    /**
     * True from onResume until the next onPause.
     */
    public static boolean visualizeFocus;
    /**
     * Static, so it outlives this activity. It holds the microphone setting as onResume last
     * applied it, so that only a change of setting recalibrates and opens or releases the
     * recorder.
     */
    static boolean oldmic;
    private View secondLayerView;

    public GLActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity as the shared base activity; onStart later casts that reference
        // back to Activity to build the VisualizerHandler.
        MainMenuActivity.g_BaseActivity = this;
        SharedPreferences mPrefs = getSharedPreferences("nebula362fd2a", MODE_PRIVATE);

        // Marks that this screen has been shown and saves a flag in the app's private preferences
        // with apply, which writes asynchronously.
        hasBeenToGL = true;
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("PREFERENCE_hdf", true);
        editor.apply();
        currentTVisual = new ConstellationsVisualizer(this);


        statisticsHandler = new StatisticsHandler(this);

        // The activity code is set before SettingsHandlerNebula is constructed and valuesOnCreate
        // loads its values.
        SettingsHandlerNebula.currentActivity = 1;
        settingsHandler = new SettingsHandlerNebula(this, false);
        settingsHandler.valuesOnCreate();
        enableGyroscope = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(SettingsHandlerNebula.PREFERENCE_GYROSCOPE, false);

        // Hides the status bar and keeps the screen on while this activity is in front.
        // onWindowFocusChanged replaces these visibility flags with immersive ones once focus
        // arrives.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The microphone is opened here only when it is unlocked (paid or adMic), enabled in
        // settings, and MainMenuActivity.type is not 2. onResume can also open it when the setting
        // changes.
        if(MainMenuActivity.paid||MainMenuActivity.adMic) {
            if (SettingsHandlerNebula.mic) {
                if (MainMenuActivity.type != 2) {
                    initMic();
                }
            }
        }

        settingsreal = getSharedPreferences("nebula362fd2a", MODE_PRIVATE);
        editor2 = settingsreal.edit();
        handler = new Handler();
        // File playback is initialized only when music is allowed, the visual has not started yet
        // and the music handler exists. Otherwise the current playback state is left as it is.
        if (SettingsHandlerNebula.musicAllowed) {
            if (!MainMenuActivity.visualStarted) {
                if (MainMenuActivity.musicHandlerRadio != null) {
                    MainMenuActivity.musicHandlerRadio.initializeFilePlaying();
                }
            }
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void initMic() {
        // Asks for the smallest buffer the platform accepts for 11025 Hz mono 16-bit PCM, and the
        // recorder below uses the same format.
        int bufferSize = AudioRecord.getMinBufferSize(11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // A recorder made before is released first, so that only one holds the microphone. If
        // constructing the new one throws SecurityException, audioRecord keeps the released one
        // and the visual is not given a new recorder.
        if (audioRecord != null) audioRecord.release();
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            if (currentTVisual != null) {
                currentTVisual.setAudioRecord(audioRecord);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Exceptions from starting capture are caught and logged, so the screen keeps running
        // without microphone input.
        try {

            if (audioRecord != null) audioRecord.startRecording();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on gaining focus. It reapplies sticky immersive mode, so system bars that the
        // user swiped in hide again and the layout does not shift when they appear.
        if (hasFocus) {
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Shows the tutorial step named by MainMenuActivity.currentFtueState, comparing that string
     * with FTUEStates names. A null state returns at once, and an unknown name hides every hint.
     * Because SPEED, EXTERNAL, SETTINGS and PAID start the timed chain partway through, a restart
     * after onStop continues from the stored step.
     */
    private void initTutorial() {
        if (MainMenuActivity.currentFtueState == null) {
            return;
        }
        // In the touch step every control and both constraint layouts are hidden and only the
        // touch hint shows; a touch on the surface moves on through onTouch.
        if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.TOUCHSCREEN_TUTORIAL.name())) {

            if (secondLayerView != null) {
                secondLayerView.setVisibility(View.VISIBLE);

                imgBtnSettings.setVisibility(View.GONE);
                imgBtnBack.setVisibility(View.GONE);
                imgBtnPrev.setVisibility(View.GONE);
                imgBtnNext.setVisibility(View.GONE);
                imgBtnPlus.setVisibility(View.GONE);
                imgBtnMinus.setVisibility(View.GONE);
                imgBtnPlist.setVisibility(View.GONE);
                imgBtnSettings.setVisibility(View.GONE);
                imgBtnGyro.setVisibility(View.GONE);
                imgBtnRadio.setVisibility(View.GONE);
                imgBtnPlay.setVisibility(View.GONE);

                constr2.setVisibility(View.GONE);
                constr3.setVisibility(View.GONE);


                viewTouchTutorial.setVisibility(View.VISIBLE);
                viewTouchTutorialText.setVisibility(View.VISIBLE);
                viewFileTutorial.setVisibility(View.GONE);
                viewFileTutorialLine.setVisibility(View.GONE);
                viewFileTutorialText.setVisibility(View.GONE);
                viewRadioTutorial.setVisibility(View.GONE);
                viewRadioTutorialLine.setVisibility(View.GONE);
                viewRadioTutorialText.setVisibility(View.GONE);
                viewSpeedTutorial.setVisibility(View.GONE);
                viewSpeedTutorialLine.setVisibility(View.GONE);
                viewSpeedTutorialText.setVisibility(View.GONE);
                viewExternalTutorial.setVisibility(View.GONE);
                viewExternalTutorialText.setVisibility(View.GONE);
                viewSettingsTutorial.setVisibility(View.GONE);
                viewSettingsTutorialLine.setVisibility(View.GONE);
                viewSettingsTutorialText.setVisibility(View.GONE);
                viewPaidTutorial.setVisibility(View.GONE);
                viewPaidTutorialText.setVisibility(View.GONE);
            }

        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_TUTORIAL.name())) {
            // Every listed button except radio is disabled, so the radio button is the only way
            // forward; its click advances the state.
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPlus.setEnabled(false);
            imgBtnMinus.setEnabled(false);
            imgBtnSettings.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            imgBtnRadio.setEnabled(true);

            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);

            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.VISIBLE);
            viewRadioTutorialText.setVisibility(View.VISIBLE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name())) {

            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPlus.setEnabled(false);
            imgBtnMinus.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if (imgBtnMic != null)
                imgBtnMic.setEnabled(false);
            imgBtnRadio.setEnabled(true);

            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);

            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.VISIBLE);
            viewRadioTutorialText.setVisibility(View.VISIBLE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.FILE_PLAYING.name())) {

            // Nothing happens here if the overlay is missing, and the timed chain is not started.
            if (secondLayerView != null) {
                secondLayerView.setVisibility(View.VISIBLE);
                imgBtnSettings.setEnabled(false);
                imgBtnBack.setEnabled(false);
                imgBtnPlus.setEnabled(false);
                imgBtnMinus.setEnabled(false);
                imgBtnGyro.setEnabled(false);
                if (imgBtnMic != null)
                    imgBtnMic.setEnabled(false);
                imgBtnRadio.setEnabled(false);

                viewTouchTutorial.setVisibility(View.GONE);
                viewTouchTutorialText.setVisibility(View.GONE);

                viewRadioTutorial.setVisibility(View.GONE);
                viewRadioTutorialLine.setVisibility(View.GONE);
                viewRadioTutorialText.setVisibility(View.GONE);
                viewFileTutorial.setVisibility(View.VISIBLE);
                viewFileTutorialLine.setVisibility(View.VISIBLE);
                viewFileTutorialText.setVisibility(View.VISIBLE);
                viewSpeedTutorial.setVisibility(View.GONE);
                viewSpeedTutorialLine.setVisibility(View.GONE);
                viewSpeedTutorialText.setVisibility(View.GONE);
                viewExternalTutorial.setVisibility(View.GONE);
                viewExternalTutorialText.setVisibility(View.GONE);
                viewSettingsTutorial.setVisibility(View.GONE);
                viewSettingsTutorialLine.setVisibility(View.GONE);
                viewSettingsTutorialText.setVisibility(View.GONE);
                viewPaidTutorial.setVisibility(View.GONE);
                viewPaidTutorialText.setVisibility(View.GONE);

                // Starts a timed chain through the steps: file, then speed after 4500 ms, external
                // after 4000 ms more, settings after 9000 ms, paid after 5000 ms, and the end
                // after 5500 ms. From this point that is 4500 + 4000 + 9000 + 5000 + 5500 = 28000
                // ms in total. Each step posts the next one on handler, on this (main) thread;
                // onStop clears it.
                handler.postDelayed(() -> {


                    viewFileTutorial.setVisibility(View.GONE);
                    tutorialNextStep(viewFileTutorial, MainMenuActivity.editor);
                    speedStep();
                }, 4500);
            }
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.SPEED.name())) {

            speedStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.EXTERNAL.name())) {

            externalStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.SETTINGS.name())) {

            settingsStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.PAID.name())) {

            paidStep();
        } else {

            if (viewTouchTutorial != null)
                viewTouchTutorial.setVisibility(View.GONE);
            if (viewTouchTutorialText != null)
                viewTouchTutorialText.setVisibility(View.GONE);

            if (viewRadioTutorial != null)
                viewRadioTutorial.setVisibility(View.GONE);
            if (viewRadioTutorialText != null)
                viewRadioTutorialText.setVisibility(View.GONE);
            if (viewRadioTutorialLine != null)
                viewRadioTutorialLine.setVisibility(View.GONE);
            if (viewFileTutorial != null)
                viewFileTutorial.setVisibility(View.GONE);
            if (viewFileTutorialLine != null)
                viewFileTutorialLine.setVisibility(View.GONE);
            if (viewFileTutorialText != null)
                viewFileTutorialText.setVisibility(View.GONE);
            if (viewSpeedTutorial != null)
                viewSpeedTutorial.setVisibility(View.GONE);
            if (viewSpeedTutorialLine != null)
                viewSpeedTutorialLine.setVisibility(View.GONE);
            if (viewSpeedTutorialText != null)
                viewSpeedTutorialText.setVisibility(View.GONE);
            if (viewExternalTutorial != null)
                viewExternalTutorial.setVisibility(View.GONE);
            if (viewExternalTutorialText != null)
                viewExternalTutorialText.setVisibility(View.GONE);
            if (viewSettingsTutorial != null)
                viewSettingsTutorial.setVisibility(View.GONE);

            if (viewSettingsTutorialLine != null)
                viewSettingsTutorialLine.setVisibility(View.GONE);
            if (viewSettingsTutorialText != null)
                viewSettingsTutorialText.setVisibility(View.GONE);
            if (viewPaidTutorial != null)
                viewPaidTutorial.setVisibility(View.GONE);
            if (viewPaidTutorialText != null)
                viewPaidTutorialText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the speed hint and enables only the plus and minus buttons. After 4000 ms it advances
     * the stored state and moves to externalStep. Without the overlay it does nothing and the
     * chain stops.
     */
    private void speedStep() {
        if (secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPrev.setEnabled(false);
            imgBtnNext.setEnabled(false);
            imgBtnPlus.setEnabled(true);
            imgBtnMinus.setEnabled(true);
            imgBtnPlist.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if (imgBtnMic != null)
                imgBtnMic.setEnabled(false);
            imgBtnRadio.setEnabled(false);
            imgBtnPlay.setEnabled(false);

            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.VISIBLE);
            viewSpeedTutorialLine.setVisibility(View.VISIBLE);
            viewSpeedTutorialText.setVisibility(View.VISIBLE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);

            handler.postDelayed(() -> {

                viewSpeedTutorial.setVisibility(View.GONE);
                tutorialNextStep(viewSpeedTutorial, MainMenuActivity.editor);
                externalStep();
            }, 4000);
        }
    }

    /**
     * Shows the external hint without changing which buttons are enabled, so the speed step's
     * choice stays in force. After 9000 ms it advances the state and moves to settingsStep.
     */
    private void externalStep() {
        if (secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);

            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.VISIBLE);
            viewExternalTutorialText.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);

            handler.postDelayed(() -> {

                viewSpeedTutorial.setVisibility(View.GONE);
                tutorialNextStep(viewExternalTutorial, MainMenuActivity.editor);
                settingsStep();
            }, 9000);
        }
    }

    /**
     * Re-enables the settings button so it can be tried during this step while radio, gyro and mic
     * stay disabled. After 5000 ms it advances the state and moves to paidStep.
     */
    private void settingsStep() {
        if (secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(true);
            imgBtnRadio.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if (imgBtnMic != null)
                imgBtnMic.setEnabled(false);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.VISIBLE);
            viewSettingsTutorialLine.setVisibility(View.VISIBLE);
            viewSettingsTutorialText.setVisibility(View.VISIBLE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);

            handler.postDelayed(() -> {

                viewSpeedTutorial.setVisibility(View.GONE);
                tutorialNextStep(viewSettingsTutorial, MainMenuActivity.editor);
                paidStep();
            }, 5000);
        }
    }

    /**
     * Shows the paid hint and disables settings again. After 5500 ms it advances to the end only
     * when LiveWallpaperSettings.settingsStarted is false.
     */
    private void paidStep() {
        if (secondLayerView != null) {
            imgBtnSettings.setEnabled(false);
            secondLayerView.setVisibility(View.VISIBLE);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.VISIBLE);
            viewPaidTutorialText.setVisibility(View.VISIBLE);

            handler.postDelayed(() -> {

                // When the settings screen has started, the chain stops here with the state still
                // on this step, so the next initTutorial runs paidStep again.
                if (!LiveWallpaperSettings.settingsStarted) {
                    viewPaidTutorial.setVisibility(View.GONE);
                    viewPaidTutorialText.setVisibility(View.GONE);
                    tutorialNextStep(viewPaidTutorial, MainMenuActivity.editor);
                    endStep();
                }
            }, 5500);
        }
    }

    /**
     * Closes the tutorial: it hides the overlay, makes every control visible and enabled, and logs
     * the completion. If the overlay is null, only the first line runs and the back button stays
     * disabled.
     */
    private void endStep() {

        imgBtnBack.setEnabled(false);
        if (secondLayerView != null) {
            imgBtnSettings.setEnabled(true);
            secondLayerView.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
            imgBtnSettings.setVisibility(View.VISIBLE);
            imgBtnBack.setVisibility(View.VISIBLE);
            imgBtnPrev.setVisibility(View.VISIBLE);
            imgBtnNext.setVisibility(View.VISIBLE);
            imgBtnPlus.setVisibility(View.VISIBLE);
            imgBtnMinus.setVisibility(View.VISIBLE);
            imgBtnPlist.setVisibility(View.VISIBLE);
            imgBtnGyro.setVisibility(View.VISIBLE);
            imgBtnRadio.setVisibility(View.VISIBLE);
            imgBtnPlay.setVisibility(View.VISIBLE);

            constr2.setVisibility(View.VISIBLE);
            constr3.setVisibility(View.VISIBLE);

            imgBtnBack.setEnabled(true);
            imgBtnPrev.setEnabled(true);
            imgBtnNext.setEnabled(true);
            imgBtnPlus.setEnabled(true);
            imgBtnMinus.setEnabled(true);
            imgBtnPlist.setEnabled(true);
            imgBtnSettings.setEnabled(true);
            imgBtnGyro.setEnabled(true);
            if (imgBtnMic != null)
                imgBtnMic.setEnabled(true);
            imgBtnRadio.setEnabled(true);
            imgBtnPlay.setEnabled(true);

            statisticsHandler.statistics("Completed tutorial");
        }
    }

    /**
     * Moves the tutorial one step on. It hides the given view, drops the head of
     * MainMenuActivity.statesQueue and makes the new head the current state, saving its name
     * through the editor. When the queue becomes empty, the saved and current states stay
     * unchanged and the old state is returned.
     */
    static String tutorialNextStep(View view, SharedPreferences.Editor mPrefsEditor) {

        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
        }
        MainMenuActivity.FTUEStates state = MainMenuActivity.statesQueue.peek();
        MainMenuActivity.statesQueue.remove(state);
        // Example: with the queue at FILE_PLAYING, SPEED, the first entry is removed, SPEED is
        // peeked, its name is stored, and currentFtueState becomes "SPEED".
        state = MainMenuActivity.statesQueue.peek();
        String nextState = "";
        if (state != null) {
            nextState = state.name();
            mPrefsEditor.putString("sdfse3d", nextState);
        }
        // apply runs even when nothing was put, and it writes asynchronously.
        mPrefsEditor.apply();
        if (state != null) {

            MainMenuActivity.currentFtueState = nextState;
        }
        return MainMenuActivity.currentFtueState;
    }

    /**
     * Toggles file playback from the play button. It resets radioChosen, saves it and logs play,
     * or it pauses through MyService and logs pause. pressedPause records which of the two
     * happened, for onPause and onResume.
     */
    private void playOrPause() {
        // Playback is (re)started when radio is the chosen source, because the button always means
        // file playback, or when the handler's state is not PLAYING. Only a file that is already
        // playing is paused.
        if (RadioFragmentActivity.radioChosen || MusicHandlerRadio.state != MusicHandlerRadio.PLAYING) {
            // The second argument is the same as radioChosen || !isPlaying. From radio it is true,
            // from a stopped player it is true, and it is false only when file mode is active and
            // ExoPlayer reports playing although the handler state is not PLAYING.
            MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex, !(!RadioFragmentActivity.radioChosen && ExoPlayerHandler.GetExoplayerhandler().isPlaying()));

            RadioFragmentActivity.radioChosen = false;
            editor2.putBoolean("radio_chosen_in_the_hood", RadioFragmentActivity.radioChosen);
            editor2.apply();
            pressedPause = false;
            if (statisticsHandler != null) statisticsHandler.statistics("play track");
        } else {
            // An IllegalStateException from the service shows a toast and puts the handler into
            // ERROR, so the next press takes the play branch.
            try {
                MyService.instance.PauseExoplayer();
                MyService.instance.UpdateSongInfo("", "");
                pressedPause = true;
            } catch (IllegalStateException e) {
                Toast.makeText(GLActivity.this, "IllegalStateException play or pause", Toast.LENGTH_SHORT).show();
                MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
            }
            if (statisticsHandler != null) statisticsHandler.statistics("pause track");
        }
    }

    private void setListeners() {

        // The views live in the overlay that chooseGL attaches, so this has to run after chooseGL.
        // Before that, findViewById finds nothing. Each onStart builds a new overlay, so the
        // lookups and listeners are redone each time.
        imgBtnPlay = (ImageButton) findViewById(R.id.imgBtnPlay);
        imgBtnNext = (ImageButton) findViewById(R.id.imgBtnNext);
        imgBtnPrev = (ImageButton) findViewById(R.id.imgBtnPrev);
        imgBtnMinus = (ImageButton) findViewById(R.id.imageButtonMinus);
        imgBtnPlus = (ImageButton) findViewById(R.id.imageButtonPlus);
        imgBtnPlist = (ImageButton) findViewById(R.id.imgBtnPlist);
        imgBtnSettings = (ImageButton) findViewById(R.id.imgBtnSettings);
        imgBtnSettings.setImageResource(R.drawable.settings_icon);
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        imgBtnGyro = (ImageButton) findViewById(R.id.imageButton);
        imgBtnMic = (ImageButton) findViewById(R.id.imageButton10);
        imgBtnRadio = (ImageButton) findViewById(R.id.imageButtonRadio);
        fullscreenCheckbox = (CheckBox) findViewById(R.id.fullscreenCheckbox);


        viewTouchTutorial = (ImageView) findViewById(R.id.touchtutorialView);
        viewTouchTutorialText = (TextView) findViewById(R.id.touchtutorialViewText);
        viewRadioTutorial = (ImageView) findViewById(R.id.radioTut);
        viewRadioTutorialLine = (ImageView) findViewById(R.id.RadioLine);
        viewRadioTutorialText = (TextView) findViewById(R.id.radioTutText);
        viewSpeedTutorial = (ImageView) findViewById(R.id.speedtut);
        viewSpeedTutorialLine = (ImageView) findViewById(R.id.speedtutLine);
        viewSpeedTutorialText = (TextView) findViewById(R.id.speedtutText);
        viewFileTutorial = (ImageView) findViewById(R.id.filetutor);
        viewFileTutorialLine = (ImageView) findViewById(R.id.filetutorLine);
        viewFileTutorialText = (TextView) findViewById(R.id.filetutortext);
        viewExternalTutorial = (ImageView) findViewById(R.id.externaltut);
        viewExternalTutorialText = (TextView) findViewById(R.id.externaltutText);

        viewSettingsTutorial = (ImageView) findViewById(R.id.settut);
        viewSettingsTutorialLine = (ImageView) findViewById(R.id.settutLine);
        viewSettingsTutorialText = (TextView) findViewById(R.id.settuttext);
        viewPaidTutorial = (ImageView) findViewById(R.id.paidtut);
        viewPaidTutorialText = (TextView) findViewById(R.id.paidtutText);

        constr2 = (ConstraintLayout) findViewById(R.id.constraintLayout2);
        constr3 = (ConstraintLayout) findViewById(R.id.constraintLayout3);
        newFile = false;
        if (imgBtnGyro != null) {
            // Marks the switch to another screen before opening the gyroscope settings, so the
            // service knows a screen change is under way. startActivity returns at once, and the
            // local flag is lowered straight after.
            imgBtnGyro.setOnClickListener(v -> {
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(this.getBaseContext(), GyroSettings.class);
                startActivity(intent);
                startingNewActivities = false;
                if (statisticsHandler != null) statisticsHandler.statistics("start gyro from GLA");
            });
        }
        if (imgBtnMic != null) {
            imgBtnMic.setOnClickListener(v -> {
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(this.getBaseContext(), MicActivity.class);
                startActivity(intent);
                startingNewActivities = false;
                if (statisticsHandler != null) statisticsHandler.statistics("start mic from GLA");

            });
        }
        if (imgBtnRadio != null) {
            imgBtnRadio.setOnClickListener(v -> {
                // During the unpaid radio step the tutorial is advanced before the radio screen
                // opens, so returning here shows the next step.
                if (!MainMenuActivity.paid && MainMenuActivity.currentFtueState != null && MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_TUTORIAL.name())) {
                    tutorialNextStep(viewRadioTutorial, MainMenuActivity.editor);
                }
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(this.getApplicationContext(), RadioFragmentActivity.class);

                startActivity(intent);
                startingNewActivities = false;
                if (statisticsHandler != null) statisticsHandler.statistics("start RA from GLA");
            });
        }
        if (imgBtnPlay != null) {
            // Playback is toggled only when a handler and a non-empty song list exist, and an
            // empty list shows a toast. A null list does nothing. Either way setLayout shows the
            // overlay and restarts its 5 s hide timer.
            imgBtnPlay.setOnClickListener(v -> {

                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {

                            playOrPause();
                        } else {
                            Toast.makeText(this.getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                setLayout();
            });
        }
        if (imgBtnNext != null) {
            imgBtnNext.setOnClickListener(v -> {

                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {
                            // check if next song is there or not
                            RadioFragmentActivity.radioChosen = false;
                            editor2.putBoolean("radio_chosen_in_the_hood", RadioFragmentActivity.radioChosen);
                            editor2.apply();
                            // Moves forward with wrap-around. With 3 songs, index 1 goes to 2 and
                            // index 2 goes to 0. The song is prepared before currentSongIndex is
                            // updated.
                            if (MainMenuActivity.musicHandlerRadio.currentSongIndex < MusicHandlerRadio.songsList.size() - 1) {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex + 1, true);
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex + 1;
                            } else {
                                // play first song
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(0, true);
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = 0;
                            }
                        } else {
                            Toast.makeText(this.getApplicationContext(), "No music files available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (statisticsHandler != null) statisticsHandler.statistics("next track");
                }
                setLayout();
            });
        }
        if (imgBtnPrev != null) {
            imgBtnPrev.setOnClickListener(v -> {

                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {
                            // check if previous song is there or not
                            RadioFragmentActivity.radioChosen = false;
                            editor2.putBoolean("radio_chosen_in_the_hood", RadioFragmentActivity.radioChosen);
                            editor2.apply();
                            // Moves back with wrap-around. With 3 songs, index 2 goes to 1 and
                            // index 0 goes to 2. The pause icon is set at once, because a song is
                            // now being prepared to play.
                            if (MainMenuActivity.musicHandlerRadio.currentSongIndex > 0) {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex - 1, true);
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex - 1;
                            } else {
                                // play last song
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MusicHandlerRadio.songsList.size() - 1, true);
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = MusicHandlerRadio.songsList.size() - 1;
                            }
                            imgBtnPlay.setImageResource(R.drawable.btn_pause);
                        } else {
                            Toast.makeText(this.getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (statisticsHandler != null) statisticsHandler.statistics("previous track");
                }
                setLayout();
            });
        }

        if (imgBtnPlist != null) {
            imgBtnPlist.setOnClickListener(v -> {

                // Cancels the auto-hide so the overlay is still visible when the user comes back
                // from the playlist.
                mHandler.removeCallbacks(mUpdateLayoutVisibility);
                if (MainMenuActivity.musicHandlerRadio != null && MusicHandlerRadio.songsList != null) {
                    if (MusicHandlerRadio.songsList.size() != 0) {
                        Intent intent = new Intent(getApplicationContext(),
                                PlayListActivity.class);
                        try {
                            MyService.activityChanging = true;
                            // The playlist screen is started with request code 999;
                            // onActivityResult checks for 999 as the result code.
                            startActivityForResult(intent, 999);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (statisticsHandler != null) statisticsHandler.statistics("playlist");
                    } else {
                        Toast.makeText(this.getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        // Marks the press as deliberate before onBackPressed runs, so onPause does not pause
        // playback as the screen closes.
        imgBtnBack.setOnClickListener(v -> {
            backChosen = true;
            onBackPressed();

        });
        // Both speed buttons show the overlay again and restart its timer before they change the
        // visual's speed.
        imgBtnPlus.setOnClickListener(v -> {

            setLayout();
            if (currentTVisual != null)
                currentTVisual.increaseSpeed();
            if (statisticsHandler != null) statisticsHandler.statistics("Speed up");
        });
        imgBtnMinus.setOnClickListener(v -> {

            setLayout();
            if (currentTVisual != null)
                currentTVisual.decreaseSpeed();
            if (statisticsHandler != null) statisticsHandler.statistics("Speed down");
        });
        imgBtnSettings.setOnClickListener(v -> goToSettings());

        // The initial play icon comes from the handler's shared state. While radio is chosen, a
        // playing state still shows the play icon, because this button controls file playback. The
        // values -1, 7 and 10 leave the layout's icon unchanged.
        switch (MusicHandlerRadio.state) {
            case -1:
                break;
            case MusicHandlerRadio.IDLE:
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;
            case MusicHandlerRadio.PLAYING:
                if (RadioFragmentActivity.radioChosen)
                    imgBtnPlay.setImageResource(R.drawable.btn_play);
                else
                    imgBtnPlay.setImageResource(R.drawable.btn_pause);
                break;
            case MusicHandlerRadio.PAUSED:
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;
            case 7:
                break;
            case MusicHandlerRadio.ERROR:
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;
            case MusicHandlerRadio.END:
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;
            case 10:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new VisualizerHandler is made on each start and released in onStop. It is built from
        // the base activity that onCreate set to this one.
        if (SettingsHandlerNebula.musicAllowed)
            visualizerHandler = new VisualizerHandler((Activity) MainMenuActivity.g_BaseActivity);

        work();
        // Song text views are handed to the service only after work has built the overlay that
        // holds them.
        if (MyService.instance != null) {
            MyService.instance.SetTextViews(((TextView) findViewById(R.id.song_artist)), ((TextView) findViewById(R.id.song_title)));
        }
    }

    /**
     * Builds the surface and overlay, wires the controls, and then either runs the tutorial for
     * unpaid users or hides every hint view for paid ones. This order matters, because both
     * branches use views that exist only after chooseGL and setListeners.
     */
    private void work() {
        chooseGL();

        setListeners();
        if (!MainMenuActivity.paid) {

            initTutorial();
        } else {

            viewTouchTutorial.setVisibility(View.GONE);

            viewTouchTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        }
    }

    private void chooseGL() {
        // OpenGL ES 2 with an RGBA 8-8-8-8 surface, a 16-bit depth buffer and no stencil. The EGL
        // context is kept across pauses so that GL resources need not be rebuilt on resume.
        GLSurfaceView surfaceView = new GLSurfaceView(this);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setPreserveEGLContextOnPause(true);
        // Touches on the surface go to onTouch, which toggles the overlay or advances the touch
        // tutorial.
        surfaceView.setOnTouchListener(this);
        surfaceView.setOnKeyListener(this);
        renderer = new AstralRenderer();
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.setRenderer(renderer);
        setContentView(surfaceView);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        this.secondLayerView = layoutInflater.inflate(R.layout.gl_layout_free, null, false);

        // The overlay is added above the GL surface at full size. It is hidden at once for paid
        // users, when there is no tutorial state, or when the tutorial has ended, and stays
        // visible while a tutorial step is active.
        addContentView(secondLayerView, params);
        if (!MainMenuActivity.paid) {
            if (MainMenuActivity.currentFtueState != null) {
                if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                    secondLayerView.setVisibility(View.GONE);
                }
            } else {
                secondLayerView.setVisibility(View.GONE);
            }
        } else if (MainMenuActivity.paid) {
            secondLayerView.setVisibility(View.GONE);
        }

        // The sensor handler exists only when the gyroscope is unlocked. Its listeners are
        // registered in onResume, not here.
        if (MainMenuActivity.paid||MainMenuActivity.adGyro) {
            sensorHandlerGL2 = new SensorHandlerGL2(getPackageManager(), (SensorManager) getSystemService(Context.SENSOR_SERVICE));
            if (currentTVisual != null)
                currentTVisual.setSensorHandlerGL2(sensorHandlerGL2);
        }
    }

    /**
     * Flags a screen change before opening the settings screen, as the other navigation buttons
     * do.
     */
    private void goToSettings() {
        startingNewActivities = true;
        Intent intent = new Intent(GLActivity.this, LiveWallpaperSettings.class) ;
        MyService.activityChanging = true;
        startActivity(intent);
        startingNewActivities = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (visualizerHandler != null) visualizerHandler.release();
        // The tutorial's timed chain stops here; onStart starts it again from the stored step.
        handler.removeCallbacksAndMessages(null);
    }

    protected void onPause() {
        super.onPause();
        // onResume sets this value back to 1; while this screen is paused or being left it is 3.
        MainMenuActivity.typeForLWScale = 3;
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoPlayer != null)
            exoPlayer.removeListener(this);
        visualizeFocus = false;
        Thread.yield();
        if (MainMenuActivity.paid||MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null) sensorHandlerGL2.unRegisterSensorListeners();
        }

        // Playback is paused on leaving only when every check passes: radio is not playing in the
        // background, a handler exists, the user has not paused, back was not pressed, no other
        // screen of this app is opening, the state is PLAYING and a player exists.
        if (!RadioFragmentActivity.radioBackground) {
            if (MainMenuActivity.musicHandlerRadio != null) {
                if (!pressedPause) {
                    if (!backChosen) {
                        if (!startingNewActivities) {
                            if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING && ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {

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
        }
        // Capture is only stopped, not released, so that onResume can restart the same recorder;
        // the recorder is released when the setting is turned off or the activity is destroyed.
        if (SettingsHandlerNebula.mic && (MainMenuActivity.paid||MainMenuActivity.adMic)) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onResume() {
        super.onResume();
        MainMenuActivity.typeForLWScale = 1;
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoPlayer != null)
            exoPlayer.addListener(this);

        // Syncs the full-screen checkbox with the stored preference, which defaults to false.
        // Navigation is hidden only when the preference is on.
        if (settingsreal != null && fullscreenCheckbox != null) {
            if ((fullscreen = settingsreal.getBoolean("PREFERENCE_FULL", false))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            if (fullscreen) {
                fullscreenCheckbox.setChecked(true);
            } else {
                fullscreenCheckbox.setChecked(false);
            }
        }
        visualizeFocus = true;
        if (settingsreal != null) {
            // The stored radio choice defaults to true when it was never saved, so radio counts as
            // the source until file playback is chosen.
            RadioFragmentActivity.radioChosen = settingsreal.getBoolean("radio_chosen_in_the_hood", true);
        } else {
            settingsreal = PreferenceManager.getDefaultSharedPreferences(this);
            RadioFragmentActivity.radioChosen = settingsreal.getBoolean("radio_chosen_in_the_hood", true);
        }
        if (!RadioFragmentActivity.radioBackground) {
            // The non-short-circuit & gives the same result as && here, because both operands are
            // plain booleans. Playback is resumed only from PAUSED. In the other cases only
            // MyService.activityChanging is cleared.
            if (MainMenuActivity.musicHandlerRadio != null && !pressedPause & !startingNewActivities) {
                if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                    if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                        try {
                            MyService.instance.ResumeExoplayer();
                        } catch (IllegalStateException e) {
                            Toast.makeText(this, "IllegalStateException onresume", Toast.LENGTH_SHORT).show();
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }
                } else {
                    MyService.activityChanging = false;
                }
            } else {
                MyService.activityChanging = false;
            }
        }
        Thread.yield();

        if (currentTVisual != null) {
            // The visual is initialized only once across resumes and is then set on the renderer
            // on every resume.
            if (!currentTVisual.inited) {
                currentTVisual.initialize();
            }
            renderer.setCurrentVisual(currentTVisual);
        }
        // Starts the 5 s auto-hide of the overlay on each resume, after removing any pending run
        // so there is only one.
        mHandler.removeCallbacks(mUpdateLayoutVisibility);
        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);

        if (MainMenuActivity.paid||MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null)
                if (enableGyroscope) {
                    sensorHandlerGL2.registerSensorListeners();
                } else {
                    sensorHandlerGL2.unRegisterSensorListeners();
                }
        }

        if (MainMenuActivity.paid||MainMenuActivity.adMic) {
            // Reacts only to a change of the microphone setting. Example: with oldmic false and
            // the setting on, oldmic becomes true, the visual recalibrates and initMic opens a
            // recorder. With oldmic true and the setting off, it recalibrates and releases. If
            // onCreate already opened one, initMic releases it before opening a new one.
            if (SettingsHandlerNebula.mic & !oldmic) {

                oldmic = true;
                if (currentTVisual != null) currentTVisual.calibrate();
                initMic();
            } else if (!SettingsHandlerNebula.mic & oldmic) {
                oldmic = false;
                if (currentTVisual != null) currentTVisual.calibrate();
                releaseMic();
            }
            // A change of sensitivity made on another screen is applied by recalibrating once and
            // then clearing the flag.
            if (SettingsHandlerNebula.micsensChange) {

                if (currentTVisual != null) currentTVisual.calibrate();
                SettingsHandlerNebula.micsensChange = false;
            }
        }
        // Restarts capture that onPause stopped. An IllegalStateException, for example from a
        // recorder that was never initialized, is caught and logged.
        if (SettingsHandlerNebula.mic && (MainMenuActivity.paid||MainMenuActivity.adMic)) {
            if (audioRecord != null) {
                try {
                    audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared last, because the checks above must still see a screen change that was in
        // progress.
        startingNewActivities = false;
    }

    public void onDestroy() {
        super.onDestroy();
        // The sensor handler is destroyed and set to null only when the gyroscope is unlocked, the
        // same condition under which chooseGL creates it.
        if (MainMenuActivity.paid||MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null) {
                sensorHandlerGL2.destroyThis();
                sensorHandlerGL2 = null;
            }
        }
        releaseMic();

    }

    /**
     * Stops and then releases the recorder, only when the microphone is unlocked. If stop throws
     * IllegalStateException, the catch skips release. The field keeps the old object, and initMic
     * releases it again before replacing it.
     */
    private void releaseMic() {
        if (MainMenuActivity.paid||MainMenuActivity.adMic) {
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the playlist's result code 999. File playback becomes the chosen source, the
        // chosen index is read from the extras, and that song is prepared. requireNonNull throws
        // if the result has no extras.
        if (resultCode == 999) {
            RadioFragmentActivity.radioChosen = false;
            editor2.putBoolean("radio_chosen_in_the_hood", RadioFragmentActivity.radioChosen);
            editor2.apply();
            MainMenuActivity.musicHandlerRadio.currentSongIndex = Objects.requireNonNull(data.getExtras()).getInt("songIndex");
            MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex, true);
        }
    }

    /**
     * Shows the overlay and restarts its 5 s hide timer, removing any pending run first so that
     * repeated presses push the hide back rather than stacking it.
     */
    private void setLayout() {
        if (secondLayerView != null) secondLayerView.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mUpdateLayoutVisibility);
        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
    }

    /**
     * Hides the overlay after the delay, except while an unpaid tutorial step is active (the state
     * is not null and not END_TUTORIAL). During the tutorial the overlay has to stay visible for
     * the hints.
     */
    private final Runnable mUpdateLayoutVisibility = new Runnable() {

        @Override
        public void run() {

            if (!MainMenuActivity.paid) {
                if (MainMenuActivity.currentFtueState != null) {
                    if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                        secondLayerView.setVisibility(View.GONE);
                    }
                } else {
                    secondLayerView.setVisibility(View.GONE);
                }
            } else {
                secondLayerView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Masking removes the pointer index bits, so a second finger's down (ACTION_POINTER_DOWN)
        // does not match ACTION_DOWN. Only the first finger down acts, and the method returns true
        // to consume every touch.
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // Any pending hide is cancelled first. A touch then toggles the overlay, and when it
            // shows the overlay it schedules a new 5 s hide. During tutorial steps other than the
            // touch step a touch only cancels the timer.
            mHandler.removeCallbacks(mUpdateLayoutVisibility);
            if (!MainMenuActivity.paid) {
                if (MainMenuActivity.currentFtueState != null) {
                    if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                        if (secondLayerView.getVisibility() == View.GONE) {
                            secondLayerView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                        } else {
                            secondLayerView.setVisibility(View.GONE);
                        }
                    } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.TOUCHSCREEN_TUTORIAL.name())) {

                        // In the touch step a tap reveals the controls but disables them all
                        // except radio, shows the radio hint, and moves the stored state on. This
                        // hands over to the radio step that initTutorial shows next time.
                        imgBtnSettings.setVisibility(View.VISIBLE);
                        imgBtnBack.setVisibility(View.VISIBLE);
                        imgBtnPrev.setVisibility(View.VISIBLE);
                        imgBtnNext.setVisibility(View.VISIBLE);
                        imgBtnPlus.setVisibility(View.VISIBLE);
                        imgBtnMinus.setVisibility(View.VISIBLE);
                        imgBtnPlist.setVisibility(View.VISIBLE);
                        fullscreenCheckbox.setVisibility(View.VISIBLE);
                        imgBtnGyro.setVisibility(View.VISIBLE);
                        if (imgBtnMic != null)
                            imgBtnMic.setVisibility(View.VISIBLE);
                        imgBtnRadio.setVisibility(View.VISIBLE);
                        imgBtnPlay.setVisibility(View.VISIBLE);

                        constr2.setVisibility(View.VISIBLE);
                        constr3.setVisibility(View.VISIBLE);

                        viewTouchTutorial.setVisibility(View.GONE);
                        viewTouchTutorialText.setVisibility(View.GONE);

                        viewRadioTutorial.setVisibility(View.VISIBLE);
                        viewRadioTutorialLine.setVisibility(View.VISIBLE);
                        viewRadioTutorialText.setVisibility(View.VISIBLE);
                        imgBtnSettings.setEnabled(false);
                        imgBtnBack.setEnabled(false);
                        imgBtnPrev.setEnabled(false);
                        imgBtnNext.setEnabled(false);
                        imgBtnPlus.setEnabled(false);
                        imgBtnMinus.setEnabled(false);
                        imgBtnPlist.setEnabled(false);
                        fullscreenCheckbox.setEnabled(false);
                        if (imgBtnMic != null)
                            imgBtnMic.setEnabled(false);
                        imgBtnGyro.setEnabled(false);

                        tutorialNextStep(viewTouchTutorial, MainMenuActivity.editor);
                        imgBtnPlay.setEnabled(false);
                    }
                } else {
                    if (secondLayerView.getVisibility() == View.GONE) {
                        secondLayerView.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                    } else {
                        secondLayerView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (secondLayerView.getVisibility() == View.GONE) {
                    secondLayerView.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                } else {
                    secondLayerView.setVisibility(View.GONE);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key events to the normal dispatch, so onKeyDown and the back key
        // keep working.
        return false;
    }

    /**
     * Flags a deliberate exit so that onPause neither pauses playback nor treats the exit as a
     * background pause. The activity only closes when the user has paid, there is no tutorial
     * state, or the tutorial has ended; during a step the press is swallowed.
     */
    public void onBackPressed() {

        startingNewActivities = true;
        backChosen = true;
        backPressedAnimation = true;
        MyService.activityChanging = true;

        MainMenuActivity.typeForLWScale = 3;
        if (!MainMenuActivity.paid) {
            if (MainMenuActivity.currentFtueState != null) {
                if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {

                    super.onBackPressed();
                } else {
                    // The screen stays open, so leaving it later is not a back press.
                    backChosen = false;
                    startingNewActivities = false;
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // While radio is the source the play button reflects file playback, so player events are
        // ignored. Otherwise the icon follows the player: pause while ready and playing, a
        // progress icon while buffering, and play for ended, idle, ready-but-paused or any other
        // state.
        if (RadioFragmentActivity.radioChosen) return;
        switch (playbackState) {
            case Player.STATE_ENDED:
                // Show paused state, won't be actually paused
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    //  music is 'playing'
                    imgBtnPlay.setImageResource(R.drawable.btn_pause);
                } else {
                    //  music is 'paused'
                    imgBtnPlay.setImageResource(R.drawable.btn_play);
                }
                break;
            case Player.STATE_BUFFERING:
                imgBtnPlay.setImageResource(R.drawable.progressbaricon);
                break;
            case Player.STATE_IDLE:
                imgBtnPlay.setImageResource(R.drawable.btn_play);

                break;
            default:
                imgBtnPlay.setImageResource(R.drawable.btn_play);
                break;

        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
