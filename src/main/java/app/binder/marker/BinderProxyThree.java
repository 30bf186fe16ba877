package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zza;

/**
 * Forwards binder and descriptor to zza (the int is not used) without adding behaviour.
 */
public final class BinderProxyThree extends zza implements IInterface {
    public BinderProxyThree(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
