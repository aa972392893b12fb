/*
 * Lists the songs from MusicHandlerRadio.songsList and, on a tap, returns the chosen index to
 * GLActivity as a result and closes. While open it pauses and resumes playback through
 * MyService.instance, except when the radio is in background mode. It registers itself as
 * MainMenuActivity.g_BaseActivity so shared code can use its context.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Map;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

public class PlayListActivity extends ListActivity implements IBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainMenuActivity.g_BaseActivity = this;
        SettingsHandlerNebula.currentActivity = 7; //Playlist activity

        setContentView(R.layout.playlist);

        //Create item adapter
        ArrayList<Map<String, String>> songsListData = new ArrayList<>();

        // The list is copied once here, so later changes to songsList do not show until the
        // activity is recreated; with no radio handler the list is empty.
        if (MainMenuActivity.musicHandlerRadio != null && MusicHandlerRadio.songsList != null) {
            songsListData.addAll(MusicHandlerRadio.songsList);
        }

        // Each row binds the map keys songTitle and songArtist to the matching TextViews in
        // playlist_item.
        ListAdapter adapter = new SimpleAdapter(this, songsListData,
                R.layout.playlist_item, new String[]{"songTitle", "songArtist"},
                new int[]{R.id.songTitle, R.id.songArtist});
        setListAdapter(adapter);

        // selecting single ListView item
        ListView lv = getListView();

        // listening to single listitem click
        lv.setOnItemClickListener((parent, view, position, id) -> { // getting listitem index
            // Starting new intent
            Intent in = new Intent(PlayListActivity.this, GLActivity.class);
            //Bring an existing activity instance to the front
            in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Sending songIndex to GLActivity
            in.putExtra("songIndex", position);
            // The intent is not started here; it is handed back as the result with code 999,
            // carrying the tapped row position as songIndex.
            setResult(999, in);
            GLActivity.pressedPause = false;
            GLActivity.newFile = true;
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Normal mode
        if (!RadioFragmentActivity.radioBackground) {
            // Resumes only if the player exists and the user had not paused it. When playback is
            // not paused, any pending activityChanging skip is cleared so it cannot swallow a
            // later call.
            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance()!=null && !GLActivity.pressedPause) {
                if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                    try {
                        MyService.instance.ResumeExoplayer();
                    } catch (IllegalStateException e) {
                        MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                    }
                } else {
                    MyService.activityChanging = false;
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //Normal mode
        if (!RadioFragmentActivity.radioBackground) {
            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance()!=null && !GLActivity.pressedPause) {
                // After a back press, activityChanging turns this pause into a no-op, so music
                // keeps playing on the way back.
                if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                    try {
                        MyService.instance.PauseExoplayer();
                    } catch (IllegalStateException e) {
                        MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                    }
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        MyService.activityChanging = true;
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
