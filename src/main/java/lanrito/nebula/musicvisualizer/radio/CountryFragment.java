/*
 * Radio page with one button, which starts channel 15 and logs "country" to statistics.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class CountryFragment extends RadioFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first, so editor and statisticsHandler are non-null when addButton uses them.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.country, container, false);
        addButton(v, editor, R.id.country, 15, statisticsHandler, "country");
        return v;
    }
}
