/*
 * Attaches an Android Visualizer to audio session 0, which Android treats as the global output
 * mix, and keeps the latest FFT capture in the static mFFTBytes for other code to read. The
 * constructor clears old data and links only when a player instance exists and music is allowed in
 * settings. link checks permissions and then calls InitialiseVisualser, which builds the
 * visualizer, sets the capture size and rate, registers an FFT-only listener and enables capture.
 * release disables the visualizer at once and frees it one second later.
 */
package lanrito.nebula.musicvisualizer.musicvisualization;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.io.Serializable;

import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;

public class VisualizerHandler implements Serializable {
    /**
     * Static, so readers need no handler reference; null until the first FFT capture arrives, and
     * reset to null by each new handler.
     */
    public static byte[] mFFTBytes;
    /**
     * Session 0 means the visualizer listens to the mixed output rather than one player's session.
     */
    private static final int sessionId = 0;
    private Visualizer mVisualizer;
    private final Context context;

    public VisualizerHandler(Context context) {
        this.context = context;

        // Clears bytes left by an earlier handler, so readers see null until this handler
        // captures.
        mFFTBytes = null;
        if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {

            if (SettingsHandlerNebula.musicAllowed) {//music = "allowed"
                link();
            }
        }

    }

    /**
     * On an unexpected exception after the capture size is set, reschedules itself on the main
     * thread every 2 seconds, with no retry limit.
     */
    private void InitialiseVisualser() {
       boolean failure = false;
       boolean captureSizeSet = false;
        try {
            ReleaseVisualiser();
            this.mVisualizer = null;

            mVisualizer = new Visualizer(sessionId);
            mVisualizer.setEnabled(false);

            // getCaptureSizeRange returns {min, max}; the largest size is used when it is
            // positive, so a range of {128, 1024} gives 1024, and 1024 is the fallback otherwise.
            if (Visualizer.getCaptureSizeRange().length > 1 && Visualizer.getCaptureSizeRange()[1] > 0)
                mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            else
                mVisualizer.setCaptureSize(1024);
            // From here on, a generic exception counts as a failure worth retrying.
            captureSizeSet = true;

            Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
                public void onWaveFormDataCapture(Visualizer visualisor, byte[] bytes,
                                                  int samplingRate) {

                }

                public void onFftDataCapture(Visualizer visualisor, byte[] bytes,
                                             int samplingRate) {

                    updateVisualizerFFT(bytes);

                }
            };

            int maxCR = Visualizer.getMaxCaptureRate();
            // getMaxCaptureRate is in millihertz, so a maximum of 20000 gives 10000 (10 captures
            // per second); 10000 is also the fallback when the result is zero or negative.
            int captureRate = maxCR / 2;
            if (captureRate <= 0) {
                captureRate = 10000;
            }


            // Waveform capture off and FFT capture on, so only onFftDataCapture delivers data.
            mVisualizer.setDataCaptureListener(captureListener,
                    captureRate, false, true);

            mVisualizer.setEnabled(true);

        } catch (UnsupportedOperationException e) {
            // When the device does not support the visualizer, the instance is released and
            // dropped, and no retry is scheduled.
            if (mVisualizer != null) {


                try {
                    ReleaseVisualiser();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


                mVisualizer = null;
            }
        } catch (Exception e) {

            // retry only when the failure happened after the capture size was set
            failure = captureSizeSet;

        }

        if (failure) {
            new Handler(Looper.getMainLooper()).postDelayed(this::InitialiseVisualser, 2000);
        }

    }

    /**
     * Initialises only when the context is non-null and both record-audio and audio-read
     * permission are granted, using READ_MEDIA_AUDIO on Android 13 and later and
     * READ_EXTERNAL_STORAGE before that; otherwise mFFTBytes stays null.
     */
    private void link() {

        boolean recordP;

        if (context != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    recordP = false;
                } else {
                    recordP = true;
                }
                boolean readP;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        readP = false;
                    } else {
                        readP = true;
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        readP = false;
                    } else {
                        readP = true;
                    }
                }
                if(recordP && readP) {
                    if(mVisualizer!=null){
                    mVisualizer.setEnabled(false);
                }
                mVisualizer = null;


                InitialiseVisualser();
                }

        }

    }


    private void updateVisualizerFFT(byte[] bytes) {
        mFFTBytes = bytes;
    }


    /**
     * The instance is copied into a final local so the delayed release still frees this visualizer
     * after mVisualizer is reassigned; new Handler() needs a Looper on the calling thread.
     */
    private void ReleaseVisualiser() {

        if (mVisualizer != null) {

            this.mVisualizer
                    .setEnabled(false);
            final Visualizer visualizerToRelease = this.mVisualizer;
            new Handler().postDelayed(() -> visualizerToRelease
                    .release(), 1000);

        }

    }


    public void release() {
        ReleaseVisualiser();
    }
}
