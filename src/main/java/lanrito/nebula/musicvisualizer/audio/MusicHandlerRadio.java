/*
 * Plays either a radio stream link or audio files from MediaStore through the shared
 * ExoPlayerHandler and MyService, and reacts to the player as its event listener. A start request
 * takes four hops: a worker thread posts to the main looper, which releases the player; a new
 * thread requests audio focus; a final main-looper post sets up the player. Player callbacks map
 * playback states into the static state codes, move to the next file when a local track ends and
 * send artist and title from stream or ID3 metadata to MyService. Much state is static and shared:
 * the song list, state, the focus flag, the test flag and the handler instance used for track
 * advancing.
 */
package lanrito.nebula.musicvisualizer.audio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

public class MusicHandlerRadio implements Serializable, AudioManager.OnAudioFocusChangeListener, Player.EventListener {

    /**
     * Each entry holds songArtist, songTitle and songPath, where songPath is the MediaStore _ID as
     * a decimal string; it is rebuilt by initializeFilePlaying.
     */
    public static ArrayList<HashMap<String, String>> songsList;
    /**
     * Index into songsList of the file being played; playNextTrack advances it and StartFileThread
     * sets it once setup has been posted.
     */
    public int currentSongIndex = 0;
    /**
     * Set true on a permanent focus loss and false on focus gain.
     */
    public static boolean audiofocus_loss = true;

    private SharedPreferences settingsreal;
    SharedPreferences.Editor editor;
    private AudioManager am;
    private final transient Activity activity;
    private static MusicHandlerRadio musicHandlerRadio = null;
    /**
     * Own state codes, distinct from Player.STATE_* values; setStates translates between the two.
     */
    public static final int BUFFERING = 3;
    public static final int PLAYING = 5;
    public static final int PAUSED = 6;
    public static final int IDLE = 1;
    public static final int ERROR = 8;
    public static final int END = 9;
    /**
     * Static and shared, so it reflects the last event from whichever handler instance is
     * listening.
     */
    public static int state;
    /**
     * Set by the explicit start paths and cleared by initializeFromMain; onPlayerStateChanged
     * resumes when it is set, even in radio mode or after a user pause.
     */
    private boolean startPlay = false;
    private RadioFragmentActivity radioFragmentActivity;

    /**
     * Each call builds a new handler and replaces the static one, so playNextTrack always works on
     * the most recently created instance.
     */
    public static synchronized MusicHandlerRadio getMusicHandlerRadio(Activity activity) {
        musicHandlerRadio = new MusicHandlerRadio(activity);
            return musicHandlerRadio;
    }

