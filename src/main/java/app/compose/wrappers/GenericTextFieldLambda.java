package app.compose.wrappers;

import com.jalrirel.android.componentlibrary.GenericTextFieldKt;

import e1.r_2;

import j1.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Opcode 0 calls applyFocusConditionalModifier and any other value calls the Eb variant. The
 * argument must be an r_2, or a ClassCastException follows.
 */
public final class GenericTextFieldLambda implements Function1 {
    public final q_2 state;
    public final Function0 onClick;
    public final int opcode;

    public GenericTextFieldLambda(q_2 textFieldState, Function0 function0, int i) {
        this.opcode = i;
        this.state = textFieldState;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.opcode;
        switch (i) {
            case 0:
                return GenericTextFieldKt.applyFocusConditionalModifier(this.state, this.onClick, (r_2) obj);
            default:
                return GenericTextFieldKt.applyFocusConditionalModifierEb(this.state, this.onClick, (r_2) obj);
        }
    }
}
