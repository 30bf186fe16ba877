/*
 * Wraps one of two deferred dialog-related actions. Each constructor fixes kind and stores its
 * arguments in shared fields, and invoke casts them back and forwards them, passing the UI scope
 * and the integer code through unchanged.
 */
package app.ui.lambdas2;

import app.coroutines.UiScope;

import composition.ComposeScope;

import inspection.InspectState;

import android.content.Context;

import com.jalrirel.android.apisensor.LocalSensor;
import com.jalrirel.android.feedback.CfcFeedbackPageKt;
import com.jalrirel.android.logger.Logger;
import com.jalrirel.android.mainactivity.scanpage.elements.PullErrorDialogsKt;

import kotlin.jvm.functions.Function0;

public final class DialogInvoker implements Function0 {
    public final int kind;
    public final UiScope scope;
    /**
     * Holds the Function0 for kind 0 and the ComposeScope for kind 1; secondary and tertiary
     * likewise change type with kind.
     */
    public final Object primary;
    public final Object secondary;
    public final int code;
    public final Object tertiary;

    public DialogInvoker(UiScope scope, ComposeScope composeScope, int i, Logger logger, InspectState inspectState) {
        this.kind = 1;
        this.scope = scope;
        this.primary = composeScope;
        this.code = i;
        this.secondary = logger;
        this.tertiary = inspectState;
    }

    public DialogInvoker(Function0 function0, UiScope scope, Context context, LocalSensor localSensor, int i) {
        this.kind = 0;
        this.primary = function0;
        this.scope = scope;
        this.secondary = context;
        this.tertiary = localSensor;
        this.code = i;
    }

    @Override
    public final Object invoke() {
        // kind is set only by the constructors, to 0 or 1, so the default branch runs exactly for
        // instances built by the first constructor.
        switch (this.kind) {
            case 0:
                return PullErrorDialogsKt.invokeRetryScanAction((Function0) this.primary, this.scope, (Context) this.secondary, (LocalSensor) this.tertiary, this.code);
            default:
                return CfcFeedbackPageKt.loadCfcCache(this.scope, (ComposeScope) this.primary, this.code, (Logger) this.secondary, (InspectState) this.tertiary);
        }
    }
}
