/*
 * Radio page with three buttons, starting channels 1, 44 and 2 and logging "Italo", "New wave" and
 * "Eurodance 90s".
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class EightiesFragment extends RadioFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, so the editor and statistics handler exist before addButton captures
        // them.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.eighties, container, false);
        addButton(v, editor, R.id.imageButton8013, 1, statisticsHandler, "Italo");
        addButton(v, editor, R.id.imageButton8012, 44, statisticsHandler, "New wave");
        addButton(v, editor, R.id.imageButton8014, 2, statisticsHandler, "Eurodance 90s");
        return v;
    }
}
