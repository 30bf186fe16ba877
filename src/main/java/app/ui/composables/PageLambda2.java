/*
 * Compose callback that holds the arguments for one of four page functions; when called with a
 * Composer and an Integer of changed bits, it casts the stored arguments back and calls that
 * function. Each constructor fixes kind to 0, 1, 2 or 3 and fills the same eight slots with
 * different types, so the constructor used decides which case invoke runs. Each case passes the
 * slots in the same order as its constructor's parameters, followed by flags, the Composer and the
 * changed bits.
 */
package app.ui.composables;

import event.PageEvent;

import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixViewKt;
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel;
import com.jalrirel.android.livedata.internal.pages.EditGaugesPageKt;
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerSheetKt;
import com.jalrirel.android.mixpanel.Mixpanel;
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel;
import com.jalrirel.android.usersetup.internal.UserSetupViewModel;
import com.jalrirel.android.usersetup.internal.pages.EnterEmailPageKt;
import com.jalrirel.android.vehicle.VehicleKeys;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import error.ErrorInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageLambda2 implements Function2 {
    /**
     * Slots typed Object hold a different type per kind and are cast back in invoke; second, third
     * and fourth are typed because every constructor stores the same function types there.
     */
    public final Object eighth;
    public final int flags;
    public final Object fifth;
    public final Function0 fourth;
    /**
     * Set only by the constructors, so it is always 0 to 3.
     */
    public final int kind;
    public final Object seventh;
    public final Object sixth;
    public final Function1 third;
    public final Object first;
    public final Function1 second;

    public PageLambda2(PageEvent first, Function1 second, Function1 third, Function0 fourth, Function0 fifth, UserSetupViewModel.State sixth, Function0 seventh, Function0 eighth, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.flags = flags;
    }

    /**
     * Slot names do not follow parameter order here: the List goes into first, and the Function2
     * passed as the last parameter lands in sixth.
     */
    public PageLambda2(Function1 second, List first, Function1 third, Function0 fourth, Function0 fifth, Function1 seventh, Function1 eighth, Function2 sixth, int flags) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Kind 2 stores a Mixpanel in eighth and a Function3 in seventh, which only case 2 casts back.
     */
    public PageLambda2(ConfirmedFixViewModel.State first, PremiumViewModel.State fifth, Function3 seventh, Function0 fourth, Mixpanel eighth, Function1 second, Function1 third, Function1 sixth, int flags) {
        this.kind = 2;
        this.first = first;
        this.fifth = fifth;
        this.seventh = seventh;
        this.fourth = fourth;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Kind 3 puts the VehiclePickerViewModel.State, its second parameter, into seventh; invoke
     * passes it in second position again.
     */
    public PageLambda2(ErrorInfo first, VehiclePickerViewModel.State seventh, Function0 fourth, Function0 fifth, Function1 second, Function1 third, Function1 eighth, VehicleKeys sixth, int flags) {
        this.kind = 3;
        this.first = first;
        this.seventh = seventh;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.eighth = eighth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A slot cast to the wrong type would throw ClassCastException, which cannot happen while
        // kind and slot contents come from the same constructor.
        switch (kind) {
            case 0: {
                PageEvent pageEvent = (PageEvent) first;
                Function0 fifthAction = (Function0) fifth;
                UserSetupViewModel.State state = (UserSetupViewModel.State) sixth;
                Function0 seventhAction = (Function0) seventh;
                Function0 eighthAction = (Function0) eighth;
                // changedObj is unboxed here, so a null value throws NullPointerException.
                return EnterEmailPageKt.c(pageEvent, second, third, fourth, fifthAction, state, seventhAction, eighthAction, flags, (Composer) composerObj, (Integer) changedObj);
            }
            case 1: {
                List gauges = (List) first;
                Function0 fifthAction = (Function0) fifth;
                Function1 seventhCallback = (Function1) seventh;
                Function1 eighthCallback = (Function1) eighth;
                Function2 sixthContent = (Function2) sixth;
                // gauges goes in second position, after the second slot, matching the kind 1
                // constructor.
                return EditGaugesPageKt.a(second, gauges, third, fourth, fifthAction, seventhCallback, eighthCallback, sixthContent, flags, (Composer) composerObj, (Integer) changedObj);
            }
            case 2: {
                ConfirmedFixViewModel.State confirmedFixState = (ConfirmedFixViewModel.State) first;
                PremiumViewModel.State premiumState = (PremiumViewModel.State) fifth;
                Function3 seventhContent = (Function3) seventh;
                Mixpanel mixpanel = (Mixpanel) eighth;
                Function1 sixthCallback = (Function1) sixth;
                return ConfirmedFixViewKt.k(confirmedFixState, premiumState, seventhContent, fourth, mixpanel, second, third, sixthCallback, flags, (Composer) composerObj, (Integer) changedObj);
            }
            // Only kind 3 reaches here, since no constructor sets any value besides 0 to 3.
            default: {
                ErrorInfo errorInfo = (ErrorInfo) first;
                VehiclePickerViewModel.State state = (VehiclePickerViewModel.State) seventh;
                Function0 validateVin = (Function0) fifth;
                Function1 saveVehicle = (Function1) eighth;
                VehicleKeys keys = (VehicleKeys) sixth;
                return VehiclePickerSheetKt.f(errorInfo, state, fourth, validateVin, second, third, saveVehicle, keys, flags, (Composer) composerObj, (Integer) changedObj);
            }
        }
    }
}
