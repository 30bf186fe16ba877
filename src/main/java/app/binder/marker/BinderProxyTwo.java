package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zza;

/**
 * A pure pass-through to zza, typed only as IInterface.
 */
public final class BinderProxyTwo extends zza implements IInterface {
    public BinderProxyTwo(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
