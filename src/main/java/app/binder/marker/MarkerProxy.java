package app.binder.marker;

import android.os.IBinder;

import M8.a_2;

/**
 * The constructor only forwards to a_2, and MarkerOperations adds nothing to implement.
 */
public final class MarkerProxy extends a_2 implements MarkerOperations {
    public MarkerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
