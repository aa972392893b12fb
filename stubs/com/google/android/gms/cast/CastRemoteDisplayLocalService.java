// Stand-in for the cast remote-display service: the session is a presentation display of this
// machine, shown by the app's own service subclass; no receiver app is launched.
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.IBinder;
import android.view.Display;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class CastRemoteDisplayLocalService extends Service {
    private static CastRemoteDisplayLocalService instance;
    /**
     * Set by startService for the service it starts.
     */
    private static Display display;
    private static Callbacks callbacks;

    public interface Callbacks {
        void onServiceCreated(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionError(Status errorReason);

        void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service);

        void onRemoteDisplayMuteStateChanged(boolean isMuted);
    }

    /**
     * No notification is shown by this stand-in, so the settings carry nothing.
     */
    public static class NotificationSettings {
        private NotificationSettings() {
        }

        public static class Builder {
            public Builder setNotificationPendingIntent(PendingIntent pendingIntent) {
                return this;
            }

            public NotificationSettings build() {
                return new NotificationSettings();
            }
        }
    }

    /**
     * Starts serviceClass on the presentation display whose id the device holds, or reports a
     * session error when there is no such display.
     */
    public static void startService(Context context,
                                    Class<? extends CastRemoteDisplayLocalService> serviceClass,
                                    String applicationId, CastDevice device,
                                    NotificationSettings settings, Callbacks callbacks) {
        CastRemoteDisplayLocalService.callbacks = callbacks;
        display = null;
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        for (Display d : displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION))
            if (String.valueOf(d.getDisplayId()).equals(device.id))
                display = d;
        if (display == null)
            callbacks.onRemoteDisplaySessionError(new Status(CommonStatusCodes.ERROR,
                    "No presentation display for " + device.name));
        else
            context.startService(new Intent(context, serviceClass));
    }

    /**
     * The running service, or null when no session is active.
     */
    public static CastRemoteDisplayLocalService getInstance() {
        return instance;
    }

    public static void stopService() {
        CastRemoteDisplayLocalService service = instance;
        if (service != null) {
            service.end();
            service.stopSelf();
        }
    }

    public abstract void onCreatePresentation(Display display);

    public abstract void onDismissPresentation();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        onCreatePresentation(display);
        callbacks.onServiceCreated(this);
        callbacks.onRemoteDisplaySessionStarted(this);
    }

    /**
     * A session does not outlive its caller's process, so the service is not restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        end();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void end() {
        if (instance != this)
            return;
        instance = null;
        onDismissPresentation();
        callbacks.onRemoteDisplaySessionEnded(this);
    }
}
