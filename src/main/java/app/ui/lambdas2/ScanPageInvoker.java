/*
 * Wraps a parameterless scan-page callback chosen purely by an integer kind, with no other
 * captured state. invoke maps each kind to one static function and returns whatever that function
 * returns.
 */
package app.ui.lambdas2;

import com.jalrirel.android.mainactivity.scanpage.elements.FullScreenTapToScanKt;
import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.OnboardingProgressCardKt;
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.mainactivity.scanpage.elements.TapToScanCardKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.WaysToSaveMoneySectionKt;
import com.jalrirel.android.mainactivity.setuptasks.SetupTasksPageKt;
import com.jalrirel.android.mainactivity.vehiclepicker.DeleteVehicleDialogKt;
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerSheetKt;
import com.jalrirel.android.settings.ui.DebugModePageKt;

import kotlin.jvm.functions.Function0;

public final class ScanPageInvoker implements Function0 {
    /**
     * In effect the selectors run from 0 to 29: 0 to 28 are matched explicitly, and 29 or any
     * other unmatched value, including negatives, goes to the default.
     */
    public final int kind;

    public ScanPageInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The cases appear out of numeric order, but a switch matches by value, so reordering them
        // changes nothing. A new case must not reuse a number already listed, because Java rejects
        // duplicate case labels.
        switch (this.kind) {
            case 0:
                return FullScreenTapToScanKt.getMaxPageCount();
            case 5:
                return OnboardingProgressCardKt.createAnimationProgress();
            case 13:
                return TapToScanCardKt.emptyAction();
            case 18:
                return VehicleInformationSectionKt.doNothingOne();
            case 19:
                return VehicleInformationSectionKt.doNothingTwo();
            case 20:
                return VehicleInformationSectionKt.doNothingThree();
            case 17:
                return VehicleInformationSectionKt.doNothingFour();
            case 15:
                return VehicleInformationSectionKt.doNothingFive();
            case 16:
                return VehicleInformationSectionKt.doNothingSix();
            case 14:
                return VehicleInformationSectionKt.doNothingSeven();
            case 21:
                return WaysToSaveMoneySectionKt.noOpCallback();
            case 6:
                return RepairToolsSectionKt.noOpCallback6();
            case 7:
                return RepairToolsSectionKt.noOpCallback1();
            case 11:
                return RepairToolsSectionKt.noOpCallback2();
            case 10:
                return RepairToolsSectionKt.noOpCallback3();
            case 8:
                return RepairToolsSectionKt.noOpCallback4();
            case 9:
                return RepairToolsSectionKt.noOpCallback5();
            case 2:
                return MiddleSectionKt.unitNoOpThird();
            case 4:
                return MiddleSectionKt.unitNoOpSecond();
            case 3:
                return MiddleSectionKt.unitNoOpFourth();
            case 1:
                return MiddleSectionKt.unitNoOp();
            case 12:
                return ScanStatusCardKt.createCelDialogState();
            case 25:
                return DeleteVehicleDialogKt.noOpAction();
            case 26:
                return VehiclePickerSheetKt.dismissNoOp();
            case 27:
                return VehiclePickerSheetKt.returnUnit();
            case 23:
                return SetupTasksPageKt.createProgressState();
            case 24:
                return SetupTasksPageKt.doNothing();
            case 22:
                // Kind 22 never returns: every call throws IllegalStateException, so a caller that
                // constructs this kind gets the exception at invoke time rather than at
                // construction.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 28:
                return DebugModePageKt.noOpCallbackFourth();
            // Catches 29 and every value not listed above, so an out-of-range kind runs this
            // callback instead of failing.
            default:
                return DebugModePageKt.noOpCallbackSecond();
        }
    }
}
