/*
 * Supplies default values through three shared factory instances told apart by variant: variant 0
 * builds a Color from a fixed packed value, and every other variant builds a zero IntOffset. Each
 * invoke returns a new object.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class DefaultValueFactory extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final DefaultValueFactory LONG_FACTORY;
    public static final DefaultValueFactory SIZE_FACTORY;
    public static final DefaultValueFactory ZERO_SIZE_FACTORY;
    public final int variant;

    static {
        DefaultValueFactory $defaultValueFactory = new DefaultValueFactory(0, 0);
        LONG_FACTORY = $defaultValueFactory;
        DefaultValueFactory $sizeFactory = new DefaultValueFactory(0, 1);
        SIZE_FACTORY = $sizeFactory;
        DefaultValueFactory $zeroSizeFactory = new DefaultValueFactory(0, 2);
        ZERO_SIZE_FACTORY = $zeroSizeFactory;
    }

    /**
     * The first argument goes to Lambda as the arity; all three static instances pass 0.
     */
    public DefaultValueFactory(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 1 and 2, and any unknown variant, all produce a zero androidx.compose.ui.unit.IntOffset.
            case 0: {
                long j = androidx.compose.ui.graphics.ColorKt.Color(1308617531);
                return new androidx.compose.ui.graphics.Color(j);
            }
            case 1:
                return new androidx.compose.ui.unit.IntOffset(0L);
            default:
                return new androidx.compose.ui.unit.IntOffset(0L);
        }
    }
}
