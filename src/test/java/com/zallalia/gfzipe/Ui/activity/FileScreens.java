package com.zallalia.gfzipe.Ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import host.Host;

/**
 * What the file screens' tests share: real small files (PNG, WAV, MP4, zip) written to external
 * storage and indexed, starting a screen, waiting for its worker threads, and tapping rows,
 * dialogs and menus as a user does.
 */
final class FileScreens {
    private FileScreens() {
    }

    /** The storage root, with the media index registered and the permissions granted. */
    static File storage() throws IOException {
        return Host.setup(null);
    }

    static File write(String path, byte[] data) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    static File text(String path, String text) throws IOException {
        return write(path, text.getBytes());
    }

    /** A width x height PNG of one colour. */
    static File png(String path, int width, int height) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            rows.write(0);
            for (int x = 0; x < width; x++) {
                rows.write(new byte[]{(byte) 200, 40, 40});
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[65536];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(out, "IEND", new byte[0]);
        return write(path, out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A mono 8-bit 8 kHz WAV of millis milliseconds. */
    static File wav(String path, int millis) throws IOException {
        int samples = millis * 8;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        return write(path, buffer.array());
    }

    /** An MP4 header (ftyp, moov with mvhd and one video tkhd) of millis and width x height. */
    static File mp4(String path, int millis, int width, int height) throws IOException {
        byte[] mvhd = box("mvhd", ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(millis).array());
        byte[] tkhd = box("tkhd", ByteBuffer.allocate(84).position(76).putInt(width << 16).putInt(height << 16).array());
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        moov.write(mvhd);
        moov.write(box("trak", tkhd));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(box("ftyp", "isom\0\0\2\0isommp41".getBytes()));
        out.write(box("moov", moov.toByteArray()));
        return write(path, out.toByteArray());
    }

    private static byte[] box(String type, byte[] body) {
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length).put(type.getBytes()).put(body).array();
    }

    /** A zip holding the given entries: name, content, name, content, ... */
    static File zip(String path, String... entries) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    /** The names of the entries a zip holds. */
    static List<String> entries(File zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (java.util.zip.ZipFile file = new java.util.zip.ZipFile(zip)) {
            file.stream().forEach(entry -> names.add(entry.getName()));
        }
        return names;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the worker threads are done and nothing is left to run. */
    static void settle() {
        waitFor(() -> false, 150);
    }

    /** Runs the main looper until done holds; fails after five seconds. */
    static void waitFor(BooleanSupplier done) {
        if (!waitFor(done, 5000)) {
            throw new AssertionError("timed out");
        }
    }

    private static boolean waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        return false;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The row at position of the screen's list, laid out. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(Activity activity, int position) {
        row(activity, position).performClick();
        settle();
    }

    static void pressRow(Activity activity, int position) {
        row(activity, position).performLongClick();
        settle();
    }

    /** The names shown by the list's rows, in order. */
    static List<String> names(Activity activity, int textId) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(activity, i).findViewById(textId);
            names.add(text == null ? null : text.getText().toString());
        }
        return names;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types name into the latest dialog's edt_file_name and taps its OK. */
    static void answer(String name) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
    }

    static void ok() {
        dialog().findViewById(R.id.btn_ok).performClick();
        settle();
    }

    /** Picks item id of the latest popup menu. */
    static void menu(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        settle();
    }

    /**
     * A removable SD card for the tests that need one: its root is the folder of the given name
     * beside external storage, listed by getExternalFilesDirs as a device does.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class SdCard extends ShadowContextImpl {
        static File root;

        static File mount() {
            root = new File(Environment.getExternalStorageDirectory().getParentFile(), "1A2B-3C4D");
            File files = new File(root, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
            files.mkdirs();
            ShadowEnvironment.setExternalStorageRemovable(files, true);
            return root;
        }

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            File internal = new File(Environment.getExternalStorageDirectory(), "Android/data/"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/files");
            return root == null ? new File[]{internal}
                    : new File[]{internal, new File(root, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files")};
        }
    }
}
