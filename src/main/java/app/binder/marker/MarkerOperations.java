/*
 * Declares no methods; it only gives binder types a shared IInterface subtype.
 */
package app.binder.marker;

import android.os.IInterface;

public interface MarkerOperations extends IInterface {
}
