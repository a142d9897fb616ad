// Stands in for the device's MediaStore (authority "media"): the host's part, not the app's.
// Robolectric has no media provider, so the start and the tests register this one. It indexes the
// real files under the emulated external storage into an in-memory SQLite table and answers the
// app's own projection, selection and sort order from it. Every column comes from the file itself:
// size and dates from the file system, image size from the image, video size and duration from the
// MP4 header, audio duration from the WAV/MP3/MP4 header, title, artist and album from ID3v2 tags
// (untagged, like Android 10+: title from the name, artist "<unknown>", album the folder's name).
// Host.index() (src/test) re-indexes; Host.Scanner routes MediaScannerConnection.scanFile here.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    public static final String UNKNOWN = "<unknown>";
    private static final String SCHEMA = "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE,"
            + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER,"
            + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
            + " bucket_display_name TEXT, relative_path TEXT, width INTEGER, height INTEGER,"
            + " duration INTEGER, artist TEXT, album TEXT, album_id INTEGER, artist_id INTEGER,"
            + " is_music INTEGER)";

    private static MediaStoreProvider current;
    private SQLiteDatabase db;
    // path -> _id, so a file keeps its id across re-indexing, as on a device
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        // The table lives in memory and starts empty, so rows exist only after index() runs, and
        // each process start begins again from the files, while the device keeps its database
        // across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL(SCHEMA);
        current = this;
        return true;
    }

    /** Re-indexes every file and folder under external storage now; returns the row count. */
    public static synchronized int index() {
        MediaStoreProvider p = current;
        if (p == null) {
            throw new IllegalStateException("MediaStoreProvider is not registered");
        }
        File root = Environment.getExternalStorageDirectory();
        List<ContentValues> rows = new ArrayList<>();
        walk(root, root, rows);
        p.db.beginTransaction();
        try {
            p.db.delete("files", null, null);
            for (ContentValues v : rows) {
                String path = v.getAsString("_data");
                Long id = p.ids.get(path);
                if (id == null) {
                    id = p.nextId++;
                    p.ids.put(path, id);
                }
                v.put("_id", id);
                p.db.insert("files", null, v);
            }
            p.db.setTransactionSuccessful();
        } finally {
            p.db.endTransaction();
        }
        return rows.size();
    }

    private static void walk(File root, File dir, List<ContentValues> rows) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String rel = rel(root, f);
            if (rel.equals("Android/data") || rel.equals("Android/obb")) {
                continue; // app-private storage is not indexed (Android 11+)
            }
            // Every file and folder gets a row, including hidden ones and those under a folder
            // that holds a .nomedia file, while the device keeps media under .nomedia out of its
            // image, video and audio collections.
            rows.add(describe(root, f));
            if (f.isDirectory()) {
                walk(root, f, rows);
            }
        }
    }

    private static ContentValues describe(File root, File f) {
        ContentValues v = new ContentValues();
        String name = f.getName();
        File parent = f.getParentFile();
        int dot = name.lastIndexOf('.');
        String mime = f.isDirectory() || dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        int type = mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2
                : mime.startsWith("video/") ? 3 : 0;
        long mtime = f.lastModified();
        String relParent = parent.equals(root) ? "" : rel(root, parent) + "/";
        v.put("_data", f.getPath());
        v.put("_display_name", name);
        v.put("title", dot > 0 ? name.substring(0, dot) : name);
        v.put("mime_type", mime);
        v.put("media_type", type);
        v.put("_size", f.length());
        // date_added copies the modification time here, whereas on a device it is the time the
        // file was first added to the database.
        v.put("date_added", mtime / 1000);
        v.put("date_modified", mtime / 1000);
        v.put("bucket_id", parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", parent.getName());
        v.put("relative_path", relParent);
        if (type == 1 || type == 3) {
            // The date taken is the file's modification time in milliseconds here, while the
            // device's scanner takes it from the image's or video's own metadata when that is
            // present.
            v.put("datetaken", mtime);
        }
        if (type == 1) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            } catch (IOException e) {
                // unreadable: no size
            }
            if (o.outWidth > 0) {
                v.put("width", o.outWidth);
                v.put("height", o.outHeight);
            }
        } else if (type == 2 || type == 3) {
            try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
                if ("audio/mpeg".equals(mime)) {
                    readId3(in, v);
                    v.put("duration", mp3Duration(in));
                } else if (mime.contains("wav")) {
                    v.put("duration", wavDuration(in));
                } else {
                    // Audio or video that is neither MP3 nor WAV is read only as ISO media boxes,
                    // whereas the device's scanner also reads durations from other formats such as
                    // Ogg or FLAC.
                    readBoxes(in, 0, in.length(), v, type == 3);
                }
            } catch (IOException | RuntimeException e) {
                // an unreadable header leaves the columns unset, as the device's scanner does
            }
        }
        boolean tagged = v.getAsString("album") != null;
        if (type == 2 || type == 3) {
            // untagged: artist "<unknown>", album named after the folder (as Android 10+ scans)
            if (v.getAsString("artist") == null) {
                v.put("artist", UNKNOWN);
            }
            if (!tagged) {
                v.put("album", parent.getName());
            }
        }
        if (type == 2) {
            String albumKey = v.getAsString("album").toLowerCase(Locale.ROOT) + (tagged ? "" : "|" + parent.getPath());
            v.put("album_id", albumKey.hashCode() & 0x7fffffffL);
            v.put("artist_id", v.getAsString("artist").toLowerCase(Locale.ROOT).hashCode() & 0x7fffffffL);
            // music unless it lies in a Ringtones, Alarms, ... folder (a Music folder wins)
            String low = "/" + rel(root, f).toLowerCase(Locale.ROOT);
            boolean other = low.matches(".*/(ringtones|notifications|alarms|podcasts|audiobooks|recordings)/.*");
            v.put("is_music", low.contains("/music/") || !other ? 1 : 0);
        }
        return v;
    }

    private static String rel(File root, File f) {
        return f.getPath().substring(root.getPath().length() + 1);
    }

    // ID3v2.2/2.3/2.4 text frames TIT2, TPE1, TALB (title, artist, album).
    private static void readId3(RandomAccessFile in, ContentValues v) throws IOException {
        byte[] h = new byte[10];
        in.seek(0);
        if (in.read(h) < 10 || h[0] != 'I' || h[1] != 'D' || h[2] != '3') {
            return;
        }
        int version = h[3];
        byte[] tag = new byte[syncsafe(h, 6)];
        in.readFully(tag);
        int p = 0;
        if ((h[5] & 0x40) != 0 && version >= 3) {
            p = version == 3 ? 4 + be(tag, 0) : syncsafe(tag, 0);
        }
        int header = version == 2 ? 6 : 10;
        while (p + header <= tag.length && tag[p] != 0) {
            String id = new String(tag, p, version == 2 ? 3 : 4, StandardCharsets.ISO_8859_1);
            int size = version == 2 ? (be(tag, p + 2) & 0xffffff) : version == 4 ? syncsafe(tag, p + 4) : be(tag, p + 4);
            int start = p + header;
            if (size <= 0 || start + size > tag.length) {
                break;
            }
            String column = id.equals("TIT2") || id.equals("TT2") ? "title"
                    : id.equals("TPE1") || id.equals("TP1") ? "artist"
                    : id.equals("TALB") || id.equals("TAL") ? "album" : null;
            if (column != null && size > 1) {
                Charset cs = tag[start] == 1 ? StandardCharsets.UTF_16 : tag[start] == 2 ? StandardCharsets.UTF_16BE
                        : tag[start] == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
                String text = new String(tag, start + 1, size - 1, cs);
                int end = text.indexOf('\0');
                text = (end >= 0 ? text.substring(0, end) : text).trim();
                if (!text.isEmpty()) {
                    v.put(column, text);
                }
            }
            p = start + size;
        }
    }

    // MPEG audio layer III: the first frame's Xing/Info frame count, else the constant bit rate.
    private static Long mp3Duration(RandomAccessFile in) throws IOException {
        byte[] h = new byte[10];
        in.seek(0);
        long pos = in.read(h) == 10 && h[0] == 'I' && h[1] == 'D' && h[2] == '3'
                ? 10 + syncsafe(h, 6) + ((h[5] & 0x10) != 0 ? 10 : 0) : 0;
        byte[] buf = new byte[(int) Math.min(65536, in.length() - pos)];
        in.seek(pos);
        in.readFully(buf);
        for (int i = 0; i + 4 <= buf.length; i++) {
            int hdr = be(buf, i);
            int version = (hdr >> 19) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
            int bitrateIndex = (hdr >> 12) & 15;
            int rateIndex = (hdr >> 10) & 3;
            if ((hdr >>> 21) != 0x7ff || version == 1 || ((hdr >> 17) & 3) != 1 || bitrateIndex == 0
                    || bitrateIndex == 15 || rateIndex == 3) {
                continue;
            }
            boolean mpeg1 = version == 3;
            int bitrate = (mpeg1 ? new int[] {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                    : new int[] {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[bitrateIndex];
            int rate = new int[] {44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            boolean mono = ((hdr >> 6) & 3) == 3;
            int xing = i + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (xing + 12 <= buf.length) {
                String id = new String(buf, xing, 4, StandardCharsets.ISO_8859_1);
                if ((id.equals("Xing") || id.equals("Info")) && (be(buf, xing + 4) & 1) != 0) {
                    long frames = be(buf, xing + 8) & 0xffffffffL;
                    return frames * (mpeg1 ? 1152 : 576) * 1000 / rate;
                }
            }
            return (in.length() - pos - i) * 8 / bitrate;
        }
        return null;
    }

    // RIFF WAVE: data chunk size over the fmt chunk's byte rate.
    private static Long wavDuration(RandomAccessFile in) throws IOException {
        in.seek(12);
        long byteRate = 0;
        while (in.getFilePointer() + 8 <= in.length()) {
            byte[] c = new byte[8];
            in.readFully(c);
            String id = new String(c, 0, 4, StandardCharsets.ISO_8859_1);
            long size = Integer.reverseBytes(be(c, 4)) & 0xffffffffL;
            if (id.equals("fmt ")) {
                byte[] fmt = new byte[16];
                in.readFully(fmt);
                byteRate = Integer.reverseBytes(be(fmt, 8)) & 0xffffffffL;
                size -= 16;
            } else if (id.equals("data")) {
                return byteRate == 0 ? null : size * 1000 / byteRate;
            }
            in.seek(in.getFilePointer() + size + (size & 1));
        }
        return null;
    }

    // ISO base media (MP4, 3GP, M4A, MOV): duration from mvhd, video size from the first visual tkhd.
    private static void readBoxes(RandomAccessFile in, long start, long end, ContentValues v, boolean video)
            throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] t = new byte[4];
            in.readFully(t);
            String type = new String(t, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, pos + header, pos + size, v, video);
            } else if (type.equals("mvhd")) {
                int version = in.read();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (timescale > 0) {
                    v.put("duration", duration * 1000 / timescale);
                }
            } else if (type.equals("tkhd") && video && !v.containsKey("width")) {
                int version = in.read();
                in.skipBytes(3 + (version == 1 ? 84 : 72));
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                if (width > 0 && height > 0) {
                    v.put("width", width);
                    v.put("height", height);
                }
            }
            pos += size;
        }
    }

    private static int be(byte[] b, int i) {
        return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
    }

    private static int syncsafe(byte[] b, int i) {
        return (b[i] & 0x7f) << 21 | (b[i + 1] & 0x7f) << 14 | (b[i + 2] & 0x7f) << 7 | (b[i + 3] & 0x7f);
    }

    // content://media/<volume>/file[/id], .../images/media[/id], .../video/media[/id], .../audio/media[/id]
    private String where(Uri uri, String selection) {
        List<String> seg = uri.getPathSegments();
        String volume = seg.isEmpty() ? "" : seg.get(0);
        int idAt;
        String clause;
        if (seg.size() >= 2 && seg.get(1).equals("file")) {
            idAt = 2;
            clause = "1";
        } else if (seg.size() >= 3 && seg.get(2).equals("media")
                && (seg.get(1).equals("images") || seg.get(1).equals("video") || seg.get(1).equals("audio"))) {
            idAt = 3;
            clause = "media_type = " + (seg.get(1).equals("images") ? 1 : seg.get(1).equals("audio") ? 2 : 3);
        } else {
            // The device's provider also answers other collections, such as audio albums, artists
            // or Downloads; any such URI throws here.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (!volume.startsWith("external")) {
            clause = "0"; // nothing of the app's lives on the internal volume
        }
        if (seg.size() > idAt) {
            clause += " AND _id = " + Long.parseLong(seg.get(idAt));
        }
        return selection == null || selection.isEmpty() ? clause : clause + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return c.getCount() == 1 && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row is stored just as given: no file is created and media_type is not set from the
        // collection in uri, unlike on a device, and the next index() replaces all rows with ones
        // read from the files.
        long id = db.insert("files", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    /** Deletes the rows and, as on a device, their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        try (Cursor c = db.query("files", new String[] {"_data"}, where, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("files", where, selectionArgs);
    }

    /** Updates the rows; a new _data or _display_name moves the file, as on a device. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        String newPath = values.getAsString("_data");
        String newName = values.getAsString("_display_name");
        if (newPath == null && newName == null) {
            return db.update("files", values, where, selectionArgs);
        }
        int count = 0;
        synchronized (MediaStoreProvider.class) {
            try (Cursor c = db.query("files", new String[] {"_data"}, where, selectionArgs, null, null, null)) {
                while (c.moveToNext()) {
                    File from = new File(c.getString(0));
                    File to = newPath != null ? new File(newPath) : new File(from.getParentFile(), newName);
                    if (from.renameTo(to)) {
                        Long id = ids.remove(from.getPath());
                        if (id != null) {
                            ids.put(to.getPath(), id);
                        }
                        count++;
                    }
                }
            }
            // After a move, index() rebuilds every row from the files, so the other columns in
            // values are not written, which the device's provider would store along with the new
            // path.
            index();
        }
        return count;
    }
}
