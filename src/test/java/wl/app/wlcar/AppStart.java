/*
 * Launches the tab launcher under Robolectric with native rendering, talking to the BackendServer
 * that AppTestBase starts, and waits for its first inner screen. It then prints the text of every
 * visible TextView in the window, and in the latest dialog if one is still showing. Finally it
 * lays out the decor view at screen size, draws it into a bitmap and writes a PNG. start() runs
 * these steps in order, and print() walks each view tree.
 */
package wl.app.wlcar;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, for a person to look at (README): launches MainTabActivity as Android
 * would, with the backend stand-in answering, prints the texts on the screen and saves a PNG
 * screenshot to target/screenshot.png. Not one of the tests; run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainTabActivity main = launch();
        // The texts and the screenshot come from the inner screen, so the main looper is idled
        // until posted work has created it.
        waitFor("the first screen", () -> main.getCurrentActivity() != null);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getCurrentActivity().getClass().getSimpleName());
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns a dialog that has been dismissed, so only one still showing
        // is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        // Measuring and laying out at exactly the display size gives every view a size that
        // matches the bitmap before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        // The path is relative to the working directory, and its target folder is created if
        // absent.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Skips a view that is INVISIBLE or GONE together with its whole subtree, and prints
     * depth-first in child order. Buttons and EditTexts are TextViews, so their labels and
     * contents print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
