/*
 * Wraps the diagnostic report page's arguments in a Function2 that the Compose runtime calls with
 * a Composer and an Integer. invoke forwards the stored enabled flag, freeze-frames state, click
 * callback and flags, followed by the unboxed composer arguments, to one of two
 * DiagnosticReportPageKt functions chosen by variant.
 */
package app.compose.pages;

import com.jalrirel.android.diagnosticreport.internal.pages.DiagnosticReportPageKt;
import com.jalrirel.android.obdii.FreezeFramesState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/**
 * Shared recomposition callback for the diagnostic report page; the variant picks the target.
 */
public final class DiagnosticReportPageLambda implements Function2 {

    /**
     * A value of 0 picks invokeDiagnosticReportPageFirst. Any other value, including 1, 5 or -1,
     * picks invokeDiagnosticReportPageSecond.
     */
    public final int variant;
    public final boolean enabled;
    public final FreezeFramesState.State freezeFramesState;
    public final Function0 onClick;
    public final int flags;

    public DiagnosticReportPageLambda(boolean enabled, FreezeFramesState.State freezeFramesState, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.freezeFramesState = freezeFramesState;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // A non-Composer first argument or a non-Integer second argument throws
                // ClassCastException. A null second argument throws NullPointerException while
                // being unboxed. Either exception is thrown before the target runs.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return DiagnosticReportPageKt.invokeDiagnosticReportPageFirst(this.enabled, this.freezeFramesState, this.onClick, this.flags, composer, intValue);
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return DiagnosticReportPageKt.invokeDiagnosticReportPageSecond(this.enabled, this.freezeFramesState, this.onClick, this.flags, composer, intValue);
            }
        }
    }
}
