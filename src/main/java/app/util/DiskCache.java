package app.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A folder of cache files, one per key, with running totals of their size and count and the time
 * each was last used.
 */
public class DiskCache {
    public final Manager manager;

    public DiskCache(File dir) {
        dir.mkdirs();
        manager = new Manager(dir);
    }

    public Manager getManager() {
        return manager;
    }

    public static class Manager {
        public final File cacheDir;
        public final AtomicLong cacheSize = new AtomicLong();
        public final AtomicInteger cacheCount = new AtomicInteger();
        public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<>());

        public Manager(File cacheDir) {
            this.cacheDir = cacheDir;
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    cacheSize.addAndGet(file.length());
                    cacheCount.incrementAndGet();
                    lastUsageDates.put(file, file.lastModified());
                }
            }
        }

        /** The file of a key; it may not exist yet. */
        public File getFile(String key) {
            return new File(cacheDir, "cdu_" + key);
        }

        /** Marks the file as used now. */
        public static void updateModify(Manager manager, File file) {
            long now = System.currentTimeMillis();
            file.setLastModified(now);
            manager.lastUsageDates.put(file, now);
        }
    }
}
