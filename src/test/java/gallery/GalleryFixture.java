package gallery;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.service.ImageDataService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import host.Host;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gallery tests' files and waits: real PNG and MP4 files in external storage, the scan Home
 * starts, and the main looper run until the app's worker threads have posted their results.
 */
public final class GalleryFixture {
    public static final long DAY = 24L * 60 * 60 * 1000;

    private GalleryFixture() {
    }

    /** Registers the media index and returns the external storage root. */
    public static File storage() throws Exception {
        return Host.setup(null);
    }

    /** A w x h PNG of one colour, modified at the given time. */
    public static File png(File root, String path, int w, int h, int rgb, long modified) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[raw.size() + 64];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return write(root, path, png.toByteArray(), modified);
    }

    /** An MP4 header that the media index reads a duration and a 320 x 240 size from. */
    public static File mp4(File root, String path, int seconds, long modified) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(1000);
        m.writeInt(seconds * 1000);
        m.write(new byte[80]);
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tkhd);
        t.writeInt(3);
        t.write(new byte[72]);
        t.writeInt(320 << 16);
        t.writeInt(240 << 16);
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        ByteArrayOutputStream trak = new ByteArrayOutputStream();
        box(trak, "tkhd", tkhd.toByteArray());
        box(moov, "trak", trak.toByteArray());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        box(file, "ftyp", "isom\0\0\0\1isom".getBytes("ISO-8859-1"));
        box(file, "moov", moov.toByteArray());
        return write(root, path, file.toByteArray(), modified);
    }

    /** Indexes the files and runs the scan Home starts, until its maps are filled. */
    public static void scan() {
        Host.index();
        ImageDataService.dataLoaded = false;
        Robolectric.buildService(ImageDataService.class).create().startCommand(0, 1);
        waitUntil(() -> ImageDataService.dataLoaded);
    }

    /** Runs the main looper while the app's threads work, until the condition holds (5 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                ShadowLooper.idleMainLooper();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /**
     * Clicks a view whose worker thread changes a shown list and posts the list's refresh, and
     * waits for the worker without drawing a frame in between (5 s at most): on a device the
     * worker's few milliseconds pass between frames.
     */
    public static void clickOffFrames(View view, BooleanSupplier done) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        ShadowChoreographer.setPaused(true);
        view.performClick();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the main looper through 1.5 s of its clock, for work that has no visible end. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the screen as its caller does and lets it load. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return controller.get();
    }

    /** Closes the screens a test started, as leaving them does, so they stop listening. */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** The texts of the visible views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Lays the list out on a 411 x 891 dp screen, so its rows exist as views. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1233, 2673);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static File write(File root, String path, byte[] data, long modified) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        file.setLastModified(modified);
        return file;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] name = type.getBytes("ISO-8859-1");
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(8 + payload.length);
        d.write(type.getBytes("ISO-8859-1"));
        d.write(payload);
    }
}
