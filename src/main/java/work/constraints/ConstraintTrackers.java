/*
 * Builds and holds one tracker for each of four device conditions used as work constraints:
 * battery charging, battery not low, network state and storage not low. Each tracker is created
 * from the application context and the shared task executor. They are kept as final fields, so the
 * object exposes one fixed set of trackers for its lifetime.
 */
package work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre28;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class ConstraintTrackers {
    public final Context appContext;
    /**
     * Typed as the base ConstraintTracker, while batteryNotLowTracker keeps its concrete type.
     */
    public final ConstraintTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final ConstraintTracker networkStateTracker;
    public final ConstraintTracker storageNotLowTracker;

    /**
     * The context must be non-null, and getApplicationContext is called once for each tracker.
     */
    public ConstraintTrackers(Context context, TaskExecutor taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        // Throws with this message if the application context is null, before the tracker that
        // needs it is built.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        BatteryChargingTracker batteryCharging = new BatteryChargingTracker(applicationContext, taskExecutor);

        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "context.applicationContext");
        BatteryNotLowTracker batteryNotLow = new BatteryNotLowTracker(applicationContext1, taskExecutor);

        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        // Reading the tag initializes NetworkStateUtils.
        String tag = NetworkStateUtils.TAG;

        // The pre-28 network tracker is built here with no check of the platform level.
        NetworkStateTrackerPre28 networkState = new NetworkStateTrackerPre28(applicationContext2, taskExecutor);

        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        StorageNotLowTracker storageNotLow = new StorageNotLowTracker(applicationContext3, taskExecutor);

        // Keeps the context exactly as given, not its application context, while each tracker was
        // built with the application context.
        this.appContext = context;
        this.batteryChargingTracker = batteryCharging;
        this.batteryNotLowTracker = batteryNotLow;
        this.networkStateTracker = networkState;
        this.storageNotLowTracker = storageNotLow;
    }
}
