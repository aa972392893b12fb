// Stand-in for the cast media-route categories: one route category per receiver application id,
// which the stand-in cast devices (CastMediaRouteProvider) are published in.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    private CastMediaControlIntent() {
    }

    public static String categoryForCast(String applicationId) {
        String category = "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
        CastMediaRouteProvider.publish(category);
        return category;
    }
}
