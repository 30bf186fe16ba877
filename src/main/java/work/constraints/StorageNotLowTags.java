/*
 * Holds the prefixed log tag for storage-not-low tracking, computed once when the class first
 * loads.
 */
package work.constraints;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tags for trackers
 */
public abstract class StorageNotLowTags {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("StorageNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"StorageNotLowTracker\")");
        TAG = tag;
    }
}
