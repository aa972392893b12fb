package lanrito.nebula.musicvisualizer.utilities;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs each named action as a SELECT_CONTENT event with the name as content type, like the
 * other Firebase calls of the app, so names with spaces are fine.
 */
public class StatisticsHandler {
    private final FirebaseAnalytics mFirebaseAnalytics;

    public StatisticsHandler(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void statistics(String message) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, message);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
