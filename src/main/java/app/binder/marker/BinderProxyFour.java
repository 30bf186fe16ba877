package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import M8.a_2;

/**
 * Has no members of its own, only a constructor delegating to a_2.
 */
public final class BinderProxyFour extends a_2 implements IInterface {
    public BinderProxyFour(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
