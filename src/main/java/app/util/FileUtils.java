package app.util;

import java.io.File;

/**
 * Checks on local files.
 */
public class FileUtils {

    /** Whether a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
