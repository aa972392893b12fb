/*
 * Radio page for house and techno with five buttons, starting channels 46, 11, 33, 45 and 16 and
 * logging each button's label to statistics.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class HouseFragment extends RadioFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up editor, settings and statistics handlers first; its returned view is ignored and
        // replaced by the inflated layout below.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.house_techno, container, false);

        addButton(v, editor, R.id.imageButton19, 46, statisticsHandler, "Powermix Techno");
        addButton(v, editor, R.id.imageButton18, 11, statisticsHandler, "House");
        addButton(v, editor, R.id.imageButton17, 33, statisticsHandler, "Techno");
        addButton(v, editor, R.id.imageButton16, 45, statisticsHandler, "Powermix House");
        addButton(v, editor, R.id.imageButton24, 16, statisticsHandler, "TechHouse");
        return v;
    }
}
