package app.binder.marker;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * The constructor only forwards to zza, and MarkerOperations adds nothing to implement.
 */
public final class MarkerProxy extends zza implements MarkerOperations {
    public MarkerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str);
    }
}
