/*
 * Packs eight page-level composable calls into one two-argument function class that expects a
 * Composer and a boxed Integer. Each constructor stores a page's inputs in its own layout across
 * the shared fields first, second, third, fourth, firstCallback and secondCallback, and sets
 * classId. invoke switches on classId and casts the fields back in that same layout. It then calls
 * the page function with them, followed by the stored changedFlags, the Composer and the unboxed
 * int. Layout and classId must agree, since a field read with the wrong type throws
 * ClassCastException at call time.
 */
package app.actions;

import com.jalrirel.android.buyersguide.pages.BuyersGuideLandingPageKt;
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckTracker;
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel;
import com.jalrirel.android.emissionsprecheck.internal.ui.pages.EmissionsPrecheckPageKt;
import com.jalrirel.android.findmechanic.EntryFlow;
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel;
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation;
import com.jalrirel.android.issueforecastui.internal.IssueForecastDetailPageKt;
import com.jalrirel.android.mainactivity.mainpager.MainTopBarKt;
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerSheetKt;
import com.jalrirel.android.repairtools.aimechanic.ui.pages.AiMechanicPageKt;
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel;
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel;
import com.jalrirel.android.settings.ui.DebugModePageKt;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehicle.VehicleKeys;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Six constructors fix this to 0, 1, 3, 4, 5 or 7. Only the constructor that takes it as a
     * parameter can set other values, which invoke handles as case 2, case 6 or the default
     * branch.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Object third;
    public final Object fourth;
    /**
     * Passed through unchanged in every case as the argument just before the Composer; invoke
     * never reads it itself.
     */
    public final int changedFlags;

    /**
     * Layout for case 0: event goes in first, listItem in third, function03 in second and
     * entryFlow in fourth. invoke reads them back in the parameter order of this constructor.
     */
    public PageComposable(ScheduleViewModel.Event event, Function0 function0, ShopPickerViewModel.State.ShopsLoaded.ShopListItem listItem, Function0 function02, Function0 function03, EntryFlow entryFlow, int i) {
        this.classId = 0;
        this.first = event;
        this.firstCallback = function0;
        this.third = listItem;
        this.secondCallback = function02;
        this.second = function03;
        this.fourth = entryFlow;
        this.changedFlags = i;
    }

    /**
     * Shared layout whose case number is the last parameter. value goes into first, function03
     * into second, and function04 and function05 into third and fourth. Case 2 reads value as an
     * Integer and case 6 reads it as a Function0, so the value's type must match the chosen
     * number.
     */
    public PageComposable(Function0 function0, Function0 function02, Function0 function03, Object value, Function0 function04, Function0 function05, int i, int i2) {
        this.classId = i2;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.second = function03;
        this.first = value;
        this.third = function04;
        this.fourth = function05;
        this.changedFlags = i;
    }

    /**
     * Layout for the default branch: state, launcher, tracker and function1 go in first, second,
     * third and fourth, in that order.
     */
    public PageComposable(EmissionsPrecheckViewModel.State state, OnBackPressedDispatcher launcher, Function0 function0, Function0 function02, EmissionsPrecheckTracker tracker, Function1 function1, int i) {
        this.classId = 7;
        this.first = state;
        this.second = launcher;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.third = tracker;
        this.fourth = function1;
        this.changedFlags = i;
    }

    public PageComposable(RequestIssueForecastMutation.Issue issue, Vehicle vehicle, Integer num, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.classId = 1;
        this.first = issue;
        this.second = vehicle;
        this.third = num;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.fourth = function1;
        this.changedFlags = i;
    }

    /**
     * Layout for case 3: the three content functions fill second, third and fourth, so only the
     * two Function0 callbacks use the callback fields.
     */
    public PageComposable(AiMechanicViewModel.State state, Function0 function0, Function0 function02, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function2 content2, kotlin.jvm.functions.Function2 content3, int i) {
        this.classId = 3;
        this.first = state;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.second = content;
        this.third = content2;
        this.fourth = content3;
        this.changedFlags = i;
    }

    /**
     * Layout for case 5: the two Function1 values go in third and fourth. The second Function0
     * goes in secondCallback, even though it is the last constructor argument.
     */
    public PageComposable(VehiclePickerViewModel.State state, VehicleKeys vehicleKeys, Function0 function0, Function1 function1, Function1 function12, Function0 function02, int i) {
        this.classId = 5;
        this.first = state;
        this.second = vehicleKeys;
        this.firstCallback = function0;
        this.third = function1;
        this.fourth = function12;
        this.secondCallback = function02;
        this.changedFlags = i;
    }

    /**
     * Layout for case 4: the Function1 goes in first, and the last three Function0 values fill
     * second, third and fourth.
     */
    public PageComposable(Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.classId = 4;
        this.firstCallback = function0;
        this.first = function1;
        this.secondCallback = function02;
        this.second = function03;
        this.third = function04;
        this.fourth = function05;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.classId) {
            case 0:
                ScheduleViewModel.Event event = (ScheduleViewModel.Event) this.first;
                ShopPickerViewModel.State.ShopsLoaded.ShopListItem listItem = (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) this.third;
                Function0 function0 = (Function0) this.second;
                EntryFlow entryFlow = (EntryFlow) this.fourth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                // Arguments come out in the case-0 constructor's order, because second holds
                // function03 and the two callback fields hold function0 and function02.
                return SchedulePageKt.eventHandlingContent(event, this.firstCallback, listItem, this.secondCallback, function0, entryFlow, this.changedFlags, composer, intValue);
            case 1:
                RequestIssueForecastMutation.Issue issue = (RequestIssueForecastMutation.Issue) this.first;
                Vehicle vehicle = (Vehicle) this.second;
                Integer num = (Integer) this.third;
                Function1 function1 = (Function1) this.fourth;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                return IssueForecastDetailPageKt.invokeIssueForecastDetailPage(issue, vehicle, num, this.firstCallback, this.secondCallback, function1, this.changedFlags, composer2, intValue2);
            case 2:
                Function0 function02 = (Function0) this.second;
                Integer num2 = (Integer) this.first;
                Function0 function03 = (Function0) this.third;
                Function0 function04 = (Function0) this.fourth;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                // This restores the shared constructor's order. With arguments (a, b, c, value, d,
                // e), first holds value and second holds c. Passing second before first gives a,
                // b, c, value, d, e again.
                return MainTopBarKt.invokeMainTopBar(this.firstCallback, this.secondCallback, function02, num2, function03, function04, this.changedFlags, composer3, intValue3);
            case 3:
                AiMechanicViewModel.State state = (AiMechanicViewModel.State) this.first;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.second;
                kotlin.jvm.functions.Function2 content2 = (kotlin.jvm.functions.Function2) this.third;
                kotlin.jvm.functions.Function2 content3 = (kotlin.jvm.functions.Function2) this.fourth;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                return AiMechanicPageKt.invokeAiMechanicPage(state, this.firstCallback, this.secondCallback, content, content2, content3, this.changedFlags, composer4, intValue4);
            case 4:
                Function1 function12 = (Function1) this.first;
                Function0 function05 = (Function0) this.second;
                Function0 function06 = (Function0) this.third;
                Function0 function07 = (Function0) this.fourth;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                return BuyersGuideLandingPageKt.invokeBuyersGuideLandingPage(this.firstCallback, function12, this.secondCallback, function05, function06, function07, this.changedFlags, composer5, intValue5);
            case 5:
                VehiclePickerViewModel.State state2 = (VehiclePickerViewModel.State) this.first;
                VehicleKeys vehicleKeys = (VehicleKeys) this.second;
                Function1 function13 = (Function1) this.third;
                Function1 function14 = (Function1) this.fourth;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composerArg;
                int intValue6 = ((Integer) flagsArg).intValue();
                return VehiclePickerSheetKt.invokeVehiclePickerSheet(state2, vehicleKeys, this.firstCallback, function13, function14, this.secondCallback, this.changedFlags, composer6, intValue6);
            case 6:
                Function0 function08 = (Function0) this.second;
                Function0 function09 = (Function0) this.first;
                Function0 function010 = (Function0) this.third;
                Function0 function011 = (Function0) this.fourth;
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) composerArg;
                int intValue7 = ((Integer) flagsArg).intValue();
                // Same reordering as case 2, with first read as a Function0 instead of an Integer.
                return DebugModePageKt.invokeDebugModePage(this.firstCallback, this.secondCallback, function08, function09, function010, function011, this.changedFlags, composer7, intValue7);
            // Reached by classId 7 and by any number outside 0 to 6.
            default:
                EmissionsPrecheckViewModel.State state3 = (EmissionsPrecheckViewModel.State) this.first;
                OnBackPressedDispatcher launcher = (OnBackPressedDispatcher) this.second;
                EmissionsPrecheckTracker emissionsPrecheckTracker = (EmissionsPrecheckTracker) this.third;
                Function1 function15 = (Function1) this.fourth;
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composerArg;
                int intValue8 = ((Integer) flagsArg).intValue();
                return EmissionsPrecheckPageKt.invokeEmissionsPrecheckPage(state3, launcher, this.firstCallback, this.secondCallback, emissionsPrecheckTracker, function15, this.changedFlags, composer8, intValue8);
        }
    }
}
