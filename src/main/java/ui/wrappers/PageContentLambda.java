/*
 * One function object that can stand for any of five page bodies. Each constructor stores its
 * page's inputs in shared, loosely typed fields and records a kind. invoke casts those fields back
 * to the types that constructor took, then calls the matching page function with the Composer and
 * Integer it receives. The constructor and the invoke branch for a kind must agree on which field
 * holds which argument. The same field can hold a Currency for one kind, a String for another and
 * a function for a third.
 */
package ui.wrappers;

import androidx.compose.runtime.Composer;
import kotlin.Function;

import com.jalrirel.android.logbook.pages.AddLogPageKt;
import com.jalrirel.android.logbookapi.models.LogbookItem;
import com.jalrirel.android.mainactivity.premiumhome.PremiumHomePageKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel;
import com.jalrirel.android.ownershipcalculator.ui.pages.OwnershipCalculatorPageKt;
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel;
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel;
import com.jalrirel.android.session.User;
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel;
import com.jalrirel.android.vehiclevalue.internal.views.VehicleValuePageKt;
import com.jalrirel.android.wiperspage.WipersNavHostKt;
import com.jalrirel.android.wiperspage.internal.WipersViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import java.util.Currency;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PageContentLambda implements Function2 {
    /**
     * Set only by the constructors, which take different argument types: 0 ownership calculator, 1
     * vehicle value, 2 add-log, 3 wipers, 4 premium home.
     */
    public final int kind;
    /**
     * The fields from here to action are shared slots whose real type depends on kind. For
     * example, arg holds a VehiclePickerViewModel.State for kind 0, a Function0 for kind 1, a
     * Currency for kind 2, a String for kind 3 and a Function2 for kind 4.
     */
    public final Object state;
    public final Object arg;
    public final Function onEvent;
    public final Object callback;
    public final Object handler;
    public final Function action;
    public final Function0 onClick;
    /**
     * Captured at construction and passed to the page just before the Composer; it is separate
     * from the Integer that invoke receives.
     */
    public final int changed;

    /**
     * Kind 2, the add-log page: onEvent holds a six-argument function, handler a three-argument
     * one and arg the currency.
     */
    public PageContentLambda(LogbookItem.Log state, Currency arg, Function6 onEvent, Function1 callback, Function3 handler, Function0 onClick, Function1 action, int changed) {
        this.kind = 2;
        this.state = state;
        this.arg = arg;
        this.onEvent = onEvent;
        this.callback = callback;
        this.handler = handler;
        this.onClick = onClick;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Kind 4, premium home: handler holds an Integer here rather than a function, and arg holds a
     * two-argument function.
     */
    public PageContentLambda(PremiumHomeViewModel.SubscriptionState state, Function2 arg, Function1 callback, Function1 action, Function1 onEvent, Function0 onClick, Integer handler, int changed) {
        this.kind = 4;
        this.state = state;
        this.arg = arg;
        this.callback = callback;
        this.action = action;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Kind 0, ownership calculator: arg carries the vehicle picker state, while onEvent and
     * handler hold zero-argument functions.
     */
    public PageContentLambda(OwnershipCalculatorViewModel.State state, Function1 callback, Function1 action, VehiclePickerViewModel.State arg, Function0 onClick, Function0 onEvent, Function0 handler, int changed) {
        this.kind = 0;
        this.state = state;
        this.callback = callback;
        this.action = action;
        this.arg = arg;
        this.onClick = onClick;
        this.onEvent = onEvent;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Kind 1, vehicle value: callback holds the user tier rather than a function, and onClick,
     * onEvent, handler, action and arg all hold zero-argument functions.
     */
    public PageContentLambda(VehicleValueViewModel.State state, User.Tier callback, Function0 onClick, Function0 onEvent, Function0 handler, Function0 action, Function0 arg, int changed) {
        this.kind = 1;
        this.state = state;
        this.callback = callback;
        this.onClick = onClick;
        this.onEvent = onEvent;
        this.handler = handler;
        this.action = action;
        this.arg = arg;
        this.changed = changed;
    }

    /**
     * Kind 3, wipers: arg holds a String, handler a three-argument function, and callback and
     * action one-argument functions.
     */
    public PageContentLambda(WipersViewModel.State state, Function0 onClick, String arg, Function0 onEvent, Function1 callback, Function3 handler, Function1 action, int changed) {
        this.kind = 3;
        this.state = state;
        this.onClick = onClick;
        this.arg = arg;
        this.onEvent = onEvent;
        this.callback = callback;
        this.handler = handler;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts throw if the caller passes anything other than a Composer and a non-null
        // Integer.
        int integer = ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // Each case casts the slots back to its constructor's types; a mismatch between a
        // constructor and its case shows up only here, as a ClassCastException at call time.
        switch (this.kind) {
            case 0:
                return OwnershipCalculatorPageKt.rerunOwnershipCalculatorPage((OwnershipCalculatorViewModel.State) this.state, (Function1) this.callback, (Function1) this.action, (VehiclePickerViewModel.State) this.arg, this.onClick, (Function0) this.onEvent, (Function0) this.handler, this.changed, composer, integer);

            case 1:
                return VehicleValuePageKt.invokeVehicleValuePage((VehicleValueViewModel.State) this.state, (User.Tier) this.callback, this.onClick, (Function0) this.onEvent, (Function0) this.handler, (Function0) this.action, (Function0) this.arg, this.changed, composer, integer);

            case 2:
                return AddLogPageKt.recomposeAddLogPage((LogbookItem.Log) this.state, (Currency) this.arg, (Function6) this.onEvent, (Function1) this.callback, (Function3) this.handler, this.onClick, (Function1) this.action, this.changed, composer, integer);

            case 3:
                return WipersNavHostKt.wipersWearItemPageUpdate((WipersViewModel.State) this.state, this.onClick, (String) this.arg, (Function0) this.onEvent, (Function1) this.callback, (Function3) this.handler, (Function1) this.action, this.changed, composer, integer);

            // Reached only for kind 4, since no constructor sets any other value outside 0 to 3.
            default:
                return PremiumHomePageKt.premiumHomePageRecomposed((PremiumHomeViewModel.SubscriptionState) this.state, (Function2) this.arg, (Function1) this.callback, (Function1) this.action, (Function1) this.onEvent, this.onClick, (Integer) this.handler, this.changed, composer, integer);
        }
    }
}
