/*
 * Trance station page: runs the base fragment's onCreateView, then inflates its layout into v and
 * binds twenty-two buttons through addButton, each given the shared editor and statistics handler
 * plus an integer and a label.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class TranceFragment extends RadioFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Overwrites the shared v field with this layout, so the addButton calls below look up
        // their ids in the trance view, which is then returned.
        v = inflater.inflate(R.layout.trance, container, false);

        // Button ids run from t1 to t22 in order, while the integer argument follows no order and
        // can repeat, so each id, integer and label is set explicitly per call.
        addButton(v, editor, R.id.imageButtont1, 40, statisticsHandler, "global");

        addButton(v, editor, R.id.imageButtont2, 14, statisticsHandler, "atg");

        addButton(v, editor, R.id.imageButtont3, 7, statisticsHandler, "paradise");

        addButton(v, editor, R.id.imageButtont4, 30, statisticsHandler, "psych");

        addButton(v, editor, R.id.imageButtont5, 0, statisticsHandler, "astra");

        addButton(v, editor, R.id.imageButtont6, 37, statisticsHandler, "sundance");

        addButton(v, editor, R.id.imageButtont7, 31, statisticsHandler, "pulsar");

        addButton(v, editor, R.id.imageButtont8, 39, statisticsHandler, "liftburg");

        addButton(v, editor, R.id.imageButtont9, 19, statisticsHandler, "gates");

        addButton(v, editor, R.id.imageButtont10, 4, statisticsHandler, "french");

        addButton(v, editor, R.id.imageButtont11, 28, statisticsHandler, "axis");

        addButton(v, editor, R.id.imageButtont12, 21, statisticsHandler, "kuno");

        addButton(v, editor, R.id.imageButtont13, 8, statisticsHandler, "atlas");

        addButton(v, editor, R.id.imageButtont14, 39, statisticsHandler, "arakeen");

        addButton(v, editor, R.id.imageButtont15, 17, statisticsHandler, "emacore");

        addButton(v, editor, R.id.imageButtont16, 27, statisticsHandler, "ori");

        addButton(v, editor, R.id.imageButtont17, 35, statisticsHandler, "samir");

        addButton(v, editor, R.id.imageButtont18, 4, statisticsHandler, "alyf");

        addButton(v, editor, R.id.imageButtont19, 43, statisticsHandler, "oskar");

        addButton(v, editor, R.id.imageButtont20, 38, statisticsHandler, "tom hollis");

        addButton(v, editor, R.id.imageButtont21, 22, statisticsHandler, "ben corwin");

        addButton(v, editor, R.id.imageButtont22, 32, statisticsHandler, "residends dj lee marlow");

        return v;
    }
}
