package com.jalrirel.android.mainactivity;

import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehicle.VehicleKeys;

import kotlin.jvm.functions.Function1;

// Passes the received value to the activity lambda selected by index.
public final class MainActivityVehicleInvoker implements Function1 {
    public final int index;
    public final MainActivity activity;
    @Override
    public final Object invoke(Object p0) {
        // Index 0 expects a Vehicle, 1 and 4 an Integer, and 2 and 3 a VehicleKeys; any other type
        // throws ClassCastException. Indexes outside 0–3 go to goToRenlaNex.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4$5$1$3.launchEditVehicle(this.activity, (Vehicle) p0);
 case 1: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$1.postGoToRenlaNex(this.activity, (Integer)p0);
 case 2: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$2.openVehicleKeys(this.activity, (VehicleKeys)p0);
 case 3: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$2.updateVehicleKeys(this.activity, (VehicleKeys)p0);
 default: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$3.goToRenlaNex(this.activity, (Integer)p0); } }
    public MainActivityVehicleInvoker(MainActivity activity,int index) { this.index=index; this.activity=activity; }
}
