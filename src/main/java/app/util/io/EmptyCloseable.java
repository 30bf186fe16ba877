package app.util.io;

import java.io.Closeable;

/* Closeable whose close does nothing. */
public final class EmptyCloseable implements Closeable {

    /**
     * One shared instance serves every caller, and closing it any number of times has no effect.
     */
    public static final EmptyCloseable INSTANCE = new EmptyCloseable();

    @Override
    public final void close() {
    }
}
