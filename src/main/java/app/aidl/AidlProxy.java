/*
 * Wraps a remote IBinder as a client proxy: asBinder hands back that binder, and transactAndRead
 * sends one call through it and rethrows any exception carried back in the reply.
 */
package app.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AidlProxy implements EncodingPolicy, IInterface {

    public final IBinder remote;

    public AidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    // Sends the request parcel (always recycled) and returns the reply; the caller owns the reply.
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException throws when the remote side wrote an exception, so a failed call
            // reaches the catch, which recycles the reply before rethrowing.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
