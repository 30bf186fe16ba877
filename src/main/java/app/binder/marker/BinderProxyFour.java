package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zza;

/**
 * Has no members of its own, only a constructor delegating to zza.
 */
public final class BinderProxyFour extends zza implements IInterface {
    public BinderProxyFour(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
