/*
 * Base fragment for radio pages. onCreateView prepares a preferences editor, a settings handler
 * and a statistics handler, and subclasses then inflate their own layout into v and wire image
 * buttons with addButton. A click runs startRadio, which marks a radio as chosen, sets and stores
 * the channel and switches the floating button to a pause icon, and the click then logs the
 * button's statistics label.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.utilities.StatisticsHandler;

//General Class for RadioFragments
public class RadioFragment extends Fragment {
    /**
     * Layout root; subclasses assign it after calling super.onCreateView.
     */
    protected View v;
    protected SharedPreferences.Editor editor;
    protected SettingsHandlerNebula settingshandler;
    protected StatisticsHandler statisticsHandler;
    protected FloatingActionButton fab;



    /**
     * Optional; while fab is null, startRadio skips the pause-icon change.
     */
    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is null when the fragment is detached, so this call needs an attached
        // fragment.
        Context context = getActivity();
        editor = context.getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE).edit();
        settingshandler = new SettingsHandlerNebula(context, true);
        statisticsHandler = new StatisticsHandler(context);
        // Returns v, which is still null on a first call; subclasses ignore it and return their
        // own inflated view.
        return v;
    }

    /**
     * The id must name a view inside v, or findViewById returns null and setOnClickListener
     * throws.
     */
    protected void addButton(View v, final SharedPreferences.Editor editor, int imageButton, final int channelID, final StatisticsHandler statisticsHandler, final String StatisticsMessage) {
        ImageButton ImB = v.findViewById(imageButton);
        ImB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The channel starts before the statistics call, so a failing statistics call
                // cannot stop playback.
                startRadio(editor, channelID);
                statisticsHandler.statistics(StatisticsMessage);
            }
        });
    }

    protected void startRadio(SharedPreferences.Editor editor, int channelID) {
        // Static flag, so other code sees the choice without a reference to this fragment.
        RadioFragmentActivity.radioChosen = true;
        editor.putBoolean("radio_chosen_in_the_hood", true);
        editor.apply();
        settingshandler.setchannel(channelID);
        if (fab != null)
            fab.setImageResource(R.drawable.img_btn_pause);
        // Stores the static channel as it stands after setchannel, not channelID directly.
        editor.putInt("channelint", SettingsHandlerNebula.channel);
        editor.apply();

    }
}
