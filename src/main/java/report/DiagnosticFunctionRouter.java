/*
 * Single-argument function that dispatches on a fixed integer kind to one of thirty targets: a DIY
 * level picker lambda, an impact severity card lambda, a diagnostic report page lambda, and the
 * numbered lambdas of the push notification module. kind is its only state, so one instance always
 * reaches the same target. The target's result is returned unchanged.
 */
package report;

import androidx.compose.ui.Modifier;

import com.jalrirel.android.diagnosticreport.internal.DiyLevel;
import com.jalrirel.android.diagnosticreport.internal.components.DiyLevelPickerKt;
import com.jalrirel.android.diagnosticreport.internal.components.ImpactSeverityCardKt;
import com.jalrirel.android.diagnosticreport.internal.pages.DiagnosticReportPageKt;
import com.jalrirel.android.mainactivity.pushnotificationhandler.AppPushNotificationModuleKt;

import org.kodein.di.DI;

import kotlin.jvm.functions.Function1;

import page.ReportPageScope;

import scope.ModuleScope;

public final class DiagnosticFunctionRouter implements Function1 {
    /**
     * Set once in the constructor and read only by invoke to pick the target.
     */
    public final int kind;

    /**
     * No range check is done. For example, kind 30 and kind -1 both reach the default target, like
     * kind 29.
     */
    public DiagnosticFunctionRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj is cast to the type the chosen target expects, so a mismatch throws
        // ClassCastException. Case 0 takes a DiyLevel, 1 a Modifier, 2 a ReportPageScope, 3
        // a DI.Builder, and 4 onward a ModuleScope. Adding a case means matching its cast to
        // the target's parameter type.
        switch (this.kind) {
            case 0:
                return DiyLevelPickerKt.DiyLevelPicker$lambda$0((DiyLevel) obj);
            case 1:
                return ImpactSeverityCardKt.ImpactSeverityCard$lambda$0((Modifier) obj);
            case 2:
                return DiagnosticReportPageKt.DiagnosticReportPage$lambda$0((ReportPageScope) obj);
            // Kind 3 is the only case that takes a DI.Builder. For kinds 3 through 28, the lambda
            // number equals the kind.
            case 3:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$3((DI.Builder) obj);
            // Kinds 4 through 28 follow one pattern: kind k calls lambda k with obj cast to
            // ModuleScope. For example, kind 10 calls lambda 10.
            case 4:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$4((ModuleScope) obj);
            case 5:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$5((ModuleScope) obj);
            case 6:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$6((ModuleScope) obj);
            case 7:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$7((ModuleScope) obj);
            case 8:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$8((ModuleScope) obj);
            case 9:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$9((ModuleScope) obj);
            case 10:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$10((ModuleScope) obj);
            case 11:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$11((ModuleScope) obj);
            case 12:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$12((ModuleScope) obj);
            case 13:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$13((ModuleScope) obj);
            case 14:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$14((ModuleScope) obj);
            case 15:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$15((ModuleScope) obj);
            case 16:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$16((ModuleScope) obj);
            case 17:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$17((ModuleScope) obj);
            case 18:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$18((ModuleScope) obj);
            case 19:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$19((ModuleScope) obj);
            case 20:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$20((ModuleScope) obj);
            case 21:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$21((ModuleScope) obj);
            case 22:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$22((ModuleScope) obj);
            case 23:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$23((ModuleScope) obj);
            case 24:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$24((ModuleScope) obj);
            case 25:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$25((ModuleScope) obj);
            case 26:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$26((ModuleScope) obj);
            case 27:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$27((ModuleScope) obj);
            case 28:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$28((ModuleScope) obj);
            // Kind 29 has no case of its own and lands here along with every unlisted kind, so all
            // of them call lambda 29 with a ModuleScope cast.
            default:
                return AppPushNotificationModuleKt.appPushNotificationModule$lambda$29((ModuleScope) obj);
        }
    }
}
