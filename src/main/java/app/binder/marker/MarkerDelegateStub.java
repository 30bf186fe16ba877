/*
 * Converts an IBinder into a MarkerDelegate, preferring a local object over wrapping the binder in
 * a MarkerDelegateProxy, and serves as the base for local implementations.
 */
package app.binder.marker;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zzb;

public abstract class MarkerDelegateStub extends zzb implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder iBinder) {
        // A null binder gives null, and a local object of another type is wrapped like any remote
        // binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2);
    }

    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
