package work.constraints;

import android.content.Context;

import J3.a_2;
import J3.f_2;
import J3.h_2;
import hd.k;

/**
 * Holds one tracker per constraint, each built on the application context and the same task
 * executor.
 */
public final class ConstraintTrackers {
    public final Context appContext;
    public final f_2 batteryChargingTracker;
    public final a_2 batteryNotLowTracker;
    public final f_2 networkStateTracker;
    public final f_2 storageNotLowTracker;

    public ConstraintTrackers(Context context, N3.a_2 taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        k.d("context.applicationContext", applicationContext);
        // The three a_2 trackers differ only in the last argument: 0 here, 1 for battery-not-low,
        // 2 for storage-not-low.
        a_2 batteryCharging = new a_2(applicationContext, taskExecutor, 0);

        Context applicationContext1 = context.getApplicationContext();
        k.d("context.applicationContext", applicationContext1);
        a_2 batteryNotLow = new a_2(applicationContext1, taskExecutor, 1);

        Context applicationContext2 = context.getApplicationContext();
        k.d("context.applicationContext", applicationContext2);
        // Reading the tag initializes NetworkStateUtils.
        String tag = NetworkStateUtils.TAG;

        h_2 networkState = new h_2(applicationContext2, taskExecutor);

        Context applicationContext3 = context.getApplicationContext();
        k.d("context.applicationContext", applicationContext3);
        a_2 storageNotLow = new a_2(applicationContext3, taskExecutor, 2);

        // appContext keeps the context as passed, while every tracker was given its application
        // context.
        this.appContext = context;
        this.batteryChargingTracker = batteryCharging;
        this.batteryNotLowTracker = batteryNotLow;
        this.networkStateTracker = networkState;
        this.storageNotLowTracker = storageNotLow;
    }
}
