/*
 * Builds settings screens from a preference XML resource: each factory records the resource in the
 * fragment's arguments and a static fallback, and onCreatePreferences loads it, then notifies the
 * hosting activity.
 */
package lanrito.nebula.musicvisualizer.fragments;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

public class PrefsFragment extends PreferenceFragmentCompat {

    /**
     * Bundle key for the page name given to the two-argument factory.
     */
    private static final String PAGE_ID = "Settings";
    private static final String XML_ID = "xml";

    /**
     * The last newInstance call's resource; a fragment without its own in its arguments, such as
     * a nested screen, loads this one.
     */
    private static int m_xmlToSet;

    public static PrefsFragment m_currentInstance;

    public static PrefsFragment newInstance(String page_id, int xmlResToSet) {
        m_xmlToSet = xmlResToSet;
        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_ID, page_id);
        bundle.putInt(XML_ID, xmlResToSet);
        prefsFragment.setArguments(bundle);
        m_currentInstance = prefsFragment;
        return m_currentInstance;
    }
    public static PrefsFragment newInstance(int xmlResToSet) {
        m_xmlToSet = xmlResToSet;
        m_currentInstance = new PrefsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(XML_ID, xmlResToSet);
        m_currentInstance.setArguments(bundle);
        return m_currentInstance;
    }

    /**
     * The hosting activity must implement OnPreferenceCreated or the cast after loading throws
     * ClassCastException; it is notified even when loading failed.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The arguments outlive the process, so a fragment the system recreates loads its own.
        int xml = getArguments() != null ? getArguments().getInt(XML_ID, m_xmlToSet) : m_xmlToSet;
        try {
            setPreferencesFromResource(xml, rootKey);
        } catch (Exception e) {
            // Fallback that adds the whole XML; a missing resource is only logged, leaving an
            // empty screen.
            try {
                addPreferencesFromResource(xml);
            } catch (Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            }
        }
        ((OnPreferenceCreated) requireActivity()).postPreferenceCreation();
    }

    /**
     * Routes the preference library's fragment callbacks to this fragment.
     */
    @Override
    public Fragment getCallbackFragment() {
        return this;
    }


    public interface OnPreferenceCreated {
        void postPreferenceCreation();
    }
}
