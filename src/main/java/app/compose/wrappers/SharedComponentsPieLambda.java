/*
 * Bundles an object, a float and two ints into a two-argument composable function, and an opcode
 * picks what gets drawn. Opcodes 0, 1 and 2 draw the warning, error and check icons from
 * SharedComponentsKt, with data as the Modifier. Any other opcode calls
 * OwnershipCalculatorPieChartKt.pieChartContent with data as the List. In every branch the first
 * call argument is cast to Composer.
 */
package app.compose.wrappers;

import com.jalrirel.android.componentlibrary.SharedComponentsKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorPieChartKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SharedComponentsPieLambda implements Function2 {
    public final float size;
    public final int start;
    public final int end;
    /**
     * data is cast to Modifier for opcodes 0 to 2 and to List for every other opcode, so the object
     * given at construction must match the opcode.
     */
    public final Object data;
    public final int opcode;

    /**
     * The parameter order is data, size, start, end, with the opcode last.
     */
    public SharedComponentsPieLambda(Object obj, float f, int i, int i2, int i3) {
        this.opcode = i3;
        this.data = obj;
        this.size = f;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opcode;
        // The second argument is unboxed before the switch. So a null or non-Number value fails in
        // every branch before any helper runs.
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                Modifier modifier = (Modifier) this.data;
                return SharedComponentsKt.invokeWarningIcon(modifier, this.size, this.start, this.end, (androidx.compose.runtime.Composer) obj, intValue);
            case 1:
                Modifier modifier2 = (Modifier) this.data;
                return SharedComponentsKt.invokeErrorIcon(modifier2, this.size, this.start, this.end, (androidx.compose.runtime.Composer) obj, intValue);
            case 2:
                Modifier modifier3 = (Modifier) this.data;
                return SharedComponentsKt.invokeCheckIcon(modifier3, this.size, this.start, this.end, (androidx.compose.runtime.Composer) obj, intValue);
            default:
                List list = (List) this.data;
                return OwnershipCalculatorPieChartKt.pieChartContent(list, this.size, this.start, this.end, (androidx.compose.runtime.Composer) obj, intValue);
        }
    }
}
