/*
 * Reggae station page: runs the base fragment's onCreateView, then inflates its own layout into
 * the shared v field and binds one button through addButton, passing the shared editor and
 * statistics handler with an integer and a label.
 */
package lanrito.nebula.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanrito.nebula.musicvisualizer.R;

public class ReggaeFragment extends RadioFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        v = inflater.inflate(R.layout.reggae, container, false);

        addButton(v, editor, R.id.imageButtonr90, 32, statisticsHandler, "reggae");
        return v;
    }
}
