/*
 * Re-invokes one of three composable content functions that each take two strings, forwarding the
 * captured text, subtitle and change flags together with the composer and the Integer argument
 * given to invoke.
 */
package app.dispatch;

import com.jalrirel.android.diagnosticreport.internal.components.EngineStatusCardKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.WinbackHeaderKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for content taking two strings: calls the function chosen by
 * {@code kind} with the captured {@code text}, {@code subtitle}, {@code changed} flags and the
 * composer.
 */
public final class TextPageLambda implements Function2 {
    /**
     * 0 and 1 pick their own functions; any other value, including negatives, falls to the winback
     * header branch.
     */
    public final int kind;
    public final String text;
    public final String subtitle;
    public final int changed;

    /**
     * The parameter order text, changed, kind, subtitle differs from the field order, and the two
     * ints sit side by side, so swapping them silently selects a different branch.
     */
    public TextPageLambda(String text, int changed, int kind, String subtitle) {
        this.kind = kind;
        this.text = text;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The strings are forwarded without null checks or casts, so only the casts of p1 and p2
        // can throw ClassCastException here.
        switch (kind) {
            case 0:
                return OdometerFraudPageKt.labeledTextContent(
                        text,
                        subtitle,
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 1:
                return EngineStatusCardKt.engineStatusContent(
                        text,
                        subtitle,
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            default:
                return WinbackHeaderKt.winbackHeaderContent(
                        text,
                        subtitle,
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
        }
    }
}
