/*
 * Captures a long and two ints, and when called with a Composer and a Number passes all of them to
 * SharedComponentsKt.invokeTrailingChevron.
 */
package app.compose.wrappers;

import com.jalrirel.android.componentlibrary.SharedComponentsKt;

import kotlin.jvm.functions.Function2;

public final class SharedComponentsLambda implements Function2 {
    public final long seed;
    public final int width;
    public final int height;

    /**
     * The two ints come first and the long comes last here, but invokeTrailingChevron takes the
     * long first.
     */
    public SharedComponentsLambda(int i, int i2, long j) {
        this.seed = j;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        return SharedComponentsKt.invokeTrailingChevron(this.seed, this.width, this.height, composer, intValue);
    }
}
