package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zza;

/**
 * Typed only as IInterface, and everything it does comes from zza.
 */
public final class BinderProxyFive extends zza implements IInterface {
    public BinderProxyFive(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
