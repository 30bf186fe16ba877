package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zza;

/**
 * Passes the binder and descriptor straight to zza (the int is not used) and adds no methods.
 */
public final class BinderProxyOne extends zza implements IInterface {
    public BinderProxyOne(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
