/*
 * Captures a page's state and callbacks so a Compose composer can later call the matching page
 * function with them. Each constructor spreads its arguments over the five generic object fields,
 * stores changed and sets kind. invoke switches on kind, casts the fields back to that page
 * function's parameter types and appends changed, the composer and the flags. Field names carry no
 * meaning: a mileage unit lands in handler and an update callback in state. What ties a
 * constructor to its case is only that its parameter order matches the order invoke passes the
 * fields.
 */
package app.ui.pages;

import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectActivityKt;
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectViewModel;
import com.jalrirel.android.batterypage.internal.restingvoltagetest.BatteryTestPageKt;
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel;
import com.jalrirel.android.logbook.pages.LogbookPageKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumFeaturesListKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel;
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel;
import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerSheetKt;
import com.jalrirel.android.mileage.MileageUpdateActivityKt;
import com.jalrirel.android.mileage.internal.MileageUpdateViewModel;
import com.jalrirel.android.repairtools.aimechanic.ui.pages.AiMechanicChatsPageKt;
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel;
import com.jalrirel.android.repairtools.inspect.InspectViewModel;
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectReportPageKt;
import com.jalrirel.android.settings.ui.pages.SettingsChangeNamePageKt;
import com.jalrirel.android.settings.ui.pages.SettingsChangePhonePageKt;
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel;
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel;
import com.jalrirel.android.utils.MileageFormatter;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import premiumhome.PremiumHomeForwarder;

/* Calls one of several page functions with the captured arguments; kind selects which one. */
public final class PageContentLambda implements Function2 {

    /**
     * Kinds 0 to 9 each have a case in invoke. Kind 10 and any other value, negative included,
     * reach the default mileage branch, whose casts fail unless the fields came from the kind-10
     * constructor.
     */
    public final int kind;

    /**
     * Usually the page's view-model state, but kind 10 keeps its update Function2 here and kind 5
     * a List.
     */
    public final Object state;

    public final Object extra;

    public final Object payload;

    public final Object handler;

    public final Object action;

    /**
     * Handed unchanged to the page function after the five captured values.
     */
    public final int changed;

    /**
     * Logbook page, kind 0: onBackClicked goes to action, body to payload, showToast to handler
     * and onEditSwipe to extra, the order in which case 0 reads them back.
     */
    public PageContentLambda(LogbookViewModel.State listState, Function0 onBackClicked, Function3 body, Function1 showToast, Function0 onEditSwipe, int changed) {
        this.kind = 0;
        this.state = listState;
        this.action = onBackClicked;
        this.payload = body;
        this.handler = showToast;
        this.extra = onEditSwipe;
        this.changed = changed;
    }

    /**
     * Action-item picker, kind 1; each argument lands in the field of the same name.
     */
    public PageContentLambda(ActionItemSelectViewModel.State state, Function2 extra, Function2 payload, Function1 handler, Function0 action, int changed) {
        this.kind = 1;
        this.state = state;
        this.extra = extra;
        this.payload = payload;
        this.handler = handler;
        this.action = action;
        this.changed = changed;
    }

    /**
     * AI mechanic chats, kind 2: case 2 reads handler, action, extra, payload, matching the order
     * onShowActionsClicked, onAddVehicleClicked, onNewConversationClicked and onResumeClicked
     * arrive.
     */
    public PageContentLambda(AiMechanicViewModel.ChatsState chatsState, Function1 onShowActionsClicked, Function0 onAddVehicleClicked, Function0 onNewConversationClicked, Function0 onResumeClicked, int changed) {
        this.kind = 2;
        this.state = chatsState;
        this.handler = onShowActionsClicked;
        this.action = onAddVehicleClicked;
        this.extra = onNewConversationClicked;
        this.payload = onResumeClicked;
        this.changed = changed;
    }

    /**
     * Kind comes from the caller, so the fields must hold what the chosen case casts to. For kind
     * 5, state must be a List and action a SubscriptionState, and extra and payload, typed
     * PremiumHomeForwarder here, must also be Function1, or invoke throws ClassCastException.
     */
    public PageContentLambda(Object state, Object action, Function1 handler, PremiumHomeForwarder extra, PremiumHomeForwarder payload, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
        this.handler = handler;
        this.extra = extra;
        this.payload = payload;
        this.changed = changed;
    }

    /**
     * Vehicle editing sheet, kind 7; verifyVin, submitVehicleEdit, onErrorClicked and
     * onSetupClicked go to handler, extra, action and payload, the order case 7 passes them.
     */
    public PageContentLambda(Vehicle uiVehicle, Function1 verifyVin, Function1 submitVehicleEdit, Function0 onErrorClicked, Function1 onSetupClicked, int changed) {
        this.kind = 7;
        this.state = uiVehicle;
        this.handler = verifyVin;
        this.extra = submitVehicleEdit;
        this.action = onErrorClicked;
        this.payload = onSetupClicked;
        this.changed = changed;
    }

