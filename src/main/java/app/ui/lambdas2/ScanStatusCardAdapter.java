/*
 * Adapts a four-argument callback to a fixed scan-status function by casting each untyped argument
 * to its expected type; it holds no state, and an argument of the wrong type raises
 * ClassCastException.
 */
package app.ui.lambdas2;

import callbacks.QuadCallback;

import com.jalrirel.android.apisensor.LocalSensor;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.vehicle.Vehicle;

public final class ScanStatusCardAdapter implements QuadCallback {
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        return ScanStatusCardKt.ignoreScanGeneration((PullEventRepository.PullEvent) p0, (Vehicle) p1, (LocalSensor) p2, (PullEventRepository.PullEvent.Generation) p3);
    }
}
