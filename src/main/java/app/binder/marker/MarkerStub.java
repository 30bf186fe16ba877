/*
 * Abstract base for local MarkerOperations implementations, built on zzb with an int argument of
 * 0.
 */
package app.binder.marker;

import com.google.android.gms.internal.maps.zzb;

public abstract class MarkerStub extends zzb implements MarkerOperations {
    public static final int DEFAULT_CODE = 0;

    protected MarkerStub() {
        super(0);
    }
}
