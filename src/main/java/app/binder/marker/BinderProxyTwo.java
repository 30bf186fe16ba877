package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import M8.a_2;

/**
 * A pure pass-through to a_2, typed only as IInterface.
 */
public final class BinderProxyTwo extends a_2 implements IInterface {
    public BinderProxyTwo(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
