package work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre28;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one tracker per constraint, each built on the application context and the same task
 * executor.
 */
public final class ConstraintTrackers {
    public final Context appContext;
    public final ConstraintTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final ConstraintTracker networkStateTracker;
    public final ConstraintTracker storageNotLowTracker;

    public ConstraintTrackers(Context context, N3.a_2 taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.d("context.applicationContext", applicationContext);
        // The three BatteryNotLowTracker trackers differ only in the last argument: 0 here, 1 for battery-not-low,
        // 2 for storage-not-low.
        BatteryNotLowTracker batteryCharging = new BatteryNotLowTracker(applicationContext, taskExecutor, 0);

        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.d("context.applicationContext", applicationContext1);
        BatteryNotLowTracker batteryNotLow = new BatteryNotLowTracker(applicationContext1, taskExecutor, 1);

        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.d("context.applicationContext", applicationContext2);
        // Reading the tag initializes NetworkStateUtils.
        String tag = NetworkStateUtils.TAG;

        NetworkStateTrackerPre28 networkState = new NetworkStateTrackerPre28(applicationContext2, taskExecutor);

        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.d("context.applicationContext", applicationContext3);
        BatteryNotLowTracker storageNotLow = new BatteryNotLowTracker(applicationContext3, taskExecutor, 2);

        // appContext keeps the context as passed, while every tracker was given its application
        // context.
        this.appContext = context;
        this.batteryChargingTracker = batteryCharging;
        this.batteryNotLowTracker = batteryNotLow;
        this.networkStateTracker = networkState;
        this.storageNotLowTracker = storageNotLow;
    }
}
