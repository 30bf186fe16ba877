/*
 * One-argument function object that routes its argument, together with a stored MutableState and
 * callback, to one of four handlers picked by kind. The handlers are a disposable-effect setup for
 * the vehicle picker page, a wiper position choice, and zip submission in either the confirmed-fix
 * view or the settings page.
 */
package ui.wrappers;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixViewKt;
import com.jalrirel.android.ownershipcalculator.ui.pages.VehiclePickerPageKt;
import com.jalrirel.android.settings.ui.pages.SettingsPageKt;
import com.jalrirel.android.wiperspage.internal.compose.InternalWiperPosition;
import com.jalrirel.android.wiperspage.internal.compose.SelectWiperDialogKt;

import kotlin.jvm.functions.Function1;

public final class SelectionLambda implements Function1 {
    /**
     * The two-argument constructor fixes kind 1. The three-argument one takes any kind, where 0, 1
     * and 2 pick their cases and every other value goes to the settings handler.
     */
    public final int kind;
    public final MutableState owner;
    public final Function1 onSelect;

    public SelectionLambda(MutableState owner, Function1 onSelect) {
        this.kind = 1;
        this.owner = owner;
        this.onSelect = onSelect;
    }

    public SelectionLambda(Function1 onSelect, MutableState owner, int type) {
        this.kind = type;
        this.onSelect = onSelect;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                MutableState owner = this.owner;
                // Here the argument must be a DisposableEffectScope. In the other cases it must be
                // an InternalWiperPosition or a String, and a wrong type throws
                // ClassCastException.
                DisposableEffectScope location = (DisposableEffectScope) arg;
                return VehiclePickerPageKt.createSelectionDisposable(this.onSelect, owner, location);
            }

            case 1: {
                Function1 onSelect = this.onSelect;
                InternalWiperPosition position = (InternalWiperPosition) arg;
                // Unlike the other three cases, this call takes the state before the callback.
                return SelectWiperDialogKt.onWiperPositionSelected(this.owner, onSelect, position);
            }

            case 2: {
                MutableState owner = this.owner;
                String data = (String) arg;
                return ConfirmedFixViewKt.submitZip(this.onSelect, owner, data);
            }

            default: {
                MutableState owner = this.owner;
                String value = (String) arg;
                return SettingsPageKt.handleZipSubmit(this.onSelect, owner, value);
            }
        }
    }
}
