/*
 * Loads visualizer and audio settings from the default SharedPreferences into static fields, so
 * every instance and other classes share one copy. Some values are also written into other
 * classes' statics: GLThread.sleepTime and ThreeDVisual.loopDelay. valuesOnCreate reads every
 * visual setting through onChangeFT, which parses each string preference as an integer and hands
 * it to a setter; each of those setters then calls setDefaultValues, which turns the placeholder
 * numbers used as lookup defaults into real defaults. valuesOnChange reloads only the gyroscope or
 * microphone settings, chosen by currentActivity, and skips calls that come too close together.
 * setchannel refreshes radioLink and, when the instance was built with startMusic set, asks an
 * existing radio handler to switch and logs an analytics event.
 */
package lanrito.nebula.musicvisualizer.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.chromecast.FirstScreenPresentation;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.wallpaper.GLThread;

public class SettingsHandlerNebula {
    public static final String PREFERENCES = "nebula362fd2a";
    public static final String PREFERENCE_MIC = "mic_in_the_hood";
    public static final String PREFERENCE_FREEC = "freec";
    public static final String PREFERENCE_FULL = "PREFERENCE_FULL";
    public static final String PREFERENCE_GYROSCOPE = "gyroscope";
    public static final String PREFERENCE_GL = "PREFERENCE_hdf";
    public static final String PREFERENCE_RADIO_CHOSEN = "radio_chosen_in_the_hood";
    public static final String PREFERENCE_VISUALIZE = "visualize";
    static final String PREFERENCE_movecount = "movecount";
    static final String PREFERENCE_musiccolor = "musiccolor";
    static final String PREFERENCE_musiccolorNeb = "musiccolorNeb";
    static final String PREFERENCE_trance = "trance";
    static final String PREFERENCE_ntrance = "ntrance";
    static final String PREFERENCE_btrance = "btrance";
    static final String PREFERENCE_core = "core";
    static final String PREFERENCE_background = "background";
    static final String PREFERENCE_shape = "shape";
    static final String PREFERENCE_zdistbase = "zdistbase";
    static final String PREFERENCE_numberOfStars = "numberOfStars";
    static final String PREFERENCE_particleSize = "particleSize";
    static final String PREFERENCE_BGSPEED = "bspeed";
    static final String PREFERENCE_SPEED = "speed";
    private static final String PREFERENCE_micsens = "micsens";
    public static final String PREFERENCE_ALLOW = "PREFERENCE_ALLOW";
    public static final String PREFERENCE_channel = "channel";
    public static final String PREFERENCE_channelint = "channelint";
    public static final String PREFERENCE_RADIO_BACKGROUND = "radio_bg5";
    public static final String PREFERENCE_LWP = "hsvesperson";
    public static final String PREFERENCE_OVERLAY = "hsdveoverlay";
    public static final String PREFERENCE_RADIO_LINK = "radio_link";
    /**
     * The currently used channel for the radio
     */
    public static int channel = 18;
    public static boolean musicAllowed = true;
    public static boolean mic;
    /**
     * Microphone sensitivity; the lookup fallback 100 in valuesOnChange is mapped to 450 by
     * setDefaultValues.
     */
    public static int micsens = 450;
    /**
     * Set by setmicsens when the sensitivity differs from the previous value; this class never
     * clears it.
     */
    public static boolean micsensChange;
    /**
     * Selects what valuesOnChange reloads: 9 or 10 reload the gyroscope flag, 11 reloads the
     * microphone settings, and any other value reloads nothing.
     */
    public static int currentActivity;
    public static String radioLink = "http://203.0.113.10:8193/stream";
    /** The stream address stored under PREFERENCE_RADIO_LINK; null keeps the given addresses. */
    public static String radioLinkSetting;
    public static boolean cast;
    public static int numberOfStars = 2400;
    /**
     * Several starting values here equal the real defaults that setDefaultValues substitutes, for
     * example trance 9, btrance 25, nTrance 75 and background 12.
     */
    static int trance = 9;
    static int btrance = 25;
    static int core;
    static int nTrance = 75;
    static int background = 12;
    static int shape;
    static int movecount = -1;
    static int musiccolor = 100;
    static int particleSize = 525;
    static int bspeed = 3;
    /**
     * Starts at 8, but onChangeFT replaces it, and a missing speed preference ends at level 3.
     */
    static int speed = 8;
    static int musiccolorNeb = 100;

