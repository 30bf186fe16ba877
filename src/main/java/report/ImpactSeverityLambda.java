/*
 * Function2 that holds two severity levels and an int. invoke casts its arguments to a Composer
 * and an int. It calls the BasicInformationSeverity lambda when kind is 0, or the impact severity
 * card lambda for any other kind. Each call gets both levels, the int, the composer and the int
 * argument.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.SeverityLevel;
import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationKt;
import com.jalrirel.android.diagnosticreport.internal.components.ImpactSeverityCardKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ImpactSeverityLambda implements Function2 {
    public final int $$changed;
    public final SeverityLevel $level;
    public final SeverityLevel $otherLevel;
    public final int kind;

    public ImpactSeverityLambda(SeverityLevel severityLevel, SeverityLevel severityLevel2, int i, int kind) {
        this.kind = kind;
        // The two levels keep their constructor order, level first, and reach the targets in that
        // order.
        this.$level = severityLevel;
        this.$otherLevel = severityLevel2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return BasicInformationKt.BasicInformationSeverity$lambda$0(this.$level, this.$otherLevel, this.$$changed, composer, iIntValue);
            default:
                return ImpactSeverityCardKt.ImpactSeverityCard$lambda$1(this.$level, this.$otherLevel, this.$$changed, composer, iIntValue);
        }
    }
}
