package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import host.Host;

/** The editor as its callers run it, for the editor's tests. */
final class Editor {
    private Editor() {
    }

    /** A w×h picture of four quadrants: red, green (top), blue, yellow (bottom). */
    static Bitmap quadrants(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.YELLOW);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, w / 2f, h / 2f, p);
        p.setColor(Color.GREEN);
        c.drawRect(w / 2f, 0, w, h / 2f, p);
        p.setColor(Color.BLUE);
        c.drawRect(0, h / 2f, w / 2f, h, p);
        return b;
    }

    /** A w×h picture of four mid-tone quadrants with fixed pixel noise (±24) over them. */
    static Bitmap tones(int w, int h) {
        int[] quads = {Color.rgb(180, 90, 60), Color.rgb(70, 140, 90), Color.rgb(60, 80, 160), Color.rgb(160, 160, 120)};
        java.util.Random random = new java.util.Random(7);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int q = quads[(y < h / 2 ? 0 : 2) + (x < w / 2 ? 0 : 1)];
                int n = random.nextInt(49) - 24;
                b.setPixel(x, y, Color.rgb(Color.red(q) + n, Color.green(q) + n, Color.blue(q) + n));
            }
        }
        return b;
    }

    /** Puts the picture into external storage as a PNG (the media index set up) and returns it. */
    static File store(String name, Bitmap bitmap) throws IOException {
        File file = new File(Host.setup(null), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Host.index();
        return file;
    }

    static Bitmap read(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** Runs the main looper, letting worker threads post, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The photo viewer's Edit button: the image, a new output path, for a result. */
    static ActivityController<EditActivity> startEditor(File image, File output) throws InterruptedException {
        Intent intent = new Intent().setClassName("com.zallalia.gfzipe", EditActivity.class.getName())
                .putExtra("imagePath", image.getPath()).putExtra("outputPath", output.getPath());
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity edit = controller.get();
        waitFor(() -> edit.editImage.getDrawable() != null);
        return controller;
    }

    /** Taps the tool's row and starts the activity EditActivity asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTool(EditActivity edit, int rowId, Class<T> tool) {
        edit.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(tool.getName(), started.intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(tool, started.intent).setup().get();
    }

    /** Hands the finished tool's result back to EditActivity. */
    static void returnResult(EditActivity edit, Activity tool) {
        shadowOf(edit).receiveResult(tool.getIntent(), shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
    }

    /** The colours match within JPEG's error. */
    static void assertNear(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    /** A finger pressed at the first point, dragged through the others and lifted. */
    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }
}
