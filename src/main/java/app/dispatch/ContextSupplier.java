/*
 * Turns an Android Context into a value on demand. The constructor captures a context and an
 * integer selector, and each invoke() call switches on that selector. Depending on the selector,
 * it returns the context itself, returns its cache directory after creating it, passes it to
 * ContextHelper.create, or hands it to one of several page-level action functions. invoke() never
 * changes the fields, so each call reruns the chosen branch from scratch.
 */
package app.dispatch;

import app.render.ContextHelper;

import android.content.Context;

import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixViewKt;
import com.jalrirel.android.mainactivity.premiumhome.PremiumHomePageKt;
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;
import com.jalrirel.android.recalls.internal.ui.RecallsCardKt;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs the context action chosen by {@code kind} with the captured {@code context}.
 */
public final class ContextSupplier implements Function0<Object> {
    /**
     * Selects the branch in invoke(). Values 0 to 11 have their own cases, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    public final Context context;

    /**
     * Arguments arrive as context then kind, the reverse of the field order.
     */
    public ContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return OdometerFraudPageKt.odometerFraudAction(context);
            case 1:
                {
                    // Cache directory, created if missing
                    File cacheDir = context.getCacheDir();
                    // A null directory fails fast with IllegalStateException before mkdirs could
                    // dereference it.
                    if (cacheDir == null) {
                        throw new IllegalStateException("cacheDir == null");
                    }
                    cacheDir.mkdirs();
                    return cacheDir;
                }
            case 2:
                {
                    // Repeats case 1 step for step, so kinds 1 and 2 return the same directory.
                    File cacheDir = context.getCacheDir();
                    if (cacheDir == null) {
                        throw new IllegalStateException("cacheDir == null");
                    }
                    cacheDir.mkdirs();
                    return cacheDir;
                }
            case 3:
                return RecallsCardKt.recallsCardAction(context);
            case 4:
                return context;
            case 5:
                return ContextHelper.create(context);
            case 6:
                return PremiumHomePageKt.premiumHomeAction(context);
            case 7:
                return PremiumHomePageKt.premiumHomeSecondaryAction(context);
            case 8:
                return ConfirmedFixViewKt.confirmedFixAction(context);
            case 9:
                return RepairToolsSectionKt.repairToolsAction(context);
            case 10:
                return RepairToolsSectionKt.repairToolsSecondaryAction(context);
            case 11:
                return VehicleInformationSectionKt.vehicleInformationAction(context);
            default:
                return VehicleInformationSectionKt.vehicleInformationSecondaryAction(context);
        }
    }
}
