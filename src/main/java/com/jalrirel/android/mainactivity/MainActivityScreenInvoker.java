/*
 * Function0 holding only a MainActivity; invoke passes it to one of nine helpers picked by index.
 */
package com.jalrirel.android.mainactivity;

import kotlin.jvm.functions.Function0;

// Runs the activity lambda selected by index.
public final class MainActivityScreenInvoker implements Function0 {
    public final int index;
    public final MainActivity activity;
    @Override
    public final Object invoke() {
        switch(this.index) { case 0: return MainActivity$onCreate$2.sendUpdateEmail(this.activity);
 // Cases 1 and 2 call two separate finishActivity methods on different nested classes, and only
 // the index decides which one runs.
 case 1: return MainActivity$onCreate$2$5$1$4.finishActivity(this.activity);
 case 2: return MainActivity$onCreate$2$5$1$4$5$1.finishActivity(this.activity);
 case 3: return MainActivity$onCreate$2$5$1$4$5$1$3.launchCreateVehicleFlow(this.activity);
 case 4: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$3.enableNotifications(this.activity);
 case 5: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$5.openSensorScreen(this.activity);
 case 6: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$6.startAppUpdate(this.activity);
 case 7: return MainActivity$onCreate$2$5$1$8.openMaintenance(this.activity);
 // Index 8 and any value outside 0–7 reach closeMaintenance.
 default: return MainActivity$onCreate$2$5$1$8.closeMaintenance(this.activity); } }
    public MainActivityScreenInvoker(MainActivity activity, int index) { this.activity=activity; this.index=index; }
}
