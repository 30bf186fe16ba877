/*
 * Runs as a single-argument callback that passes its captured Lazy, together with the argument, to
 * one of six functions chosen by kind, casting the argument to the type each function expects.
 */
package app.ui.lambdas;

import kotlin.Lazy;

import com.jalrirel.android.buyersguide.components.IssueForecastCarouselKt;
import com.jalrirel.android.buyersguide.components.LastClearedCardKt;
import com.jalrirel.android.buyersguide.components.UpcomingMaintenanceCardKt;
import com.jalrirel.android.settings.ui.DebugModePageKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vindetailsapi.VehicleAttribute;

import kotlin.jvm.functions.Function1;

// Single-argument lambda capturing one value; kind selects the body.
public final class StateCallback implements Function1 {
    /**
     * 0 expects a VehicleAttribute, 1 to 4 expect an Integer, and any other value expects a
     * String; a mismatched argument fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Lazy state;

    public StateCallback(int kind, Lazy state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return VinEntryActivityKt.onAttributeSelected(state, (VehicleAttribute) arg);
            case 1:
                // Kinds 1 to 4 pass the Integer first and the Lazy second, the reverse of the
                // order used by kind 0 and the default.
                return IssueForecastCarouselKt.formatMileageText((Integer) arg, state);
            case 2:
                return LastClearedCardKt.formatKilometers((Integer) arg, state);
            case 3:
                return LastClearedCardKt.convertToMiles((Integer) arg, state);
            case 4:
                return UpcomingMaintenanceCardKt.formatMileage((Integer) arg, state);
            default:
                return DebugModePageKt.getAbValueOrDefault(state, (String) arg);
        }
    }
}
