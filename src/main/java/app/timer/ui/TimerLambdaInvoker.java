/*
 * Binds a time value and a mode into a two-argument Compose callback. The callback picks one of
 * two TimerViewKt recompose functions by currentIterator and forwards the Composer and the Integer
 * argument unchanged.
 */
package app.timer.ui;

import com.jalrirel.android.premiumsell.internal.ui.components.timer.TimerViewKt;

import kotlin.jvm.functions.Function2;

public final class TimerLambdaInvoker implements Function2 {
    public final int currentIterator;
    public final long lockOnTime;
    public final int wantedMode;

    /**
     * The argument order differs from the field order: the first int becomes wantedMode and the
     * second becomes currentIterator.
     */
    public TimerLambdaInvoker(int i, int i2, long j) {
        this.currentIterator = i2;
        this.lockOnTime = j;
        this.wantedMode = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.currentIterator) {
            case 0:
                return TimerViewKt.recomposeTimer0(this.lockOnTime, this.wantedMode, (androidx.compose.runtime.Composer) p0, ((Integer) p1).intValue());
            default:
                return TimerViewKt.recomposeTimer1(this.lockOnTime, this.wantedMode, (androidx.compose.runtime.Composer) p0, ((Integer) p1).intValue());
        }
    }
}
