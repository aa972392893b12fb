// Stand-in for the cast route provider that Google Play services publishes: every presentation
// display of this machine is a cast route, in each category asked for through categoryForCast, with
// its CastDevice in the route's extras. It watches the displays, so the routes follow them.
package com.google.android.gms.cast;

import android.app.ActivityThread;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

final class CastMediaRouteProvider extends MediaRouteProvider implements DisplayManager.DisplayListener {
    private static CastMediaRouteProvider provider;
    private final DisplayManager displayManager;
    private final IntentFilter categories = new IntentFilter();

    private CastMediaRouteProvider(Context context) {
        super(context);
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(this, getHandler());
    }

    /**
     * Adds the app's provider to its media router (once per application) and the category to its
     * routes. Runs on the main thread, as the media router asks.
     */
    static void publish(String category) {
        Context app = ActivityThread.currentApplication();
        if (provider == null || provider.getContext() != app)
            provider = new CastMediaRouteProvider(app);
        if (!provider.categories.hasCategory(category)) {
            provider.categories.addCategory(category);
            provider.onDisplayChanged(0);
        }
        MediaRouter.getInstance(app).addProvider(provider);
    }

    @Override
    public void onDisplayAdded(int displayId) {
        onDisplayChanged(displayId);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        onDisplayChanged(displayId);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        MediaRouteProviderDescriptor.Builder routes = new MediaRouteProviderDescriptor.Builder();
        for (Display display : displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)) {
            String id = String.valueOf(display.getDisplayId());
            Bundle extras = new Bundle();
            extras.putParcelable(CastDevice.EXTRA_CAST_DEVICE, new CastDevice(id, display.getName()));
            routes.addRoute(new MediaRouteDescriptor.Builder(id, display.getName())
                    .addControlFilter(categories)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setExtras(extras).build());
        }
        setDescriptor(routes.build());
    }
}
