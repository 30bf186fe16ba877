/*
 * BiCallback that, given a SubForSale and an EngagementBloat, calls purchaseSubscription with the
 * stored MainActivity and BatteryTestCallback placed ahead of them.
 */
package com.jalrirel.android.mainactivity;

import compose.BatteryTestCallback;

import com.jalrirel.android.appbilling.SubForSale;
import com.jalrirel.android.premiumsell.EngagementBloat;

import callbacks.BiCallback;

public final class MainActivityBillingInvoker implements BiCallback {
    public final MainActivity activity;
    public final BatteryTestCallback state;
    @Override
    public final Object invoke(Object sale, Object bloat) { return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$3.purchaseSubscription(this.activity, this.state, 
                                    (SubForSale) sale, 
                                    (EngagementBloat) bloat); }
    /**
     * The constructor takes the callback first and the activity second, the reverse of
     * purchaseSubscription's order; onComplete ends up in state.
     */
    public MainActivityBillingInvoker(BatteryTestCallback onComplete,MainActivity activity) { this.activity=activity;this.state=onComplete; }
}
