/*
 * Builds the launcher menu under Robolectric with native graphics, prints its view tree to
 * standard output and saves a 480 by 800 picture of it to target/start-screen.png. The root is
 * measured and laid out by hand at that fixed size before drawing, so the picture does not depend
 * on the emulated screen.
 */
package lanrito.nebula.musicvisualizer;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;

/** The README's start: launches the launcher activity, prints its screen and writes a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        View root = menu.findViewById(android.R.id.content);
        print(root, "");
        // EXACTLY forces the root to 480 by 800 whatever its children ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Prints one line per view, depth first, indenting two spaces per level and adding each
     * TextView's text in quotes.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
