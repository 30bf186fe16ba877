package app.binder.marker;

import android.os.IBinder;

import M8.a_2;

/**
 * Adds nothing to a_2 and only gives it the MarkerDelegate type.
 */
public final class MarkerDelegateProxy extends a_2 implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
