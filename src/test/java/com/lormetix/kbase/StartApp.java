/*
 * Drives the app end to end under Robolectric with native graphics. start resolves the launcher
 * activity, then follow pumps the main looper and swaps in each activity the current one starts.
 * screen prefers a showing dialog's window over the activity's, and printTexts walks whichever
 * tree is chosen. follow runs both after launch and after the optional tap, so the printed and
 * drawn screen is the last one reached within its hop limit.
 */
package com.lormetix.kbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (see README): launches the manifest's launcher activity as Android would, with
 * MyAppShiWu as the application, follows the screens it opens, optionally taps the control whose
 * text -Dstart.tap names, then prints the visible texts of the screen it reaches and saves it as
 * target/start-screen.png. Run it against the stub server with -Dkbase.server set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Limiting the intent to the app's own package makes resolveActivity find this manifest's
        // launcher entry and no other.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when nothing matches, so a missing launcher entry fails here
        // with a NullPointerException.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = follow(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get());
        String tap = System.getProperty("start.tap");
        if (tap != null && !tap.isEmpty()) {
            View target = AppTestBase.find(screen(activity), tap);
            if (target == null) throw new AssertionError("nothing shows " + tap);
            target.performClick();
            // The tap may start another activity, so the chain is followed again from the current
            // one.
            activity = follow(activity);
        }
        View screen = screen(activity);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // The activity's texts always print first; a showing dialog's texts come after them.
        if (screen != activity.getWindow().getDecorView()) printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
                activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        activity.getWindow().getDecorView().draw(canvas);
        if (screen != activity.getWindow().getDecorView()) {
            // Alpha 150 of 255 black darkens the drawn activity by about 59 percent before the
            // dialog is drawn over it.
            canvas.drawARGB(150, 0, 0, 0);
            // Shifting by half the size difference centres the dialog: a 720-pixel-wide bitmap and
            // a 600-wide dialog give a 60-pixel shift right.
            canvas.translate((bitmap.getWidth() - screen.getWidth()) / 2f, (bitmap.getHeight() - screen.getHeight()) / 2f);
            screen.draw(canvas);
        }
        // The relative path resolves against the working directory, and the stream constructor
        // throws if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }

    /** Runs the looper a while and moves on to each screen the current one opens. */
    private static Activity follow(Activity activity) throws Exception {
        // At most five hops are taken, each after 20 rounds of idling plus a 50 ms sleep. An
        // activity built in the fifth round is returned without being idled.
        for (int i = 0; i < 5; i++) {
            for (int t = 0; t < 20; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The next activity is built from the intent's component with that same intent, so it
            // sees its starter's extras. An intent with no component fails here with a
            // NullPointerException.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    /** The showing dialog's window, else the activity's. */
    private static View screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; the isShowing check keeps a dismissed one
        // from being picked.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so nothing inside a GONE or
        // INVISIBLE container prints.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
