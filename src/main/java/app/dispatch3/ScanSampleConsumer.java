/*
 * Adapts a per-frame callback: each object passed to accept is cast to CaptureFrame and handed to
 * VinScannerPageKt.a, along with the same five collaborators fixed at construction. Because the
 * fields are final, every frame is processed against one scanner, callback list, aggregator,
 * result function and pattern.
 */
package app.dispatch3;

import callbacks.CallbackList;

import capture.CaptureFrame;

import com.jalrirel.android.vehicleui.vinentry.vinscanner.SampleAggregator;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import codec.EncodedType;

import util.EncoderField;

public final class ScanSampleConsumer implements EncoderField {
    public final SampleAggregator aggregator;
    public final Function1 onResult;
    public final Regex pattern;
    public final EncodedType scanner;
    public final CallbackList session;

    public ScanSampleConsumer(EncodedType scanner, CallbackList callbackList, SampleAggregator sampleAggregator, Function1 function1, Regex regex) {
        this.scanner = scanner;
        this.session = callbackList;
        this.aggregator = sampleAggregator;
        this.onResult = function1;
        this.pattern = regex;
    }

    @Override
    public final void accept(Object obj) {
        // An argument that is not a CaptureFrame throws ClassCastException before the call.
        VinScannerPageKt.a(this.scanner, this.session, this.aggregator, this.onResult, this.pattern, (CaptureFrame) obj);
    }
}
