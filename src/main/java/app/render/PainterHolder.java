package app.render;

import app.container.DrawContainer;
import app.graphics.SharedHolder;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.RestartScope;
import app.scope.DrawHandler;
import app.ui.BottomBarConfig;

import kotlin.jvm.functions.Function1;

public abstract class PainterHolder {
    public static SharedHolder sharedRef;

    /**
     * Composable that draws with function1 over bottomBarConfig and records a restart block that
     * redraws with the same arguments.
     */
    public static final void drawPainter(BottomBarConfig bottomBarConfig, Function1 function1, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-932836462);
        // 4 or 2 marks bottomBarConfig as changed or the same, and 32 or 16 does the same for the
        // lambda. The caller's bits in i are kept.
        int i2 = (composerImpl.changedInstance(bottomBarConfig) ? 4 : 2) | i | (composerImpl.changedLambda(function1) ? 32 : 16);
        // (i2 & 19) == 18 means both slots are unchanged and bit 0 is clear, which lets the
        // composer skip the body.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            DrawContainer.draw(composerImpl, androidx.compose.ui.draw.a_2.a(function1, bottomBarConfig));
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new DrawHandler(i, 17, bottomBarConfig, function1);
        }
    }
}
