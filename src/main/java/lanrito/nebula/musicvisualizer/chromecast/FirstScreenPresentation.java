/*
 * Draws the visual on the cast display. It places a GLSurfaceView running the shared Nebula visual
 * through AstralRenderer, then adds two text lines on top and hands them to MyService.
 * currentTVisual and renderer are static, so a new presentation reuses the already initialized
 * visual, and CastRemoteDisplayActivity reaches currentTVisual to change its speed. onCreate
 * builds everything; onStart creates the audio visualizer when music is allowed; onStop releases
 * it and unregisters the sensors.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.cast.CastPresentation;

import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.animation.GL2VisualAlien;
import lanrito.nebula.musicvisualizer.animation.Nebula;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.nebula.musicvisualizer.utilities.SensorHandlerGL2;

public class FirstScreenPresentation extends CastPresentation {
    /**
     * Stays null until the first changeVisual; the activity's speed buttons check for null before
     * using it.
     */
    static GL2VisualAlien currentTVisual;
    public static AstralRenderer renderer;
    /**
     * Static so that the static gyroChange can reach it; replaced on every changeVisual.
     */
    private static SensorHandlerGL2 sensorHandlerGL2;
    private VisualizerHandler visualizerHandler;
    Context context;
    public FirstScreenPresentation(Context context, Display display) {
        super(context, display);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean mEnableSensor = mSharedPref.getBoolean("gyroscope", false);
        // Overwrites the flag the cast activity set from its own preferences file.
        GLActivity.enableGyroscope = mEnableSensor;
        SettingsHandlerNebula.cast = true;
        Nebula.setAlwaysLandscape(true);
        changeVisual();
    }

    /**
     * The views are built with the phone activity's context taken from g_BaseActivity, not this
     * presentation's. addContentView stacks them over the GL surface, so this must run after the
     * last setContentView.
     */
    private void CreateTextViews(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout( MainMenuActivity.g_BaseActivity.getContext() );
        linearLayout .setOrientation(LinearLayout.VERTICAL);

        TextView[] textViewFirsttem = new TextView[2];
        for(int i = 0; i < 2; i++) {
            textViewFirsttem[i] = new TextView(MainMenuActivity.g_BaseActivity.getContext());
            textViewFirsttem[i].setText("");
            textViewFirsttem[i].setTextColor(Color.parseColor("#FFFFFF"));
            textViewFirsttem[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textViewFirsttem[i].setSingleLine(true);
            textViewFirsttem[i].setEllipsize(TextUtils.TruncateAt.END);
            textViewFirsttem[i].setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each of the two lines gets half the weight, with white 10 sp text on one line,
            // ellipsized at the end.
            linearLayoutParams.weight = 0.5f;
            linearLayoutParams.gravity = Gravity.CENTER;
            textViewFirsttem[i].setLayoutParams(linearLayoutParams);
            linearLayout.addView(textViewFirsttem[i]);
        }
        Log.i("Check", "Font size is: " + textViewFirsttem[0].getTextSize());
        this.addContentView(linearLayout, params);
        // MyService.instance must already exist here.
        MyService.instance.SetTextViews(textViewFirsttem[0], textViewFirsttem[1]);
    }

    public void changeVisual() {
        GLSurfaceView surface = new GLSurfaceView(context);
        surface.setEGLContextClientVersion(2);
        setContentView(surface);
        /**
         * In case of onPause(), Make the GLSurfaceView remember all of its state
         * and re-create it from scratch when the user navigates back to the
         * renderer.
         */
        surface.setPreserveEGLContextOnPause(true);
        // The visual and renderer are created only once and then reused. GLSurfaceView needs the
        // client version and config chooser set before setRenderer.
        if(currentTVisual == null)
            currentTVisual = new Nebula(context, null);
        if (!currentTVisual.inited )
            currentTVisual.initialize();
        if(renderer == null)
            renderer = new AstralRenderer(currentTVisual);

        // Request an OpenGL ES 2.0 compatible context.
        surface.setEGLContextClientVersion(2);
        // Configure the backbuffer: 8 bits per RGBA channel, 16-bit depth, no stencil.
        surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        // Assign our renderer.
        surface.setRenderer(renderer);
        // A fresh sensor handler is attached to the visual on each call, then gyroChange applies
        // the current gyroscope setting to it.
        sensorHandlerGL2 = new SensorHandlerGL2(context.getPackageManager(),
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        currentTVisual.setSensorHandlerGL2(sensorHandlerGL2);
        setContentView(surface);
        gyroChange();
        CreateTextViews();
    }

    public static void gyroChange(){
        // For unpaid users, and before any sensor handler exists, the listeners are left as they
        // are.
        if(sensorHandlerGL2 != null && MainMenuActivity.paid)
            if(GLActivity.enableGyroscope){
                sensorHandlerGL2.registerSensorListeners();
            }
            else{
                sensorHandlerGL2.unRegisterSensorListeners();
            }
    }

    //Back Button functionality
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // When another screen is current on the phone, the back key is consumed and the cast
        // activity is brought back. The start is posted to a Handler so it runs after this key
        // event.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if(MainMenuActivity.g_BaseActivity.getClass() != CastRemoteDisplayActivity.class) {
                new Handler().post(() -> {
                    Intent inten = new Intent((Context) MainMenuActivity.g_BaseActivity, CastRemoteDisplayActivity.class);
                    Log.i("Check", "On back radio");
                    MyService.activityChanging = true;
                    ((Context) MainMenuActivity.g_BaseActivity).startActivity(inten);
                });
                return true;
            }
            else {
                new CastRemoteDisplayActivity().DestroyActivity();
                // When the cast activity is current, playback and the session are torn down and
                // default back handling continues.
                return super.onKeyDown(keycode, event);
            }
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The visualizer is created only when music is allowed, so onStop checks it for null.
        if(SettingsHandlerNebula.musicAllowed) {
            visualizerHandler = new VisualizerHandler((Activity) MainMenuActivity.g_BaseActivity);
        }
    }
    @Override
    protected void onStop(){
        Log.i("Check", "FirstScreenRepresentation stop");
        if (visualizerHandler != null) {
            visualizerHandler.release();
        }
        super.onStop();
        if (sensorHandlerGL2 != null) {
            // The listeners are unregistered whatever the gyroscope setting is, so the sensors
            // stop once the cast display is gone.
            sensorHandlerGL2.unRegisterSensorListeners();
        }
    }
}