    /**
     * Per-frame step chosen by setSpeed; at levels 1 to 8 frameIncrCast is half of frameIncr, for
     * example 0.3 and 0.15 at level 3, and both are 0 at level 0.
     */
    static float frameIncr = 0.05f;
    static float frameIncrCast = 0.05f;

    /**
     * Set with angle1Incr by setBackgroundSpeed; these starting values are the ones background
     * speed 3 selects.
     */
    static float mangleIncr = 0.015f;

    static float angle1Incr = 0.007f;
    static int zdistbase = 0;
    private final Context context;
    private final FirebaseAnalytics mFirebaseAnalytics;
    public boolean startMusic;
    /**
     * Times of the latest and previous valuesOnChange calls; a skipped call still moves them
     * forward, so with calls at 0, 50 and 120 ms the second and third are both skipped because
     * each comes less than 100 ms after the one before.
     */
    private long timeCalled;
    private long timeCalledLastTime;

    /**
     * startMusic decides whether setchannel switches the playing stream and logs the change.
     */
    public SettingsHandlerNebula(Context context, boolean startMusic) {


        this.context = context;
        this.startMusic = startMusic;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);


    }

    /**
     * Loads every visual setting from the app's default SharedPreferences through onChangeFT.
     */
    public void valuesOnCreate() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        onChangeFT(prefs);

    }

    public void valuesOnChange(SharedPreferences preferences) {

        // Both timestamps start at 0, so the first call always passes the 100 ms check.
        timeCalledLastTime = timeCalled;
        timeCalled = System.currentTimeMillis();
        // Ignore changes arriving within 100 ms of the previous one
        if (timeCalled - timeCalledLastTime < 100) return;
        SharedPreferences.Editor editor = preferences.edit();
        switch (currentActivity) {
            case 9:
            case 10:
                GLActivity.enableGyroscope = preferences.getBoolean(PREFERENCE_GYROSCOPE, false);
                editor.putBoolean(PREFERENCE_GYROSCOPE, GLActivity.enableGyroscope);
                editor.apply();
                break;
            case 11:
                // The microphone values load only when paid or adMic is set; otherwise mic and
                // micsens keep their current values.
                if ((MainMenuActivity.paid) || (MainMenuActivity.adMic)) {
                    mic = preferences.getBoolean(PREFERENCE_MIC, false);
                    editor.putBoolean(PREFERENCE_MIC, mic);
                    editor.apply();


                    // Integer.parseInt throws NumberFormatException if the stored string is not a
                    // whole number; the fallback "100" becomes 450 in setDefaultValues.
                    int micSensInt = Integer.parseInt(preferences.getString(PREFERENCE_micsens, "100"));
                    setmicsens(micSensInt);
                }

                break;

        }
        // Runs after any reload, even when currentActivity matched no case, but not when the call
        // was skipped by the 100 ms check.
        if (cast) FirstScreenPresentation.gyroChange();


    }

    /**
     * Order matters: speed and background are written straight to the statics, and the
     * setDefaultValues run inside setBackgroundSpeed turns their placeholders into real values
     * before setSpeed(speed) and setBackground(background) receive them. Example: with no speed
     * preference speed is parsed as 10, becomes 3, and setSpeed(3) selects frameIncr 0.3 and a 60
     * ms delay.
     */
    public void onChangeFT(SharedPreferences preferences) {

        // Each fallback here, 10 or 100, matches the placeholder that setDefaultValues checks for
        // the same field.
        speed = Integer.parseInt(preferences.getString(PREFERENCE_SPEED, "10"));
        int bSpeed;
        bSpeed = Integer.parseInt(preferences.getString(PREFERENCE_BGSPEED, "10"));
        int intCore;
        intCore = Integer.parseInt(preferences.getString(PREFERENCE_core, "10"));
        int int_trance = Integer.parseInt(preferences.getString(PREFERENCE_trance, "10"));
        background = Integer.parseInt(preferences.getString(PREFERENCE_background, "10"));
        int int_partSize = Integer.parseInt(preferences.getString(PREFERENCE_particleSize, "10"));
        int int_shape = Integer.parseInt(preferences.getString(PREFERENCE_shape, "100"));
        int int_movecount = Integer.parseInt(preferences.getString(PREFERENCE_movecount, "100"));
        int int_musiccolor = Integer.parseInt(preferences.getString(PREFERENCE_musiccolor, "10"));
        int int_musiccolorNeb = Integer.parseInt(preferences.getString(PREFERENCE_musiccolorNeb, "10"));
        int int_btrance = Integer.parseInt(preferences.getString(PREFERENCE_btrance, "100"));
        int int_stars = Integer.parseInt(preferences.getString(PREFERENCE_numberOfStars, "100"));
        int int_nebula_trance = Integer.parseInt(preferences.getString(PREFERENCE_ntrance, "100"));
        int ImZDistBase = Integer.parseInt(preferences.getString(PREFERENCE_zdistbase, "100"));
        Integer.parseInt(preferences.getString(PREFERENCE_channel, "100"));
        setBackgroundSpeed(bSpeed);
        setcores(intCore);
        setTrance(int_trance);
        setbTrance(int_btrance);
        setnumberOfStars(int_stars);
        setnTrance(int_nebula_trance);
        setBackground(background);
        setparticleSize(int_partSize);
        setShape(int_shape);
        setmovecount(int_movecount);
        setmusiccolor(int_musiccolor);
        setmusiccolorNeb(int_musiccolorNeb);
        setzdistbase(ImZDistBase);
        setSpeed(speed);


    }

    private void setmicsens(int int_micsens) {
        // Compared before the placeholder mapping: with micsens at 450 and a stored 100, the flag
        // is set although micsens ends at 450 again.
        if (micsens != int_micsens) micsensChange = true;
        micsens = int_micsens;
        setDefaultValues();
    }

    /**
     * Levels 0 to 8 set the frame step and one delay written to both GLThread.sleepTime and
     * ThreeDVisual.loopDelay; any other level leaves the previous values in place.
     */
    public void setSpeed(int int_speed) {

        speed = int_speed;
        // Runs before the switch so that a placeholder 10 is already level 3 when the case is
        // chosen.
        setDefaultValues();

        switch (speed) {
            case 0:
                frameIncr = 0;
                frameIncrCast = 0;
                // Level 0 stops frame progress and uses the longest delay, 3000 ms, against 10 ms
                // at level 8.
                GLThread.sleepTime = 3000;
                ThreeDVisual.loopDelay = 3000;
                break;
            case 1:
                frameIncr = 0.05f;
                frameIncrCast = 0.025f;
                GLThread.sleepTime = 290;
                ThreeDVisual.loopDelay = 290;
                break;
            case 2:
                frameIncr = 0.15f;
                frameIncrCast = 0.075f;
                GLThread.sleepTime = 70;
                ThreeDVisual.loopDelay = 70;
                break;
            case 3:
                frameIncr = 0.3f;
                ThreeDVisual.loopDelay = 60;
                frameIncrCast = 0.15f;
                GLThread.sleepTime = 60;
                break;
            case 4:
                frameIncr = 0.45f;
                GLThread.sleepTime = 50;
                frameIncrCast = 0.225f;
                ThreeDVisual.loopDelay = 50;
                break;
            case 5:
                frameIncr = 0.6f;
                frameIncrCast = 0.3f;
                GLThread.sleepTime = 40;
                ThreeDVisual.loopDelay = 40;
                break;
            case 6:
                frameIncr = 0.8f;
                frameIncrCast = 0.4f;
                GLThread.sleepTime = 30;
                ThreeDVisual.loopDelay = 30;
                break;
            case 7:
                frameIncr = 1f;
                frameIncrCast = 0.5f;
                GLThread.sleepTime = 20;
                ThreeDVisual.loopDelay = 20;
                break;
            case 8:
                frameIncr = 1.3f;
                frameIncrCast = 0.65f;
                GLThread.sleepTime = 10;
                ThreeDVisual.loopDelay = 10;
                break;
        }


    }

    /**
     * Each setter stores its value and then calls setDefaultValues, which checks every field
     * again, not only this one.
     */
    void setnumberOfStars(int int_stars) {
        numberOfStars = int_stars;
        setDefaultValues();
    }

    void setbTrance(int int_btrance) {
        btrance = int_btrance;
        setDefaultValues();
    }

    void setnTrance(int int_trance) {
        nTrance = int_trance;
        setDefaultValues();
    }

    public void setzdistbase(int int_zdistbase) {
        zdistbase = int_zdistbase;
        setDefaultValues();

    }

    public void setmusiccolor(int int_musiccolor) {
        musiccolor = int_musiccolor;
        setDefaultValues();

    }

    public void setmusiccolorNeb(int int_musiccolor) {
        musiccolorNeb = int_musiccolor;
        setDefaultValues();

    }

    public void setmovecount(int int_movement) {
        movecount = int_movement;
        setDefaultValues();

    }

    public void setShape(int int_shape) {
        shape = int_shape;
        setDefaultValues();

    }

    public void setparticleSize(int int_particleSize) {

        particleSize = int_particleSize;
        setDefaultValues();

    }

    public void setcores(int int_cores) {

        core = int_cores;
        setDefaultValues();
    }

    public void setBackground(int int_bg) {

        background = int_bg;
        setDefaultValues();

    }

    public void setTrance(int int_colorbright) {
        trance = int_colorbright;
        setDefaultValues();

    }

    /**
     * Levels 0 to 6 select the rotation steps; other levels keep the previous steps.
     * setDefaultValues runs first, so a placeholder 10 becomes 3 and gives mangleIncr 0.015 and
     * angle1Incr 0.007.
     */
    public void setBackgroundSpeed(int int_speed) {
        bspeed = int_speed;
        setDefaultValues();
        switch (bspeed) {
            case 0: {
                mangleIncr = 0f;
                angle1Incr = 0f;
                break;
            }
            case 1: {
                mangleIncr = 0.004f;
                angle1Incr = 0.002f;
                break;
            }
            case 2: {
                mangleIncr = 0.01f;
                angle1Incr = 0.005f;
                break;
            }
            case 3: {
                mangleIncr = 0.015f;
                angle1Incr = 0.007f;
                break;
            }
            case 4: {
                mangleIncr = 0.025f;
                angle1Incr = 0.015f;
                break;
            }
            case 5: {
                mangleIncr = 0.035f;
                angle1Incr = 0.017f;
                break;
            }
            case 6: {
                mangleIncr = 0.07f;
                angle1Incr = 0.03f;
                break;
            }

        }

    }

    // Replaces the placeholder defaults used in the preference lookups with the real defaults
    void setDefaultValues() {

        // A stored value equal to a placeholder is handled like a missing one; for example a shape
        // of 100 becomes 0 and a trance of 10 becomes 9.
        if (micsens == 100) micsens = 450;
        if (speed == 10) speed = 3;
        if (bspeed == 10) bspeed = 3;
        if (shape == 100) shape = 0;
        if (btrance == 100) btrance = 25;
        if (numberOfStars == 100) numberOfStars = 2400;
        if (zdistbase == 100) zdistbase = 0;
        if (trance == 10) trance = 9;
        if (nTrance == 100) nTrance = 75;
        if (background == 10) background = 12;
        if (core == 10) core = 0;
        if (particleSize == 10) particleSize = 525;
        if (movecount == 100) movecount = -1;
        if (musiccolor == 10) musiccolor = 100;
        if (musiccolorNeb == 10) musiccolorNeb = 100;

    }

    /**
     * chooseChannel runs first, so radioLink already holds the new address when the radio handler
     * is asked to change channel.
     */
    public void setchannel(int int_channel) {
        channel = int_channel;
        SettingsHandlerNebula.chooseChannel(channel);
//      Check if the current activity needs music, otherwise don't change

        if (startMusic) {
//            If the musicHandlerRadio is already initialized just change the channel
            if (MainMenuActivity.musicHandlerRadio != null) {
                // Without an existing handler nothing is started here; the toast appears only when
                // MusicHandlerRadio.testToast is set and a context exists.
                MainMenuActivity.musicHandlerRadio.changeChannel();
            } else if (MusicHandlerRadio.testToast) {
                if (context != null) {
                    Toast.makeText(context, "! musicHandlerRadio != null) && (!MainMenuActivity.startOtherActivities", Toast.LENGTH_SHORT).show();
                }
            }

            // The analytics event stores the channel number as ITEM_ID under SELECT_CONTENT and is
            // sent only on the startMusic path.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + channel);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Channel change");
            if (mFirebaseAnalytics != null)
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } else {
            if (MusicHandlerRadio.testToast) {
                if (context != null) {
                    Toast.makeText(context, "startmusic false", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Writes the shared radioLink field, replacing its starting value; a non-null radioLinkSetting
     * takes precedence over the built-in address.
     */
    public static void chooseChannel(int channel) {

        // Every channel currently uses the same stream
        radioLink = radioLinkSetting != null ? radioLinkSetting : "http://uk5.internet-radio.com:8306";

    }


}
