/*
 * Keeps one shared ExoPlayer and handles building it, preparing it with a URI and controlling its
 * playback. When InitExoplayer rebuilds an existing player, it first records whether
 * MusicHandlerRadio.state was playing or paused, and for file playback the current position. It
 * then builds a new player, re-adds the radio handler as a listener and re-prepares the last URI.
 * setupExoplayer is the guarded way into setExoplayer: it refuses while a setup is running and
 * answers a thrown setup or a pending init retry by posting a delayed retry on a Handler. Release
 * also stops MyService, so that service must exist first.
 */
package lanrito.nebula.musicvisualizer.audio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

public class ExoPlayerHandler {


    /**
     * Created on first call to GetExoplayerhandler; every caller then shares this instance and its
     * player.
     */
    private static ExoPlayerHandler m_exoplayerHandler = null;
    private ExoPlayer exoPlayer;
    /**
     * Saved before a rebuild; setExoplayer seeks here only when it is handed the same URI as
     * m_currentUri.
     */
    private long m_currentPosition;
    private MetadataOutput metadataListener;
    /**
     * This class never writes it; MusicHandlerRadio reads it and clears it once playback reaches
     * ready or after an audio-focus-loss re-setup.
     */
    public boolean m_toBeInitialized = false;
    /**
     * True while the one-second InitExoplayer retry is pending: initializeExoPlayer then returns
     * at once and setupExoplayer defers its work by 1.5 s.
     */
    private boolean delayedStart = false;
    /**
     * False only while setExoplayer is running, so a setupExoplayer call made during that time
     * returns 0 without touching the player.
     */
    private boolean mSetUpReady = true;

    Uri m_currentUri;

    public static ExoPlayerHandler GetExoplayerhandler()
    {
        if (m_exoplayerHandler == null)
            m_exoplayerHandler = new ExoPlayerHandler();

        return m_exoplayerHandler;
    }

    private void InitExoplayer() {

        // -1 means there was no old player, or it was neither playing nor paused; 1 playing; 0
        // paused. The last URI is re-prepared only when the value is above -1.
        int playstate = -1;

        if (exoPlayer != null) {

            if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                playstate = 1;
            } else if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                playstate = 0;
            }

            // Position is kept only when a file is playing; a radio stream is re-prepared without
            // a saved offset being meaningful.
            if (MainMenuActivity.musicHandlerRadio != null && !RadioFragmentActivity.radioChosen) {
                m_currentPosition = exoPlayer.getCurrentPosition();
            }
            ReleaseExoplayer();
        }

        if (MainMenuActivity.g_BaseActivity != null) {
            Context context = MainMenuActivity.g_BaseActivity.getContext();
            if (context != null)
                exoPlayer = new SimpleExoPlayer.Builder(context).build();
        }
        // A freshly built player has no listeners, so the radio handler must be attached again
        // before any state or metadata events can reach it.
        if (MainMenuActivity.musicHandlerRadio != null) {
            MainMenuActivity.musicHandlerRadio.setTrackChangedListener();
            if (playstate > -1)
                setupExoplayer(m_currentUri, playstate == 1);
            delayedStart = false;
        }
    }

    public void initializeExoPlayer()
    {
        if (delayedStart) {
            return;
        }
        try {
            InitExoplayer();
        } catch (Exception e) {
            delayedStart = true;

            // A second failure clears the flag, so a later call can try the build again.
            new Handler().postDelayed(() -> {
                try {
                    InitExoplayer();
                } catch (Exception e2) {
                    delayedStart = false;
                }
            }, 1000);
        }
    }

    /**
     * Returns 1 once the player is prepared, else 0. Example: same URI, playstate true gives
     * prepare, seek to the saved position, pause, then resume; same URI with playstate false stays
     * paused there; a new URI starts from the beginning.
     */
    private int setExoplayer(Uri uri, Boolean playstate){
        int result = 0;
        mSetUpReady = false;
        boolean same = true;
        if(uri.equals(m_currentUri)){
            same = true;
        } else {
            m_currentUri = uri;
            same = false;
        }
        // Needs MainMenuActivity.g_BaseActivity and an Activity context; any exception reaches
        // setupExoplayer, which schedules a retry.
        Context context = MainMenuActivity.g_BaseActivity.getContext();
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                context, userAgent);

        ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);


        if(exoPlayer != null && mediaSource != null) {
            exoPlayer.prepare(mediaSource);
            result = 1;
        }

        if(same && exoPlayer != null){
            exoPlayer.seekTo(m_currentPosition);
            PauseExoplayer();
        }
        if(exoPlayer != null && playstate){
            ResumeExoplayer();
        }
        mSetUpReady = true;
        return result;
    }

    /**
     * Return codes: 0 busy or no player, 1 prepared, 2 setup threw and a retry runs in 2 s, 3 init
     * retry pending so setup runs in 1.5 s. The retry's own result is discarded.
     */
    public int setupExoplayer(Uri uri, Boolean playstate) {

        if (!mSetUpReady) {
            return 0;
        }

        int result = 0;
		
        if (!delayedStart) {
            try {
                result = setExoplayer(uri, playstate);
            } catch (Exception e) {
                // setExoplayer cleared the flag before it threw, so it is reset here or every
                // later call would return 0.
                mSetUpReady = true;
                new Handler().postDelayed(() -> retrySetExoplayer(uri, playstate), 2000);
                result = 2;
            }
        } else {
                new Handler().postDelayed(() -> retrySetExoplayer(uri, playstate), 1500);
                result = 3;
        }
        return result;
    }

    private void retrySetExoplayer(Uri uri, Boolean playstate) {
        try {
            setExoplayer(uri, playstate);
        } catch (Exception e) {
            mSetUpReady = true;
        }
    }

    public void PauseExoplayer(){
        if(exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    public void ResumeExoplayer(){
        if(exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    public void StopExoplayer(){
        if(exoPlayer != null)
            exoPlayer.stop();
    }

    /**
     * MyService.instance must be non-null here, because the service is stopped each time, even
     * when no player exists.
     */
    public void ReleaseExoplayer() {
        StopExoplayer();
        if(exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

        MyService.instance.StopMyService();

    }

    /**
     * Buffering or idle counts as not playing; only STATE_READY with play-when-ready set returns
     * true.
     */
    public boolean isPlaying(){
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY && exoPlayer.getPlayWhenReady();
    }

    public ExoPlayer exoPlayerInstance() {
        return exoPlayer;
    }
}
