/*
 * Rock station page: runs the base fragment's onCreateView, then inflates its layout into v and
 * binds four buttons through addButton, each with its own integer and label alongside the shared
 * editor and statistics handler.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class RockFragment extends RadioFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Replaces v with the rock layout so the four addButton calls below look up their ids in
        // it, and this view is what the method returns.
        v = inflater.inflate(R.layout.rock, container, false);

        addButton(v, editor, R.id.imageButtonr1, 34, statisticsHandler, "Rock hits");
        addButton(v, editor, R.id.imageButtonr2, 23, statisticsHandler, "Heavy metal");
        addButton(v, editor, R.id.imageButtonr3, 10, statisticsHandler, "Blues");
        addButton(v, editor, R.id.imageButtonr4, 26, statisticsHandler, "Oldies");

        return v;
    }
}
