/*
 * Radio page with two buttons, starting channel 29 ("electro swing") and channel 20 ("jazz") and
 * logging those names.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class FunkFragment extends RadioFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first; it creates the editor and statistics handler that each button listener
        // captures.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.funk, container, false);
        addButton(v, editor, R.id.imageButtonf1, 29, statisticsHandler, "electro swing");
        addButton(v, editor, R.id.imageButtonf2, 20, statisticsHandler, "jazz");
        return v;
    }
}
