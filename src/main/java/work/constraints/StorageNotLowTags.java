package work.constraints;

import C3.A_2;
import hd.k;

/**
 * Tags for trackers
 */
public abstract class StorageNotLowTags {

    public static final String TAG;

    static {
        // TAG is set once at class initialization; reading it runs this block.
        String tag = A_2.f("StorageNotLowTracker");
        k.d("tagWithPrefix(\"StorageNotLowTracker\")", tag);
        TAG = tag;
    }
}
