package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import M8.a_2;

/**
 * Forwards binder, descriptor and int to a_2 without adding behaviour.
 */
public final class BinderProxyThree extends a_2 implements IInterface {
    public BinderProxyThree(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
