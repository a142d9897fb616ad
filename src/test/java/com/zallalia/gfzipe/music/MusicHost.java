package com.zallalia.gfzipe.music;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.Host;
import musicstate.SelectionState;
import rx.subscriptions.CompositeSubscription;
import utils.EventBusHolder;

/**
 * What the music tests share: tagged MP3 files written to external storage, the music home opened
 * as Home opens it, the wait for the app's threads and services, database reads off the main
 * thread, and a clean state between tests.
 */
public final class MusicHost {
    private MusicHost() {
    }

    /** Writes a constant-bit-rate MP3 (32 kbit/s) with ID3 title, artist and album tags. */
    public static File mp3(File dir, String name, String title, String artist, String album, int ms) throws IOException {
        byte[] tag = concat(frame("TIT2", title), frame("TPE1", artist), frame("TALB", album));
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (tag.length >> 7), (byte) (tag.length & 0x7f)});
            out.write(tag);
            out.write(new byte[] {(byte) 0xff, (byte) 0xfb, 0x10, 0});
            out.write(new byte[ms * 32 / 8 - 4]);
        }
        return file;
    }

    private static byte[] frame(String id, String text) {
        byte[] t = text.getBytes(StandardCharsets.ISO_8859_1);
        byte[] f = new byte[11 + t.length];
        System.arraycopy(id.getBytes(StandardCharsets.ISO_8859_1), 0, f, 0, 4);
        f[7] = (byte) (t.length + 1);
        System.arraycopy(t, 0, f, 11, t.length);
        return f;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] all = new byte[n];
        n = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, n, p.length);
            n += p.length;
        }
        return all;
    }

    /** Three songs in Music/, two albums, two artists; indexed. */
    public static void threeSongs(File tmp) throws IOException {
        File music = new File(tmp, "Music");
        mp3(music, "blue_sky.mp3", "Blue Sky", "The Clouds", "Weather", 3000);
        mp3(music, "autumn_leaves.mp3", "Autumn Leaves", "The Trees", "Seasons", 4000);
        mp3(music, "calm_sea.mp3", "Calm Sea", "The Clouds", "Weather", 2000);
        Host.setup(tmp);
    }

    private static ActivityController<MusicHomeActivity> controller;
    private static MusicHomeActivity shown;

    /** Opens the music home the way Home's tile does and waits for the songs to load. */
    public static MusicHomeActivity open() {
        controller = Robolectric.buildActivity(MusicHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicHomeActivity.class)).setup();
        shown = controller.get();
        settle();
        return shown;
    }

    /** Runs the main looper, the started services and the app's threads for a while. */
    public static void settle() {
        until(() -> false, 600);
    }

    /** Runs the main looper, the started services and the app's threads until the condition holds. */
    public static void until(BooleanSupplier condition) {
        if (!until(condition, 5000)) {
            throw new AssertionError("the app did not get there");
        }
    }

    private static boolean until(BooleanSupplier condition, int ms) {
        try {
            for (int t = 0; t < ms; t += 50) {
                Host.runStartedServices();
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (shown != null) {
                    // a frame, which moves on the panel's slide as the screen's frames do
                    shown.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                }
                if (condition.getAsBoolean()) {
                    return true;
                }
                Thread.sleep(10);
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a database call on a worker thread, as the app does. */
    public static <T> T db(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of a list's visible rows that are shown, in order (views bound by the list). */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row of a list showing this text in the given view. */
    public static View row(RecyclerView list, int id, String text) {
        texts(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Forgets what one test left in the app's static state, as a new process would: the screens'
     * bus subscriptions, the database, the queue, the player.
     */
    @SuppressWarnings("unchecked")
    public static void reset() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        SelectionState.selectionMode = SelectionState.isShuffled = SelectionState.shouldRefresh = false;
        SelectionState.allSongs = new ArrayList<>();
        SelectionState.selectedSongs = new ArrayList<>();
        SelectionState.songList = new ArrayList<>();
        SelectionState.shuffledList = new ArrayList<>();
        SelectionState.playingIndex = SelectionState.selectedIndex = 0;
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
            shown = null;
        }
        MusicHomeActivity.musicService = null;
        MusicService.onChange = null;
        try {
            Field field = EventBusHolder.class.getDeclaredField("subscriptions");
            field.setAccessible(true);
            Map<?, CompositeSubscription> subscriptions = (Map<?, CompositeSubscription>) field.get(EventBusHolder.getInstance());
            for (CompositeSubscription s : subscriptions.values()) {
                s.unsubscribe();
            }
            subscriptions.clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's fragment of that class (a tab, the search, an opened group), once it is there. */
    public static <T extends Fragment> T fragment(MusicHomeActivity activity, Class<T> type) {
        for (int t = 0; t < 2; t++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            settle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog");
        }
        return dialog;
    }

    /** The full path of a file in external storage. */
    public static String path(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getPath();
    }

    /** Whether the file is still in external storage. */
    public static boolean exists(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).exists();
    }

    /** Whether the view and its parents are all visible. */
    public static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

}
