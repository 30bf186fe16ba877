/*
 * Defers either creation of an error state for a pull error or a measurement of a payload's
 * written size, chosen by kind. target holds the pull error for kind 0 and the payload for every
 * other kind.
 */
package app.ui.lambdas2;

import app.compose.HashHelper;

import buffers.SinkBuffers;

import sinks.BufferedOutput;

import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import payload.CountingSink;
import payload.PayloadBody;

public final class SensorTotalInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public SensorTotalInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScanStatusCardKt.createAutoShowErrorState((PullState.PullError) this.target);
            default:
                // Writes the payload into a counting sink to measure its size.
                PayloadBody reader = (PayloadBody) this.target;
                CountingSink countingSink = new CountingSink();
                BufferedOutput output = SinkBuffers.wrap(countingSink);
                reader.writeTo(output);
                // Flushing pushes bytes still held by the buffered wrapper into the counting sink;
                // reading count before this could undercount.
                output.flush();
                long total = countingSink.count;
                // After writing, the payload's entries map must be empty. Any entry makes the call
                // throw the exception built by HashHelper instead of returning the size, even
                // though the write has already run.
                Iterable iterable = reader.entries.values();
                Iterator iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    throw HashHelper.unexpectedEntry(iterator);
                }
                return total;
        }
    }
}
