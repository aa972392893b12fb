/*
 * Live wallpaper showing the Nebula visual. Each engine builds its own Nebula with the user's
 * settings and draws it through AstralRenderer on a GLThread that lives as long as the surface,
 * and pauses while the wallpaper is hidden.
 */
package lanrito.nebula.musicvisualizer.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.animation.Nebula;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;

public class NebulaWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new NebulaEngine();
    }

    class NebulaEngine extends Engine {
        private AstralRenderer renderer;
        private GLThread glThread;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Nebula gives the wallpaper its own star size and field of view at scale type 3.
            MainMenuActivity.typeForLWScale = 3;
            // Applies the stored preferences (speed, shapes, colors) to the shared settings, as
            // GLActivity does before it draws.
            new SettingsHandlerNebula(NebulaWallpaperService.this, false).valuesOnCreate();
            Nebula nebula = new Nebula(NebulaWallpaperService.this, this);
            nebula.initialize();
            renderer = new AstralRenderer(nebula);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            glThread = new GLThread(renderer, holder);
            if (!isVisible())
                glThread.onPause();
            glThread.start();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            glThread.onWindowResize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (glThread == null)
                return;
            if (visible)
                glThread.onResume();
            else
                glThread.onPause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            stopThread();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stopThread();
            super.onDestroy();
        }

        private void stopThread() {
            if (glThread != null) {
                glThread.requestExitAndWait();
                glThread = null;
            }
        }
    }
}
