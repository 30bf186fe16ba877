/*
 * Function0 that passes the stored activity and controller to one of three helpers chosen by
 * index.
 */
package com.jalrirel.android.mainactivity;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

// Runs the activity navigation lambda selected by index.
public final class MainActivityRouteInvoker implements Function0 {
    public final int index;
    public final NavHostController session;
    public final MainActivity activity;
    @Override
    public final Object invoke() {
        // Index 2 and any other value pop back to maintenance.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4$5$1$1.openVehicleMenu(this.activity, this.session);
 case 1: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$6.onMaybeLaterTapped(this.activity, this.session);
 default: return MainActivity$onCreate$2$5$1$8.popBackToMaintenance(this.activity, this.session); } }
    public MainActivityRouteInvoker(MainActivity activity,NavHostController session, int index) { this.activity=activity;this.session=session; this.index=index; }
    /**
     * This two-argument form fixes index 2 and takes the controller first, the reverse of the
     * three-argument form.
     */
    public MainActivityRouteInvoker(NavHostController session,MainActivity activity) { this.index=2;this.session=session;this.activity=activity; }
}
