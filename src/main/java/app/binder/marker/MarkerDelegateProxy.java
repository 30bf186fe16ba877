package app.binder.marker;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Adds nothing to zza and only gives it the MarkerDelegate type.
 */
public final class MarkerDelegateProxy extends zza implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
