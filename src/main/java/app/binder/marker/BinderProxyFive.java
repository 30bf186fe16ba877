package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import M8.a_2;

/**
 * Typed only as IInterface, and everything it does comes from a_2.
 */
public final class BinderProxyFive extends a_2 implements IInterface {
    public BinderProxyFive(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
