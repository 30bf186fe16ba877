/*
 * Turns a focus requester and a click callback into a one-argument function that takes a Modifier.
 * It returns the result of one of two GenericTextFieldKt modifier helpers, and the opcode fixed at
 * construction decides which one.
 */
package app.compose.wrappers;

import com.jalrirel.android.componentlibrary.GenericTextFieldKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Opcode 0 calls applyFocusConditionalModifier and any other value calls the Eb variant. The
 * argument must be an Modifier, or a ClassCastException follows.
 */
public final class GenericTextFieldLambda implements Function1 {
    public final FocusRequester state;
    public final Function0 onClick;
    public final int opcode;

    public GenericTextFieldLambda(FocusRequester textFieldState, Function0 function0, int i) {
        this.opcode = i;
        this.state = textFieldState;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The opcode is final, so a given instance always picks the same helper on every call.
        int i = this.opcode;
        switch (i) {
            case 0:
                return GenericTextFieldKt.applyFocusConditionalModifier(this.state, this.onClick, (Modifier) obj);
            default:
                return GenericTextFieldKt.applyFocusConditionalModifierEb(this.state, this.onClick, (Modifier) obj);
        }
    }
}
