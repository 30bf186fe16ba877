/*
 * Supplies starting values for many screens and dialogs through one no-argument function class.
 * The constructor stores only a case number, and each invoke either calls the initializer picked
 * by that number or builds an object directly. Cases 10, 19 and 24 construct a new object on every
 * call, so callers never share one instance from those cases.
 */
package app.actions;

import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorRenameDialogKt;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.renlanex.VehicleHistoryCardKt;
import com.jalrirel.android.issueforecastui.internal.IssueForecastDetailPageKt;
import com.jalrirel.android.issueforecastui.internal.IssueForecastPageKt;
import com.jalrirel.android.livedata.internal.LiveDataNavHostKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;
import com.jalrirel.android.tirespage.internal.PennyTestPageKt;
import com.jalrirel.android.usersetup.internal.dialogs.GoBackToEmailPageDialogKt;
import com.jalrirel.android.usersetup.internal.dialogs.ResendCodeDialogKt;
import com.jalrirel.android.usersetup.internal.pages.EnterCodePageKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.google.android.gms.maps.GoogleMapOptions;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class PageSupplier implements Function0 {
    /**
     * Numbers 0 to 28 have their own case, and any other value runs the default initializer,
     * initialSavingState.
     */
    public final int classId;

    public PageSupplier(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SchedulePageKt.initialPageState();
            case 1:
                return SchedulePageKt.initialShopState();
            case 2:
                return SchedulePageKt.initialDateState();
            case 3:
                return SchedulePageKt.initialTimeState();
            case 4:
                return SchedulePageKt.initialContactState();
            case 5:
                return SchedulePageKt.initialSubmitState();
            case 6:
                return SchedulePageKt.initialDialogState();
            case 7:
                return ShopListPageKt.initialShopListState();
            case 8:
                return PennyTestPageKt.initialPennyTestState();
            case 9:
                return OdometerFraudPageKt.initialOdometerState();
            case 10:
                // Returns an unbuilt OkHttpClient.Builder, so the caller can add settings before
                // calling build.
                return new OkHttpClient.Builder();
            case 11:
                return GoBackToEmailPageDialogKt.initialDialogState();
            case 12:
                return ResendCodeDialogKt.initialDialogState();
            case 13:
                return EnterCodePageKt.createShowContinueState();
            case 14:
                return EnterCodePageKt.createGoBackDialogState();
            case 15:
                return EnterCodePageKt.createResendCodeDialogState();
            case 16:
                return EnterCodePageKt.createCodeErrorState();
            case 17:
                return VehicleHistoryCardKt.initialCardState();
            case 18:
                // The camera starts at latitude and longitude 0 with zoom, tilt and bearing all 0,
                // which is the most zoomed-out view centred on that point.
                return com.google.maps.android.compose.CameraPositionState.Companion.invoke(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(0.0, 0.0), 0.0F, 0.0F, 0.0F));
            case 19:
                return new GoogleMapOptions();
            case 20:
                return VinEntryActivityKt.initialVinState();
            case 21:
                return VinEntryActivityKt.initialLookupState();
            case 22:
                return IssueForecastDetailPageKt.initialDetailState();
            case 23:
                return IssueForecastPageKt.initialForecastState();
            case 24:
                // A client with default settings, created anew on each call.
                return new OkHttpClient();
            case 25:
                // Case 25 supplies null as its starting value, so whatever consumes it must accept
                // a missing value.
                return null;
            case 26:
                return LiveDataNavHostKt.initialGaugesState();
            case 27:
                return SensorRenameDialogKt.initialNameState();
            case 28:
                return SensorRenameDialogKt.initialErrorState();
            default:
                return SensorRenameDialogKt.initialSavingState();
        }
    }
}
