/*
 * Deletes depth first: a folder's children go before the folder, whose own delete succeeds only
 * once it is empty.
 */
package fileutils;

import java.io.File;

/** Deletes files and folder trees. */
public final class FileUtils {
    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        // A child that stays makes the folder's delete fail, giving false; a file already gone
        // gives true.
        return file.delete() || !file.exists();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }
}
