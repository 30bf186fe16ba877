/*
 * Handler subclass that delivers its messages on whichever Looper it is given, optionally passing
 * each one to a Callback. Every constructor hands that looper to Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class ScopedHandler extends Handler {
    public ScopedHandler(Looper looper) {
        super(looper);
    }

    public ScopedHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public ScopedHandler(Looper looper, int i) {
        super(looper);
        switch (i) {
            case 2:
                Looper.getMainLooper();
                return;
            case 5:
                Looper.getMainLooper();
                return;
            default:
                Looper.getMainLooper();
        }
    }
}
