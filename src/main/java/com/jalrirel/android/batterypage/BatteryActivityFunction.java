/*
 * A one-argument function object bound to a BatteryActivity. On invoke it uses kind to choose a
 * static helper, casts the argument to the type that helper takes, and calls it with the activity.
 * Construction checks neither the kind nor the argument type.
 */
package com.jalrirel.android.batterypage;

import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel;
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

public final class BatteryActivityFunction implements Function1{
    public final int kind;
    public final BatteryActivity activity;

    public BatteryActivityFunction(BatteryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0, 1 and 2 expect a LocalDate, a String and a BatteryReplacementRequest, in that
        // order; any other kind, for example 3 or 9, expects a TestError.ErrorType. A mismatched
        // argument throws ClassCastException here.
        switch (kind) {
            case 0:
                return BatteryActivity$BatteryWearItemPage$3$1.updateBatteryDate(activity, (LocalDate) value);
            case 1:
                String url = (String)value;
                return BatteryActivity$BatteryWearItemPage$3$1.invoke$openUrl(activity, url);
            case 2:
                return BatteryActivity$onCreate$1$1$1$1.submitRetry(activity, (BatteryReplacementRequest)value);
            default:
                RestingVoltageViewModel.State.TestError.ErrorType type = (RestingVoltageViewModel.State.TestError.ErrorType)value;
                return BatteryActivity$onCreate$1$1$1$2.handleTestError(activity, type);
        }
    }
}
