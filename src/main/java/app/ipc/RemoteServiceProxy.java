/*
 * Client-side helpers for calling a remote Binder interface. A caller gets a request parcel headed
 * with the interface descriptor from obtainWithToken or obtainWithInterfaceToken, writes its
 * arguments, then passes it with a transaction code to one of the transact methods. Each of those
 * recycles the request, so it must not be touched afterwards. Methods that return a reply hand
 * back a parcel positioned after the exception header, which the caller reads and recycles. kind
 * is consulted only in three switches, and every branch of each does the same work.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {

    /**
     * The remote object that every transaction goes through and that asBinder returns.
     */
    public final IBinder binder;

    /**
     * Written as the interface token at the head of each request parcel built by the two obtain
     * methods.
     */
    public final String descriptor;
    public final int kind;

    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        this.kind = i;
        this.binder = iBinder;
        this.descriptor = str;
    }

    /**
     * Synchronous call (flags 0) with code i. The request parcel is always recycled. The reply
     * goes to the caller, who must recycle it; it is recycled here only when the call fails.
     */
    public Parcel transactAndReadParcel(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            // readException rethrows any exception the remote side recorded in the reply header,
            // so a parcel that is returned holds a successful result.
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException | RemoteException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // Every kind returns the same binder.
        switch (this.kind) {
            case 0:
                return this.binder;
            case 1:
                return this.binder;
            case 2:
                return this.binder;
            case 3:
                return this.binder;
            case 4:
                return this.binder;
            default:
                return this.binder;
        }
    }

    public Parcel obtainWithToken() {
        Parcel parcelObtain = Parcel.obtain();
        // The token goes in before any argument, so callers append their data after it.
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    public Parcel obtainWithInterfaceToken() {
        switch (this.kind) {
            case 1:
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(this.descriptor);
                return parcelObtain;
            case 2:
                Parcel parcelObtain2 = Parcel.obtain();
                parcelObtain2.writeInterfaceToken(this.descriptor);
                return parcelObtain2;
            case 3:
                Parcel parcelObtain3 = Parcel.obtain();
                parcelObtain3.writeInterfaceToken(this.descriptor);
                return parcelObtain3;
            default:
                Parcel parcelObtain4 = Parcel.obtain();
                parcelObtain4.writeInterfaceToken(this.descriptor);
                return parcelObtain4;
        }
    }

    /**
     * Same ownership rules as transactAndReadParcel.
     */
    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException | RemoteException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Unlike transactForReply, this declares no checked exception. A RemoteException from transact
     * or readException escapes unchanged through rethrowUnchecked, so callers that want to handle
     * it must catch Exception or Throwable, because the compiler rejects a catch of
     * RemoteException around this call.
     */
    public Parcel transactAndReadReply(Parcel parcel, int i) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, parcelObtain, 0);
                parcelObtain.readException();
                return parcelObtain;
            } catch (RuntimeException | RemoteException e) {
                parcelObtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            // Also receives errors such as a failure in Parcel.obtain, which are rethrown as they
            // are.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Behaves the same as transactForReply.
     */
    public Parcel transactParcelReply(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException | RemoteException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Both parcels are recycled whether or not the call succeeds, since no reply is returned. A
     * remote exception still propagates from readException.
     */
    public void transactVoid(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
        } finally {
            parcel.recycle();
            parcelObtain.recycle();
        }
    }

    public Parcel transactParcelReplyAlt(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException | RemoteException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public void sendOneWay(Parcel parcel) throws RemoteException {
        try {
            // Flag 1 makes the call one-way: transact returns without waiting, and no reply parcel
            // is used. The transaction code is fixed at 2.
            this.binder.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Like transactVoid, but declares no checked exception, and every kind takes the same path.
     */
    public void transactVoidWithKind(Parcel parcel, int i) {
        try {
            switch (this.kind) {
                case 2:
                    Parcel parcelObtain = Parcel.obtain();
                    try {
                        this.binder.transact(i, parcel, parcelObtain, 0);
                        parcelObtain.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        parcelObtain.recycle();
                    }
                case 3:
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        this.binder.transact(i, parcel, parcelObtain2, 0);
                        parcelObtain2.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        parcelObtain2.recycle();
                    }
                default:
                    Parcel parcelObtain3 = Parcel.obtain();
                    try {
                        this.binder.transact(i, parcel, parcelObtain3, 0);
                        parcelObtain3.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        parcelObtain3.recycle();
                    }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(th), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
