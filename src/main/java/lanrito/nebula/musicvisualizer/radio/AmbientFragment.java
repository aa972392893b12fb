/*
 * Radio page with one button, which starts channel 18 and logs "Ambient Fantasy" to statistics.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class AmbientFragment extends RadioFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, so editor and statisticsHandler exist before addButton captures them.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.ambient, container, false);
        addButton(v, editor, R.id.imageButton13, 18, statisticsHandler, "Ambient Fantasy");
        return v;
    }
}
