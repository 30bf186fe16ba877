/*
 * Function0 holding one NavHostController. invoke hands it to one of fourteen navigation helpers
 * spread across several nested onCreate lambda classes.
 */
package com.jalrirel.android.mainactivity;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

// Runs the navigation lambda selected by index.
public final class MainActivityFactoryInvoker implements Function0 {
    public final int index;
    public final NavHostController session;
    @Override
    public final Object invoke() {
        // Cases 3–5 and cases 6–8 each group three helpers from a single nested class.
        switch(this.index) { case 0: return MainActivity$onCreate$2.navigateToUserSetupLanding(this.session);
 case 1: return MainActivity$onCreate$2$5$1$10.navigateBack(this.session);
 case 2: return MainActivity$onCreate$2$5$1$11.navigateUp(this.session);
 case 3: return MainActivity$onCreate$2$5$1$4$5$1$1.openSettingsLanding(this.session);
 case 4: return MainActivity$onCreate$2$5$1$4$5$1$1.closeSettingsLanding(this.session);
 case 5: return MainActivity$onCreate$2$5$1$4$5$1$1.returnToSettingsLanding(this.session);
 case 6: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$1.openRenlaNex(this.session);
 case 7: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$1.closeRenlaNex(this.session);
 case 8: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$1.popRenlaNex(this.session);
 case 9: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$4.closeScreen(this.session);
 case 10: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$5.closeSensorScreen(this.session);
 case 11: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$9$3.dismissDialog(this.session);
 case 12: return MainActivity$onCreate$2$5$1$6.navigateHome(this.session);
 // Index 13 and every value outside 0–12 pop back through the default branch; no index is
 // rejected.
 default: return MainActivity$onCreate$2$5$1$8.popBack(this.session); } }
    /**
     * The controller is stored as given, and every invoke uses that same instance.
     */
    public MainActivityFactoryInvoker(NavHostController session, int index) { this.session=session; this.index=index; }
}