    private MusicHandlerRadio(Activity activity) {

        this.activity = activity;
        am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        settingsreal = activity.getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE);
        editor = settingsreal.edit();

    }

    public void setRadioTabActivity(RadioFragmentActivity radioFragmentActivity) {
        this.radioFragmentActivity = radioFragmentActivity;
    }

    public void initializeFilePlaying() {
        songsList = new ArrayList<>();
        addAndSortSongs();
    }

    /**
     * Songs whose artist is null, empty or starts with '<' are skipped; the rest are kept in
     * cursor order and then sorted by artist.
     */
    private void addAndSortSongs() {
        songsList.clear();
        ContentResolver musicResolver = activity.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor musicCursor = null;
        try {
            musicCursor = musicResolver.query(musicUri, null, null, null, null);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (musicCursor != null && musicCursor.moveToFirst()) {
            int titleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int artistColumn = musicCursor.getColumnIndex
                    (MediaStore.Audio.Media.ARTIST);

            do {
                long thisId = musicCursor.getLong(idColumn);
                String thisTitle = musicCursor.getString(titleColumn);
                String thisArtist = musicCursor.getString(artistColumn);
                if(thisArtist != null && thisArtist.length() > 0 && thisArtist.charAt(0) != '<' ) {
                    HashMap<String, String> song = new HashMap<>();
                    song.put("songArtist", thisArtist);
                    song.put("songTitle", thisTitle);
                    song.put("songPath", "" + thisId);

                    songsList.add(song);
                }

            }
            // The braced block after the while is a plain block, so the sort runs once after every
            // row has been read.
            while (musicCursor.moveToNext()); {
                try {
                    // Sort songs by artist name.
                    Collections.sort(songsList, (a, b) -> {
                        String idb = b.get("songArtist");
                        String ida = a.get("songArtist");
                        if( idb != null && ida != null)
                            return ida.compareTo(idb);
                        return 0;
                    });
                } catch (IllegalArgumentException e) {
                    if (radioFragmentActivity != null) {
                        Toast.makeText(radioFragmentActivity, "IllegalArgumentException addand", Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                }
            }
        }
        if(musicCursor != null) {
            musicCursor.close();
        }
    }

    /**
     * With mStartThread false nothing is re-prepared; the current player is just resumed through
     * MyService.
     */
    public void prepareFilePlaying(int songIndex, Boolean mStartThread) {
        startPlay = true;
        if (mStartThread) {
            StartFileThread thread = new StartFileThread(songIndex);
            thread.start();
        } else
            MyService.instance.ResumeExoplayer();
    }

    /**
     * Player calls happen on the main looper and the audio focus request on its own thread;
     * releasePlayer runs before focus is requested.
     */
    class StartFileThread extends Thread implements Serializable {
        final int songIndex;

        StartFileThread(int songIndex) {
            super("thread");
            this.songIndex = songIndex;
        }

        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                releasePlayer();
                Thread thread = new Thread(() -> {
                    if (am == null) {
                        am = Objects.requireNonNull((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
                    }
                    int result = am.requestAudioFocus(MusicHandlerRadio.this,
                            // Use the music stream.
                            AudioManager.STREAM_MUSIC,
                            // Request permanent focus.
                            AudioManager.AUDIOFOCUS_GAIN);
                    handler.post(() -> {
                        try {
                            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && songsList != null) {
                                long currentId;
                                // songIndex must be a valid index into songsList; only
                                // IllegalStateException is caught in this block.
                                String songPath = songsList.get(songIndex).get("songPath");
                                if (songPath != null) {
                                    // A null path falls back to id 0.
                                    currentId = Long.parseLong(songPath);
                                } else
                                    currentId = 0;


                                // The id is appended as the last path segment, for example id 42
                                // gives the media content URI ending in /42.
                                Uri trackUri = ContentUris.withAppendedId(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        currentId);


                                ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(trackUri, true);
                            }
                        } catch (IllegalStateException e) {
                            if (radioFragmentActivity != null) {
                                Toast.makeText(radioFragmentActivity, "IllegalStateException startfile", Toast.LENGTH_SHORT).show();
                            }
                            state = ERROR;
                            e.printStackTrace();
                        }
                        // Recorded even when focus was denied or setup failed.
                        currentSongIndex = songIndex;
                    });


                });
                thread.start();
            });
        }
    }

    /**
     * Stops the player only in an active state (playing, buffering, paused or error) and gives up
     * audio focus whenever a player exists. It returns 1 unless testToast is set and either no
     * player exists or the state is inactive.
     */
    public int releasePlayer() {

        int result = 1;
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (player != null) {
            if (state == PLAYING || state == BUFFERING || state == PAUSED || state == ERROR) {
                try {
                    MyService.instance.StopExoplayer();
                } catch (IllegalStateException e) {
                    if (radioFragmentActivity != null) {
                        Toast.makeText(radioFragmentActivity, "IllegalStateException releasePlayer", Toast.LENGTH_SHORT).show();
                    }
                    state = ERROR;
                }
            } else {
                // testToast only switches on diagnostic toasts; the 0 result comes only alongside
                // them.
                if (testToast) {
                    Toast.makeText(radioFragmentActivity, "state not started", Toast.LENGTH_SHORT).show();
                    result = 0;
                }
            }
            if (am != null) {
                am.abandonAudioFocus(this);
            } else if (testToast) {
                Toast.makeText(radioFragmentActivity, "audiomanager null", Toast.LENGTH_SHORT).show();
            }
        } else if (testToast) {
            Toast.makeText(radioFragmentActivity, "exoPlayerInstance null", Toast.LENGTH_SHORT).show();
            result = 0;
        }
        return result;
    }

    public static boolean testToast;
    /**
     * Does nothing outside radio mode. Otherwise it stops an active player, starts the radio link
     * even if stopping failed, and clears the GL pause flag.
     */
    public void changeChannel() {

        if (RadioFragmentActivity.radioChosen) {
            startPlay = true;
            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                if (state == PLAYING || state == PAUSED || state == BUFFERING || state == ERROR) {
                    try {
                        MyService.instance.StopExoplayer();

                    } catch (IllegalStateException e) {
                        if (radioFragmentActivity != null)
                            Toast.makeText(radioFragmentActivity, "IllegalStateException changechannel", Toast.LENGTH_SHORT).show();
                        state = ERROR;
                    }
                } else if (testToast) {
                    Toast.makeText(radioFragmentActivity, "not STARTED or paused changechannel", Toast.LENGTH_SHORT).show();
                }
            } else if (testToast) {
                Toast t = Toast.makeText(radioFragmentActivity, "exoPlayerInstance null", Toast.LENGTH_SHORT);
                state = ERROR;
                t.show();
            }
            startRadioLinkPlayer();
            GLActivity.pressedPause = false;
        }
        else if (testToast) {
            Toast.makeText(radioFragmentActivity, "radioChosen false", Toast.LENGTH_SHORT).show();
        }
    }

    public void startRadioLinkPlayer()
    {
        StartRadioThread thread = new StartRadioThread();
        thread.start();
        startPlay = true;
    }

    /**
     * Same four-hop sequence as StartFileThread, but it needs an existing player instance: with
     * none, no setup happens after focus is granted.
     */
    class StartRadioThread extends Thread implements Serializable {
        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                releasePlayer();
                Thread thread = new Thread(() -> {
                    if (am == null) {
                        am = Objects.requireNonNull((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
                    }
                    int result = am.requestAudioFocus(MusicHandlerRadio.this,
                            // Use the music stream.
                            AudioManager.STREAM_MUSIC,
                            // Request permanent focus.
                            AudioManager.AUDIOFOCUS_GAIN);
                    handler.post(() -> {
                                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                    if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                                        try {
                                            MyService.instance.StopExoplayer();
                                            // The stream URI comes from
                                            // SettingsHandlerNebula.radioLink and playback starts
                                            // once ready.
                                            int resultSetup = ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(Uri.parse(SettingsHandlerNebula.radioLink), true);
                                            // Codes other than 1 mean busy (0) or a delayed retry
                                            // already scheduled (2 or 3).
                                            if (resultSetup != 1 && radioFragmentActivity != null) {
                                                Toast.makeText(radioFragmentActivity, "resultSetup " + resultSetup, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            state = ERROR;
                                            if (radioFragmentActivity != null) {
                                                Toast.makeText(radioFragmentActivity, "Exception startradio", Toast.LENGTH_SHORT).show();
                                            }
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                                    if (radioFragmentActivity != null)
                                        Toast.makeText(radioFragmentActivity, "AUDIOFOCUS_REQUEST_FAILED", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (radioFragmentActivity != null)
                                        Toast.makeText(radioFragmentActivity, "AUDIOFOCUS_other state", Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

                });
                thread.start();
            });
        }
    }

    /**
     * Translates ExoPlayer's playback state into this class's codes; READY is split into PLAYING
     * or PAUSED by playWhenReady, and an unknown value becomes ERROR.
     */
    private void setStates(int state, boolean playWhenReady) {

        switch (state) {
            case Player.STATE_IDLE:
                MusicHandlerRadio.state = IDLE;
                break;
            case Player.STATE_BUFFERING:
                MusicHandlerRadio.state = BUFFERING;
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    MusicHandlerRadio.state = PLAYING;
                } else {
                    MusicHandlerRadio.state = PAUSED;
                }
                break;
            case Player.STATE_ENDED:
                MusicHandlerRadio.state = END;
                // Only file playback advances on end; a finished radio stream stays at END.
                if (!RadioFragmentActivity.radioChosen) {
                    playNextTrack();
                }
                break;
            default:
                MusicHandlerRadio.state = ERROR;
                break;
        }
    }

    /**
     * Example with three songs: index 0 plays 1, 1 plays 2, and 2 wraps to 0, with the index set
     * to 0 once the posted setup runs.
     */
    void playNextTrack() {
        if (musicHandlerRadio != null && songsList != null && songsList.size() != 0) {
            if (musicHandlerRadio.currentSongIndex < songsList.size() - 1) {
                musicHandlerRadio.prepareFilePlaying(musicHandlerRadio.currentSongIndex + 1, true);
                musicHandlerRadio.currentSongIndex += 1;

            } else {
                musicHandlerRadio.prepareFilePlaying(0, true);

            }
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        // Only in radio mode. Example: "Band - Tune" has its dash at 5, so the first part is
        // "Band" and the second is " Tune" with its leading space; these go to UpdateSongInfo as
        // (" Tune", "Band"). The casts need the metadata fields to be String.
        if (RadioFragmentActivity.radioChosen && mediaMetadata != null) {

            String streamtitle;
            String streamartist;
            String streamurl;

            CharSequence x = mediaMetadata.title;
            CharSequence y = mediaMetadata.albumTitle;
            String s = (String) x;
            String t = (String) y;
            String title = "";
            String artist = "";
            if (s != null) {
                int divider = s.indexOf('-');
                // With no dash the whole title is taken, and the second substring also gets the
                // whole string because divider + 1 is 0. A leading dash leaves the first part empty.
                streamtitle = s.substring(0, divider == -1 ? s.length() : Math.max(divider - 1, 0));
                streamartist = s.substring(divider + 1, s.length());
                title = streamtitle;
                artist = streamartist;
            }
            if (t != null) {
                streamurl = t.substring(t.indexOf('-') + 1, t.length());
            }
            MyService.instance.UpdateSongInfo(artist, title);
        }
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {

        setStates(playbackState, playWhenReady);

        if (playWhenReady && playbackState == Player.STATE_READY) {
            ((Activity) MainMenuActivity.g_BaseActivity).runOnUiThread(() -> {
                if (ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized)
                    ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized = false;

                if (!RadioFragmentActivity.radioChosen && !GLActivity.pressedPause || startPlay) {
                    try {
                        if (SettingsHandlerNebula.currentActivity != 0)
                            MyService.instance.ResumeExoplayer();
                    } catch (IllegalStateException e) {
                        if (radioFragmentActivity != null) {
                            Toast.makeText(radioFragmentActivity, "IllegalStateException onplayerstatechanged", Toast.LENGTH_SHORT).show();
                        }
                        state = ERROR;
                    }
                }
            });
        }
    }

    /**
     * Needs a built player; ExoPlayerHandler calls this right after it builds one.
     */
    public void setTrackChangedListener() {
        ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance().addListener(this);
    }

    /**
     * Prepares the radio link without starting playback, because playstate is false.
     */
    class InitThread extends Thread implements Serializable {
        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                try {
                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(Uri.parse(SettingsHandlerNebula.radioLink), false);
                } catch (IllegalStateException e) {
                    if (radioFragmentActivity != null) {
                        Toast.makeText(radioFragmentActivity, "IllegalStateException initthread", Toast.LENGTH_SHORT).show();
                    }
                    state = ERROR;
                    e.printStackTrace();
                }
            });
        }
    }

    public void initializeFromMain() {
        InitThread thread = new InitThread();
        thread.start();
        // Cleared so a ready event from this preparation does not force playback through
        // startPlay.
        startPlay = false;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        String artist = "";
        String title = "";
        if (!RadioFragmentActivity.radioChosen) {
            for (int i = 0; i < trackGroups.length; ++i) {
                TrackGroup trackGroup = trackGroups.get(i);

                // Group-level (unsequential) format indices.
                for (int j = 0; j < trackGroup.length; ++j) {
                    Format format = trackGroup.getFormat(j);
                    Metadata metadata = format.metadata;
                    if (metadata != null) {
                        // Scan each metadata entry for ID3 title and artist frames.
                        for (int k = 0; k < metadata.length(); ++k) {
                            String tag = metadata.get(k).toString();
                            String[] strings = tag.split(": ");

                            for (int l = 0; l < strings.length; l++) {
                                if (title.isEmpty()) {
                                    // The first title frame found wins, because the title is
                                    // matched only while it is still empty; TIT2, TT2 and TSOT
                                    // count as title frames and TPE1, TP1 and TPE2 as artist
                                    // frames.
                                    if ((strings[l].contains("TIT2") || strings[0].contains("TT2") || strings[0].contains("TSOT")) && strings.length > 2) {
                                        String[] s = strings[2].split("=");
                                        if (s.length > 1) {
                                            title = s[1];
                                        }
                                    }
                                }
                                if (artist.isEmpty()) {
                                    if ((strings[l].contains("TPE1") || strings[0].contains("TP1") || strings[0].contains("TPE2")) && strings.length > 2) { //last : complete artist list, album artist 1st , 2nd TPE2
                                        String[] s = strings[2].split("=");
                                        if (s.length > 1) {
                                            artist = s[1];
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Missing tags fall back to string resources.
            if (title.isEmpty()) {
                if (activity != null) {
                    title = activity.getResources().getString(R.string.unti1);
                }
            }
            if (artist.isEmpty()) {
                artist = activity.getResources().getString(R.string.unti2);
            }
            MyService.instance.UpdateSongInfo(title, artist);
        }
    }

    /**
     * Called from outside to give up focus without touching the player.
     */
    public void closeFocus() {
        if(am != null) {
            am.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // A permanent loss clears the song info, stops the player and gives up focus; if a
            // re-initialisation is pending, the current URI is then set up again and set to play.
            case AudioManager.AUDIOFOCUS_LOSS:
                audiofocus_loss = true;
                MyService.instance.UpdateSongInfo("", "");
                releasePlayer();
                if (am != null) {
                    am.abandonAudioFocus(this);
                } else
                    (Objects.requireNonNull(am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))).abandonAudioFocus(this);

                if (ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized) {
                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(ExoPlayerHandler.GetExoplayerhandler().m_currentUri, true);
                    ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized = false;
                }

                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                audiofocus_loss = false;
                break;
            // Transient losses, with or without ducking, are ignored, so the player keeps its
            // current state.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }
}
