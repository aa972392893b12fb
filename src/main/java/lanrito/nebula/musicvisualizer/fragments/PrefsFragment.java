package lanrito.nebula.musicvisualizer.fragments;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

public class PrefsFragment extends PreferenceFragmentCompat {

    private static final String PAGE_ID = "Settings";

    /**
     * Static, so every instance, including ones the system recreates, loads whatever the last
     * newInstance call set.
     */
    private static int m_xmlToSet;

    public static PrefsFragment m_currentInstance;

    public static PrefsFragment newInstance(String page_id, int xmlResToSet) {
        m_xmlToSet = xmlResToSet;
        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_ID, page_id);
        prefsFragment.setArguments(bundle);
        m_currentInstance = prefsFragment;
        return m_currentInstance;
    }
    public static PrefsFragment newInstance(int xmlResToSet) {
        m_xmlToSet = xmlResToSet;
        m_currentInstance = new PrefsFragment();
        return m_currentInstance;
    }

    /**
     * The host activity must implement OnPreferenceCreated or the cast throws; it is notified even
     * if nothing loaded.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        try {
            // Any failure falls back to addPreferencesFromResource, and a missing resource there
            // is only printed.
            setPreferencesFromResource(m_xmlToSet, rootKey);
        } catch (Exception e) {
            try {
                addPreferencesFromResource(m_xmlToSet);
            } catch (Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            }
        }
        ((OnPreferenceCreated) requireActivity()).postPreferenceCreation();
    }

    @Override
    public Fragment getCallbackFragment() {
        return this;
    }


    public interface OnPreferenceCreated {
        void postPreferenceCreation();
    }
}
