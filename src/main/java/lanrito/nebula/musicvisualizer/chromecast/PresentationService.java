/*
 * The app's remote display service: it shows FirstScreenPresentation on the cast display while the
 * session runs and dismisses it when the session ends.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import android.view.Display;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public class PresentationService extends CastRemoteDisplayLocalService {
    private FirstScreenPresentation presentation;

    @Override
    public void onCreatePresentation(Display display) {
        presentation = new FirstScreenPresentation(this, display);
        presentation.show();
    }

    @Override
    public void onDismissPresentation() {
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
        }
    }
}
