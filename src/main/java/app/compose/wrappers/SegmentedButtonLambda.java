/*
 * Packs an icon vector with enabled, selected and index values into a two-argument composable
 * function, which Compose calls with a Composer and a Number. Opcode 0 passes the captured values
 * to segmentedButtonIconNestedAction. Any other opcode passes them to segmentedButtonIconAction.
 * Both get the same arguments in the same order.
 */
package app.compose.wrappers;

import com.jalrirel.android.componentlibrary.GenericSingleChoiceSegmentedButtonKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class SegmentedButtonLambda implements Function2 {
    public final ImageVector state;
    public final int index;
    public final boolean selected;
    public final boolean enabled;
    public final int opcode;

    /**
     * The parameter order is state, enabled, selected, index, opcode. This differs from the order
     * the fields are declared in, so callers must follow the parameter list.
     */
    public SegmentedButtonLambda(ImageVector state, boolean enabled, boolean selected, int index, int i) {
        this.opcode = i;
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opcode;
        switch (i) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Any Number is accepted here, and only its intValue is passed on.
                int intValue = ((Number) obj2).intValue();
                return GenericSingleChoiceSegmentedButtonKt.segmentedButtonIconNestedAction(this.state, this.enabled, this.selected, this.index, composer, intValue);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return GenericSingleChoiceSegmentedButtonKt.segmentedButtonIconAction(this.state, this.enabled, this.selected, this.index, composer2, intValue2);
        }
    }
}
