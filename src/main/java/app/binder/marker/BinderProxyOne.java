package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import M8.a_2;

/**
 * Passes the binder, descriptor and int straight to a_2 and adds no methods.
 */
public final class BinderProxyOne extends a_2 implements IInterface {
    public BinderProxyOne(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
