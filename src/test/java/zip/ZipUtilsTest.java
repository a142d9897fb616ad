/*
 * Checks that a folder zipped by ZipUtils.zipFolder comes back unchanged: it builds a small tree
 * with a nested file and an empty folder, zips it, unpacks the archive with ZipInputStream and
 * compares both trees as sorted maps from relative path to content. The unpacked tree is read from
 * out/Photos, so the entries are expected to lie under a folder named after the source.
 */
package zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The compress jobs zip a staging folder; extracting the archive must give the same files back.
 */
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zipThenUnzipGivesTheSameFiles() throws Exception {
        File source = folder.newFolder("Photos");
        write(new File(source, "a.jpg"), "first");
        new File(source, "sub/deeper").mkdirs();
        write(new File(source, "sub/deeper/b.pdf"), "second");
        // An empty folder holds no file that could carry it, so it comes back only if the archive
        // has a directory entry for it; tree() records it as "/" so that its loss shows in the
        // comparison.
        new File(source, "empty").mkdirs();
        File zip = new File(folder.getRoot(), "Photos.zip");

        ZipUtils.zipFolder(source.getPath(), zip.getPath(), "");

        File out = folder.newFolder("out");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can arrive before its folder's entry, or with no such entry at all,
                // so its parent folders are made first.
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    // ZipInputStream.read stops at the end of the current entry and gives -1
                    // there, so this loop copies just one file.
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
        assertEquals(tree(source), tree(new File(out, "Photos")));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Relative path → content ("/" for a folder). */
    private static TreeMap<String, String> tree(File root) throws Exception {
        // TreeMap keeps its keys sorted, so the order of listFiles does not affect equality; here
        // the keys run a.jpg, empty, sub, sub/deeper, sub/deeper/b.pdf.
        TreeMap<String, String> map = new TreeMap<>();
        collect(root, "", map);
        return map;
    }

    private static void collect(File dir, String prefix, TreeMap<String, String> map) throws Exception {
        for (File child : dir.listFiles()) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                map.put(name, "/");
                collect(child, name + "/", map);
            } else {
                map.put(name, new String(Files.readAllBytes(child.toPath()), StandardCharsets.UTF_8));
            }
        }
    }
}
