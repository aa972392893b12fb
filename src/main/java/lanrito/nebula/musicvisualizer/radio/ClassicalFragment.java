/*
 * Radio page with three buttons, starting channels 13, 24 and 12 and logging "classical", "movie"
 * and "christmas".
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class ClassicalFragment extends RadioFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, so the editor and statistics handler are set before buttons are wired.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.classical, container, false);
        addButton(v, editor, R.id.imageButtonc13, 13, statisticsHandler, "classical");
        addButton(v, editor, R.id.imageButtonc12, 24, statisticsHandler, "movie");
        addButton(v, editor, R.id.imageButtonc14, 12, statisticsHandler, "christmas");
        return v;
    }
}
