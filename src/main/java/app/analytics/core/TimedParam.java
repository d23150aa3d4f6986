/*
 * Named parameter with an optional value, stamped with System.nanoTime at creation, which is only
 * meaningful when compared with other nanoTime readings, and carrying its own empty, mutable
 * attribute map.
 */
package app.analytics.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class TimedParam {
    public final String name;
    public final String value;
    public final long createdNanos;
    public final Map<String, String> attributes;

    public TimedParam(@NonNull String name, @Nullable String value) {
        this.name = name;
        this.value = value;
        this.createdNanos = System.nanoTime();
        this.attributes = new HashMap<>();
    }
}
