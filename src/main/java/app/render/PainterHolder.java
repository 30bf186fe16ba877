/*
 * Composable that draws function1 behind a Spacer carrying the given modifier, skipping the work
 * when neither argument changed.
 */
package app.render;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;

import app.graphics.SharedHolder;
import app.scope.DrawHandler;

import kotlin.jvm.functions.Function1;

public abstract class PainterHolder {
    public static SharedHolder sharedRef;

    public static final void drawPainter(Modifier bottomBarConfig, Function1 function1, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(-932836462);
        // The modifier sets 4 or 2 and function1 sets 32 or 16, meaning changed or unchanged.
        int i2 = (composerImpl.changedInstance(bottomBarConfig) ? 4 : 2) | i | (composerImpl.changedInstance(function1) ? 32 : 16);
        // (i2 & 19) equals 18 only when both arguments are unchanged and force bit 0 is clear,
        // which is the only case where skipping is allowed.
        if (composerImpl.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            SpacerKt.Spacer(DrawModifierKt.drawBehind(bottomBarConfig, function1), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // DrawHandler keeps i and both arguments so Compose can rerun this call.
            restartScope.updateScope(new DrawHandler(i, 17, bottomBarConfig, function1));
        }
    }
}
