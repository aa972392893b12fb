/*
 * Lets callers obtain a Context from any implementing activity.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.content.Context;

public interface IBaseActivity {
    public Context getContext();
}
