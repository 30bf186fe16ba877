/*
 * Function1 that passes the stored MainActivity and int route, plus the received value, to
 * selectVehicleKeys or selectSensor.
 */
package com.jalrirel.android.mainactivity;

import com.jalrirel.android.apisensor.LocalSensor;
import com.jalrirel.android.vehicle.VehicleKeys;

import kotlin.jvm.functions.Function1;

// Passes the received value to the activity lambda selected by index.
public final class MainActivityKeysInvoker implements Function1 {
    public final int index;
    public final MainActivity activity;
    public final int route;
    @Override
    public final Object invoke(Object p0) {
        // Index 0 casts p0 to VehicleKeys and any other index casts it to LocalSensor. The
        // argument type must match the index, or invoke throws ClassCastException.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$2.selectVehicleKeys(this.activity, this.route, 
                                   (VehicleKeys) p0);
 default: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$5.selectSensor(this.activity, this.route, 
                                   (LocalSensor) p0); } }
    public MainActivityKeysInvoker(MainActivity activity,int route, int index) { this.activity=activity;this.route=route; this.index=index; }
}
