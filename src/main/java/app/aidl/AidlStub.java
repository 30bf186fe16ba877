/*
 * Abstract Binder base implementing IInterface, with a static default transaction code of zero.
 */
package app.aidl;

import android.os.Binder;
import android.os.IInterface;

public abstract class AidlStub extends Binder implements EncodingPolicy, IInterface {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
