/*
 * Function0 that, on invoke, passes the stored activity, int page and controller to one of four
 * navigation helpers.
 */
package com.jalrirel.android.mainactivity;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

// Runs the activity navigation lambda selected by index.
public final class MainActivityLaunchInvoker implements Function0 {
    public final int index;
    public final int page;
    public final NavHostController session;
    public final MainActivity activity;
    @Override
    public final Object invoke() {
        // Indexes 0–2 are explicit; 3 and any other value open the maintenance item.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4$5$1$3.navigateToScanAndResolve(this.activity, this.page, this.session);
 case 1: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$3.navigateToScan(this.activity, this.page, this.session);
 case 2: return MainActivity$onCreate$2$5$1$8.navigateToMaintenanceItem(this.activity, this.page, this.session);
 default: return MainActivity$onCreate$2$5$1$8.openMaintenanceItem(this.activity, this.page, this.session); } }
    /**
     * This constructor always sets index 0, so it only ever reaches navigateToScanAndResolve. Its
     * controller parameter is named context but is stored in session.
     */
    public MainActivityLaunchInvoker(MainActivity activity,int page,NavHostController context) { this.index=0;this.activity=activity;this.page=page;this.session=context; }
    /**
     * This four-argument form takes the controller first and lets the caller choose any index.
     */
    public MainActivityLaunchInvoker(NavHostController session,MainActivity activity,int page, int index) { this.index=index;this.session=session;this.activity=activity;this.page=page; }
}
