/*
 * Zips a file tree into a ZipOutputStream that the caller owns, and unpacks a zip file entry by
 * entry into a destination folder. Both directions move bytes through the same 8 KB buffer copy.
 * addToZip never finishes or closes the stream, so the caller does that after its last call.
 */
package ziputil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Packs folders into zip streams and unpacks zip files. */
public final class ZipUtils {
    /** Adds the file, or the folder's files, under the entry name prefix + name. */
    public static void addToZip(File file, String prefix, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Each folder level appends its name to the prefix: a folder logs holding a.txt,
                // with prefix "", gives the entry "logs/a.txt". Folders get no entry of their own,
                // so an empty folder is left out, and a null list from listFiles is skipped.
                for (File child : children) addToZip(child, prefix + file.getName() + "/", out);
            }
            return;
        }
        // One entry is opened per file and closed after its bytes, so the stream is ready for the
        // next file.
        out.putNextEntry(new ZipEntry(prefix + file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** Unpacks the zip at zipPath into destDir. */
    public static void unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dest, entry.getName());
                // Canonical paths resolve .. and links, so an entry such as ../x that lands
                // outside destDir stops the unpacking with an exception; entries written before it
                // stay on disk.
                if (!target.getCanonicalFile().toPath().startsWith(dest.getCanonicalFile().toPath())) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come without an entry for its folder, so the parent folders are
                // made first.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reading stops at the end of the stream, and only the n bytes actually read are written.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
