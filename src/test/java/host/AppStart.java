/*
 * Drives the app the way a user would, reading every setting from system properties and preparing
 * storage through Host.setup. It launches one activity with Robolectric and then follows up to
 * MAX_FOLLOWED further activity starts. Between steps, settle() runs the started services and
 * advances the main looper. At the end it prints the texts of the last activity and of every
 * dialog still showing. It then draws the same views into one bitmap, with each dialog placed by
 * its window gravity, and saves that bitmap as a PNG.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: what a user does. Puts the files of -Dstart.files into external storage, opens the
 * launcher activity (or -Dstart.activity with the string extras -Dstart.extras=k1=v1,k2=v2),
 * follows each activity the screen starts, runs the services it starts, prints the texts of the
 * screen it ends on and writes its screenshot to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = Host.Scanner.class)
public class AppStart {
    /**
     * The loop runs i from 0 to 10, so at most 10 activities are launched after the first one. The
     * last pass settles and then stops, even if another start is pending.
     */
    private static final int MAX_FOLLOWED = 10;
    /**
     * settle() takes 50 steps of 100 ms of looper clock, with 10 ms of real sleep each, so about
     * 500 ms of wall time.
     */
    private static final int SETTLE_MS = 5000;

    @Test
    public void start() throws Exception {
        String files = System.getProperty("start.files", "");
        // An empty property becomes null, so Host.setup copies nothing.
        File root = Host.setup(files.isEmpty() ? null : new File(files));
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                throw new AssertionError("the manifest has no launcher activity; name one with -Dstart.activity");
            }
        } else {
            intent = new Intent().setClassName(context, name);
            // Splits on commas and cuts at the first '='. Pairs without '=', or starting with it,
            // are skipped, so an empty property adds no extras. For example,
            // "p=/sdcard/DCIM/a.jpg" becomes p = root + "/DCIM/a.jpg".
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // "/sdcard/..." names a file in the emulated external storage.
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1).replaceFirst("^/sdcard/", root + "/"));
                }
            }
        }
        ActivityController<? extends Activity> controller = launch(intent);
        Activity activity = controller.get();
        for (int i = 0; i <= MAX_FOLLOWED; i++) {
            settle();
            // Takes the oldest intent the current activity started and removes it from the
            // shadow's record.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || i == MAX_FOLLOWED) {
                break;
            }
            // launch() maps only an explicit component to a class, so implicit intents end the
            // walk.
            if (next.getComponent() == null) {
                System.out.println("(not followed: " + next + ")");
                break;
            }
            // The old activity is stopped and destroyed only if it called finish, as on a device's
            // back stack.
            controller.pause().stop();
            if (activity.isFinishing()) {
                controller.destroy();
            }
            controller = launch(next);
            activity = controller.get();
        }

        List<Dialog> dialogs = new ArrayList<>();
        // Only dialogs still showing are kept, so dismissed ones are neither printed nor drawn.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
            }
        }
        System.out.println("== " + activity.getClass().getName());
        System.out.println(activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        for (Dialog d : dialogs) {
            System.out.println("== dialog");
            printTexts(d.getWindow().getDecorView());
        }

        // Sized to the laid-out decor; with the configured qualifiers (3 px per dp), a full-screen
        // decor is 1233×2673 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            View view = d.getWindow().getDecorView();
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything drawn so far; a dimAmount of 0.6 gives black at alpha 153.
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            // Places the dialog's window inside the screen by gravity and offsets. A centered
            // 900×600 dialog in a 1233×2673 screen lands at left 166, top 1036.
            Gravity.apply(lp.gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, decor.getWidth(),
                    decor.getHeight()), lp.x, lp.y, at);
            // save/restore undoes the translation, so the next dialog is placed from the origin
            // again.
            canvas.save();
            canvas.translate(at.left, at.top);
            view.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("start.png", "start.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // Needs an intent with a component; the launcher intent has one, and followed intents are
        // checked first.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Waits on the screen as a user would: runs the main looper through SETTLE_MS of its clock,
     *  giving the app's worker threads time to post their results. */
    private static void settle() throws InterruptedException, ClassNotFoundException {
        for (int t = 0; t < SETTLE_MS; t += 100) {
            // Services started in the previous step run before the looper advances, so their
            // posted results are handled within the same wait.
            Host.runStartedServices();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are printed depth-first in child order; empty ones are left out.
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