    /**
     * Resting-voltage battery test, kind 3; parameters share their field names.
     */
    public PageContentLambda(RestingVoltageViewModel.State state, Function0 action, Function0 extra, Function0 payload, Function1 handler, int changed) {
        this.kind = 3;
        this.state = state;
        this.action = action;
        this.extra = extra;
        this.payload = payload;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Timeline middle section, kind 6; the wear-items state rides in extra rather than state.
     */
    public PageContentLambda(TimelineViewModel.State state, MaintenanceIntervalFragmentViewModel.WearItemsState wearItemsState, Function2 payload, Function0 action, Function1 handler, int changed) {
        this.kind = 6;
        this.state = state;
        this.extra = wearItemsState;
        this.payload = payload;
        this.action = action;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Mileage update, kind 10, which invoke reaches only through its default branch. state holds
     * the update callback, payload the view-model state and handler the unit.
     */
    public PageContentLambda(Function0 onBackClicked, Function2 update, Function0 onUpdateClicked, MileageUpdateViewModel.State state, MileageFormatter.Unit unit, int changed) {
        this.kind = 10;
        this.action = onBackClicked;
        this.state = update;
        this.extra = onUpdateClicked;
        this.payload = state;
        this.handler = unit;
        this.changed = changed;
    }

    /**
     * Kind comes from the caller. Cases 8 and 9 read action, state, payload, handler, extra in
     * this parameter order, with payload cast to the page's Event type, so a mismatched kind
     * throws ClassCastException when invoke runs, not here.
     */
    public PageContentLambda(Function0 action, Object state, Object payload, Function1 handler, Function0 extra, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
        this.payload = payload;
        this.handler = handler;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Casts run only when invoke is called, so a wrong field type surfaces there rather than
        // at construction.
        switch (this.kind) {
            case 0:
                // composer is cast to androidx.compose.runtime.Composer and flags to Integer in every case. changed is passed
                // through unchanged after the callbacks.
                return LogbookPageKt.logbookPageForwarder((LogbookViewModel.State) this.state, (Function0) this.action, (Function3) this.payload, (Function1) this.handler, (Function0) this.extra, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 1:
                return ActionItemSelectActivityKt.invokeActionItemsPage((ActionItemSelectViewModel.State) this.state, (Function2) this.extra, (Function2) this.payload, (Function1) this.handler, (Function0) this.action, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 2:
                return AiMechanicChatsPageKt.composeAiMechanicChatsPage((AiMechanicViewModel.ChatsState) this.state, (Function1) this.handler, (Function0) this.action, (Function0) this.extra, (Function0) this.payload, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 3:
                return BatteryTestPageKt.renderBatteryTestPage((RestingVoltageViewModel.State) this.state, (Function0) this.action, (Function0) this.extra, (Function0) this.payload, (Function1) this.handler, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 4:
                // Kind 4 has no constructor of its own. Its fields must come from one of the two
                // that take kind, with handler a Function1 and action, extra and payload each a
                // Function0.
                return FixdInspectReportPageKt.fixdInspectReportPageContent((InspectViewModel.State) this.state, (Function0) this.action, (Function1) this.handler, (Function0) this.extra, (Function0) this.payload, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 5:
                return PremiumFeaturesListKt.recomposeFeaturesList((List) this.state, (PremiumHomeViewModel.SubscriptionState) this.action, (Function1) this.handler, (Function1) this.extra, (Function1) this.payload, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 6:
                return MiddleSectionKt.middleSectionRecompose((TimelineViewModel.State) this.state, (MaintenanceIntervalFragmentViewModel.WearItemsState) this.extra, (Function2) this.payload, (Function0) this.action, (Function1) this.handler, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 7:
                return VehiclePickerSheetKt.updateEditingVehicleView((Vehicle) this.state, (Function1) this.handler, (Function1) this.extra, (Function0) this.action, (Function1) this.payload, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 8:
                return SettingsChangeNamePageKt.invokeSettingsChangeNamePage((Function0) this.action, (NameSettingViewModel.State) this.state, (NameSettingViewModel.Event) this.payload, (Function1) this.handler, (Function0) this.extra, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            case 9:
                return SettingsChangePhonePageKt.recomposePage((Function0) this.action, (PhoneSettingViewModel.State) this.state, (PhoneSettingViewModel.Event) this.payload, (Function1) this.handler, (Function0) this.extra, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
            default:
                return MileageUpdateActivityKt.recomposeMileageUpdatePage((Function0) this.action, (Function2) this.state, (Function0) this.extra, (MileageUpdateViewModel.State) this.payload, (MileageFormatter.Unit) this.handler, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) flags);
        }
    }
}
