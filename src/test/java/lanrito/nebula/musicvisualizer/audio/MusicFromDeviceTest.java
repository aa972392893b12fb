/*
 * Tests playback of device songs on the visual screen under Robolectric. A content provider
 * registered as media serves four rows, and before each test one MP3 per row is written to the
 * cache directory with its own ID3 tags. Setup then brings up the menu, its service and the visual
 * screen in that order, and teardown releases the screen and the shared player. The tests tap the
 * player buttons and use await to let the player's threads and the main looper update the title
 * and artist views. The player and song list are static and shared, which is why setup clears the
 * player's uri and teardown releases it.
 */
package lanrito.nebula.musicvisualizer.audio;

import static lanrito.nebula.musicvisualizer.contexts.MicTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.contexts.PlayListActivity;
import lanrito.nebula.musicvisualizer.musicvisualization.VisualizerHandler;

/** Device songs played on the visual screen, and the playlist that picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicFromDeviceTest.CaptureSizes.class)
public class MusicFromDeviceTest {

    /** Robolectric leaves the capture size range, which the device reports, null. */
    @Implements(Visualizer.class)
    public static class CaptureSizes extends ShadowVisualizer {
        /**
         * Static like the framework method, so the shadow answers for every Visualizer in the test
         * with the range 128 to 1024.
         */
        @Implementation
        protected static int[] getCaptureSizeRange() { return new int[]{128, 1024}; }
    }

    /** MediaStore rows: id, title, artist; the files behind ids 1-3 carry their own tags. */
    static final Object[][] ROWS = {{1L, "Store z", "Zed"}, {2L, "Store a", "Abba"}, {3L, "Store m", "Mika"}, {4L, "Ringtone", "<unknown>"}};

    /**
     * Answers for the authority media: every query gets the same four rows, and each uri opens the
     * cache file named by its last path segment plus .mp3.
     */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and sort order, so any filtering or ordering of songs
         * comes from the app itself.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST});
            for (Object[] row : ROWS) c.addRow(row);
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // For example a uri ending in 2 opens cacheDir/2.mp3, the file start wrote for row id
            // 2; if no such file exists, FileNotFoundException is thrown.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".mp3"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Radio link stored in the preferences; start waits until the player holds it as its current
     * uri.
     */
    static final String RADIO = "http://127.0.0.1:9/stream";
    private ActivityController<GLActivity> gl;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Writes one file per row, named by its id, with title and artist prefixed by "Tag "; row
        // 2, for example, gets "Tag Store a" and "Tag Abba", so the views show file tags apart
        // from the MediaStore titles.
        for (Object[] row : ROWS)
            try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), row[0] + ".mp3"))) {
                out.write(mp3("Tag " + row[1], "Tag " + row[2]));
            }
        // Registers the provider before the menu is built, so the app's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // Grants microphone and audio-reading permissions up front, so no permission request
        // interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // clear() drops any values an earlier test left in the same preferences.
        app.getSharedPreferences("nebula362fd2a", 0).edit().clear().putString("sdfse3d", "END_TUTORIAL")
                .putString("radio_link", RADIO).commit();
        // The handler is a process-wide singleton; clearing its uri makes the wait below depend on
        // this test's menu, not on a uri left from another test.
        ExoPlayerHandler.GetExoplayerhandler().m_currentUri = null;
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu readies the radio link from a thread of its own; let it land before the songs.
        await(() -> Uri.parse(RADIO).equals(ExoPlayerHandler.GetExoplayerhandler().m_currentUri));
        // Builds the service the menu asked to start and sends it a start command as the system
        // would, since Robolectric only records service starts.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.menuVisualizer).performClick();
        // The visual screen is built from the intent the menu started, so it receives the menu's
        // extras.
        gl = Robolectric.buildActivity(GLActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    @After
    public void stop() {
        // The screen is ended before the shared player is released, and the idle lets any work
        // that posted to the main looper finish before the next test.
        gl.pause().stop().destroy();
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playShowsTheFileTagsFeedsTheColoursAndPausePauses() throws Exception {
        // Only three of the four rows become songs, and they come out as Abba, Mika, Zed rather
        // than in row order.
        assertEquals(3, MusicHandlerRadio.songsList.size());
        assertEquals("Abba", MusicHandlerRadio.songsList.get(0).get("songArtist"));
        assertEquals("Mika", MusicHandlerRadio.songsList.get(1).get("songArtist"));
        assertEquals("Zed", MusicHandlerRadio.songsList.get(2).get("songArtist"));

        // Play starts at index 0, Abba, and the views show that file's tags; the artist view ends
        // with a colon.
        click(R.id.imgBtnPlay);
        await(() -> shown("Tag Store a", "Tag Abba:") && ExoPlayerHandler.GetExoplayerhandler().isPlaying());
        // Private fields lead from the activity to its Visualizer so that the shadow can be fed
        // FFT data.
        Field handler = GLActivity.class.getDeclaredField("visualizerHandler");
        Field visualizer = VisualizerHandler.class.getDeclaredField("mVisualizer");
        handler.setAccessible(true);
        visualizer.setAccessible(true);
        ShadowVisualizer fft = Shadow.extract(visualizer.get(handler.get(gl.get())));
        fft.setSource(new ShadowVisualizer.VisualizerSource() {
            // Only byte 2 is set, to 90; every other byte of the capture stays zero.
            @Override public int getFft(byte[] bytes) { bytes[2] = 90; return Visualizer.SUCCESS; }
        });
        // Runs the capture listener with the source's bytes, which end up in the static mFFTBytes
        // checked next.
        fft.triggerDataCapture();
        assertEquals(90, VisualizerHandler.mFFTBytes[2]);
        shadowOf(MainMenuActivity.audiomanager).setIsMusicActive(true);  // as the system reports the playing song
        AstralRenderer renderer = (AstralRenderer) field(gl.get(), "renderer");
        // Drives the renderer by hand with null GL objects; one drawn frame makes the colour
        // visualizer compute its bands from the captured bytes.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        // Follows private fields from the activity to the rms array of band levels.
        float[] bands = (float[]) field(field(field(field(gl.get(), "currentTVisual"), "constellations"), "colorVisualizer"), "rms");
        for (int b = 0; b < bands.length; b++)  // bin 1 fills bands 2 and 3; silent bands get the 0.7 floor
            assertEquals(b == 2 || b == 3 ? 90 : 0.7f, bands[b], 1e-3f);

        // A second tap on the same button pauses, and the title and artist views are then emptied.
        click(R.id.imgBtnPlay);
        await(() -> MusicHandlerRadio.state == MusicHandlerRadio.PAUSED);
        assertFalse(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance().getPlayWhenReady());
        assertTrue(shown("", ""));
    }

    /**
     * Trace: play shows index 0, Abba; previous from 0 wraps to 2, Zed; next from 2 wraps to 0;
     * next goes to 1, Mika. When that song ends, playback moves to 2 without a tap, and next from
     * 2 wraps to 0 again.
     */
    @Test
    public void nextAndPreviousWrapAroundAndAFinishedSongGoesOnToTheNext() throws Exception {
        click(R.id.imgBtnPlay);
        await(() -> shown("Tag Store a", "Tag Abba:"));
        click(R.id.imgBtnPrev);
        assertEquals(2, MainMenuActivity.musicHandlerRadio.currentSongIndex);
        await(() -> shown("Tag Store z", "Tag Zed:"));
        click(R.id.imgBtnNext);
        await(() -> shown("Tag Store a", "Tag Abba:"));
        click(R.id.imgBtnNext);
        await(() -> shown("Tag Store m", "Tag Mika:"));
        // No tap comes before this: the Mika file lasts about a second, and its end moves playback
        // on to Zed.
        await(() -> shown("Tag Store z", "Tag Zed:"));
        assertEquals(2, MainMenuActivity.musicHandlerRadio.currentSongIndex);
        click(R.id.imgBtnNext);
        assertEquals(0, MainMenuActivity.musicHandlerRadio.currentSongIndex);  // at once, for a quick next tap
        await(() -> shown("Tag Store a", "Tag Abba:"));
    }

    @Test
    public void aSongTappedInThePlaylistIsPlayed() throws Exception {
        // The playlist is opened for a result, so its intent is taken from the for-result queue.
        click(R.id.imgBtnPlist);
        Intent request = shadowOf(gl.get()).getNextStartedActivityForResult().intent;
        PlayListActivity playlist = Robolectric.buildActivity(PlayListActivity.class, request).setup().get();
        ListView list = playlist.getListView();
        // All three rows are laid out, so child positions equal list positions; child 2 is Zed's
        // row, showing the MediaStore title, not the file tag.
        assertEquals(3, list.getChildCount());
        assertEquals("Store z", ((TextView) list.getChildAt(2).findViewById(R.id.songTitle)).getText().toString());
        assertEquals("Zed", ((TextView) list.getChildAt(2).findViewById(R.id.songArtist)).getText().toString());

        // Tapping row 2 finishes the playlist with result code 999, and receiveResult then hands
        // that result back to the visual screen.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(playlist.isFinishing());
        assertEquals(999, shadowOf(playlist).getResultCode());
        shadowOf(gl.get()).receiveResult(request, 999, shadowOf(playlist).getResultIntent());
        await(() -> shown("Tag Store z", "Tag Zed:"));
        assertEquals(2, MainMenuActivity.musicHandlerRadio.currentSongIndex);
    }

    @Test
    public void aTagWithTwoPiecesThatNamesTheTitleFrameIsSkipped() throws Exception {
        click(R.id.imgBtnPlay);
        await(() -> shown("Tag Store a", "Tag Abba:"));
        // The comment frame has the description TIT2 and the text "text", and it comes ahead of
        // the real title frame; the title view must still show Song, the TextInformationFrame's
        // value.
        Metadata tags = new Metadata(new CommentFrame("eng", "TIT2", "text"), new TextInformationFrame("TIT2", null, "Song"));
        // Calls the player listener directly with one track group whose format carries the tags,
        // passing null selections.
        MainMenuActivity.musicHandlerRadio.onTracksChanged(new TrackGroupArray(new TrackGroup(new Format.Builder().setMetadata(tags).build())), null);
        assertEquals("Song", ((TextView) gl.get().findViewById(R.id.song_title)).getText().toString());
    }

    @Test
    public void aSetupThatFailsTwiceLeavesTheNextOneOpen() {
        ExoPlayerHandler handler = ExoPlayerHandler.GetExoplayerhandler();
        // A null uri returns 2 from setup; three simulated seconds on the main looper then pass
        // before the next attempt, which returns 1.
        assertEquals(2, handler.setupExoplayer(null, false));  // no song or station chosen yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, handler.setupExoplayer(Uri.parse(RADIO), false));
    }

    private void click(int id) {
        gl.get().findViewById(id).performClick();
    }

    /**
     * contentEquals compares against each view's CharSequence, so styled text matches on its
     * characters alone.
     */
    private boolean shown(String title, String artist) {
        return title.contentEquals(((TextView) gl.get().findViewById(R.id.song_title)).getText())
                && artist.contentEquals(((TextView) gl.get().findViewById(R.id.song_artist)).getText());
    }

    /** Runs the main looper and lets the player's threads work until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition about every 5 ms of real time for up to 30 s, and advances the main
        // looper by 20 ms of simulated time each round. This lets posted and delayed work run
        // while the player's own threads work in real time.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Fails the test if the condition still does not hold after 30 s.
        assertTrue(done.getAsBoolean());
    }

    /** An MP3: an ID3v2.3 tag with TIT2 and TPE1, then 40 silent 128 kbit/s 44.1 kHz frames (about 1 s). */
    static byte[] mp3(String title, String artist) throws IOException {
        // Each frame is a 4-byte id, a 4-byte size with only the low byte set, 2 flag bytes, then
        // an encoding byte of 0 for ISO-8859-1 and the text. For example "Tag Abba" is 8 bytes, so
        // its size is 9, and a text must stay under 255 bytes.
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        for (String[] frame : new String[][]{{"TIT2", title}, {"TPE1", artist}}) {
            byte[] text = frame[1].getBytes(StandardCharsets.ISO_8859_1);
            tag.write(frame[0].getBytes(StandardCharsets.ISO_8859_1));
            tag.write(new byte[]{0, 0, 0, (byte) (text.length + 1), 0, 0, 0});
            tag.write(text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header: ID3, version 3.0, no flags, then a 4-byte synchsafe size with only the last byte
        // set, so the frames together must stay under 128 bytes.
        out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) tag.size()});
        tag.writeTo(out);
        for (int i = 0; i < 40; i++) {
            // One MPEG-1 Layer III frame at 128 kbit/s and 44.1 kHz without padding is 144 ×
            // 128000 / 44100 = 417.96, rounded down to 417 bytes; 40 frames of 1152 samples last
            // about 1.04 s.
            byte[] frame = new byte[417];
            // 0xFF 0xFB is the frame sync with MPEG-1, Layer III and no CRC; 0x90 selects 128
            // kbit/s, 44.1 kHz and no padding, and the zero rest of the frame is the silence.
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            out.write(frame);
        }
        return out.toByteArray();
    }
}
