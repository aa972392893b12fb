/*
 * Drives the radio screen end to end against a local ICY server. Setup serves a generated MP3
 * stream on a free loopback port, stores its address as the radio link, and opens the radio from
 * the main menu with the service started as the system would start it. The tests then wait on the
 * shared ExoPlayer through idleUntil and check the round button's icon, the background
 * notification and the parsing of the title. The player and the static flags outlive each test, so
 * stop releases the player and resets radioBackground before it closes the server and joins its
 * thread.
 */
package lanrito.nebula.musicvisualizer.radio;

import static lanrito.nebula.musicvisualizer.contexts.MicTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentActivityTest {

    /**
     * Audio bytes between metadata blocks, sent in the icy-metaint header and used by stream to
     * place the blocks.
     */
    private static final int METAINT = 4096;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    private Thread serverThread;
    /**
     * Value of the player's Icy-MetaData request header, written by the server thread and read by
     * the test thread, hence volatile; null until a request carries that header.
     */
    private volatile String icyRequested;
    private ServiceController<MyService> service;
    private RadioFragmentActivity radio;

    /** Serves a radio on 127.0.0.1, points the setting at it and opens the radio from the main menu. */
    @Before
    public void openTheRadio() throws IOException {
        // Port 0 lets the system pick a free port, which getLocalPort reads back for the link.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        serverThread = new Thread(() -> {
            // Serves connections one after another until stop closes the socket, which makes
            // accept throw and ends the loop.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Headers end at the first empty line; 13 is the length of the icy-metadata:
                    // prefix, so only the value is kept.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine())
                        if (line.toLowerCase().startsWith("icy-metadata:")) icyRequested = line.substring(13).trim();
                    socket.getOutputStream().write(stream());
                } catch (IOException ignored) {
                    // the server was closed or the player hung up
                }
            }
        });
        serverThread.start();
        // The values are written with commit, not apply, so they are stored before the activities
        // below are built.
        app.getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE).edit().clear()
                .putString("sdfse3d", "END_TUTORIAL")
                .putString("radio_link", "http://127.0.0.1:" + server.getLocalPort() + "/stream").commit();
        // Static flags survive between tests in the same process, so they are reset first.
        RadioFragmentActivity.radioBackground = false;
        SettingsHandlerNebula.cast = false;
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Robolectric does not run a service that is only requested, so the service is built from
        // the menu's intent and started here.
        service = Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        menu.findViewById(R.id.menuRadio).performClick();
        // The radio is built from the intent that the menu click started, and then the main looper
        // runs its posted work.
        radio = Robolectric.buildActivity(RadioFragmentActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ICY response: 20 s of silent 128 kbit/s MP3 frames, the StreamTitle in the first metadata block. */
    private static byte[] stream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-metaint: " + METAINT + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        out.write(head, 0, head.length);
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90;
        // An ICY metadata block begins with a length byte counted in 16-byte units, so 2 means 32
        // bytes follow: the title, padded with zeros.
        byte[] meta = new byte[1 + 32];
        meta[0] = 2;
        byte[] title = "StreamTitle='Artist - Song';".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(title, 0, meta, 1, title.length);
        // 766 frames of 417 bytes make 319,422 audio bytes, so a block follows every 4096 of them,
        // 77 blocks in all.
        for (int i = 0; i < 766 * frame.length; i++) {
            out.write(frame[i % frame.length]);
            if ((i + 1) % METAINT == 0) {
                out.write(meta, 0, meta.length);
                // Later blocks are a single zero length byte, which carries no new metadata.
                meta = new byte[1];
            }
        }
        return out.toByteArray();
    }

    @After
    public void stop() throws InterruptedException, IOException {
        // The player is shared through ExoPlayerHandler, so it is released here before the next
        // test starts.
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
        RadioFragmentActivity.radioBackground = false;
        // Closing the socket ends the serving loop, and join waits for the thread to finish.
        server.close();
        serverThread.join();
    }

    private static ExoPlayer player() {
        return ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
    }

    /** Runs the main looper and the clock in 100 ms steps, with real pauses for the player's threads. */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 steps, up to 20 s of looper time and about 6 s of real sleep; the final
        // check is returned, so a success on the last step still counts.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private int fabIcon() {
        // Resource id that the button's current drawable was created from, compared against the
        // expected icons.
        return shadowOf(radio.fab.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStationPlaysTheStreamOfTheSettingAndTheRoundButtonStopsAndStartsIt() throws InterruptedException {
        radio.findViewById(R.id.imageButton13).performClick();
        assertTrue(idleUntil(() -> player().getPlaybackState() == Player.STATE_BUFFERING));
        assertEquals(R.drawable.progressbaricon, fabIcon());
        assertTrue(idleUntil(() -> player().isPlaying() && player().getCurrentPosition() > 500));
        // The player asked the server for in-stream metadata.
        assertEquals("1", icyRequested);
        assertEquals(MusicHandlerRadio.PLAYING, MusicHandlerRadio.state);
        assertEquals(R.drawable.img_btn_pause, fabIcon());

        // The first click stops the stream and leaves the player idle; the second click starts it
        // again.
        radio.fab.performClick();
        assertTrue(idleUntil(() -> player().getPlaybackState() == Player.STATE_IDLE));
        assertEquals(R.drawable.img_btn_play, fabIcon());
        radio.fab.performClick();
        assertTrue(idleUntil(() -> player().isPlaying()));
        assertEquals(R.drawable.img_btn_pause, fabIcon());
    }

    @Test
    public void theSnackbarTurnsBackgroundPlayingOnWithTheTitleInItsNotificationAndOff() throws InterruptedException {
        // The snackbar action turns background playing on, and the running service stops itself so
        // that a new one can start.
        radio.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(RadioFragmentActivity.radioBackground);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // as the system does, the new service is created and started before the main looper runs on
        Intent foreground = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(MyService.class, foreground);
        service.get().onCreate();
        service.get().onStartCommand(foreground, 0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The stream title 'Artist - Song' is split at the dash, which gives the notification text
        // ' Song' and the title 'Artist:'.
        assertTrue(idleUntil(() -> player().isPlaying() && shadowOf(notifications).getNotification(41318) != null
                && " Song".equals(shadowOf(notifications).getNotification(41318).extras.getString(Notification.EXTRA_TEXT))));
        assertEquals("Artist:", shadowOf(notifications).getNotification(41318).extras.getString(Notification.EXTRA_TITLE));

        // A second click on the same action turns background playing off and stops the player at
        // once.
        radio.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertFalse(RadioFragmentActivity.radioBackground);
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
        assertEquals(R.drawable.img_btn_play, fabIcon());
        // With background playing off, another start command makes the service stop itself.
        service.startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aStreamTitleThatBeginsWithADashIsShown() throws Exception {
        // A title with nothing before the dash keeps only the part after it, here 'Song'.
        MainMenuActivity.musicHandlerRadio.onMediaMetadataChanged(new MediaMetadata.Builder().setTitle("-Song").build());
        assertEquals("Song", field(MyService.instance, "currentTitleGLAct"));
    }
}
