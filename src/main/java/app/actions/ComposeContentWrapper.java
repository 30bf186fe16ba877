/*
 * Stores the arguments for one of three composable calls at construction and replays them when
 * invoked with a Compose Composer and a boxed Integer. Each constructor sets variant and the same
 * five fields. invoke() reads the fields back in the parameter order of the chosen target, so
 * instances share nothing and need no call order.
 */
package app.actions;

import androidx.compose.ui.Modifier;

import com.jalrirel.android.componentlibrary.GenericBottomBarKt;
import com.jalrirel.android.componentlibrary.ThemeKt;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import theme.ThemeConfig;

/**
 * Holds one of three unrelated composable calls behind one kotlin.jvm.functions.Function2. Each constructor fixes variant,
 * so the casts in invoke() always match what that constructor stored. The fields mean different
 * things per variant.
 */
public final class ComposeContentWrapper implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Boolean passed through unchanged: it is the third argument for variant 0, the second for
     * variant 1 and the first for variant 2.
     */
    public final boolean flag;
    public final Object argument;
    public final kotlin.Function callback;
    public final int intArg;
    /**
     * Always forwarded as the last stored argument, immediately before the Composer.
     */
    public final int lastIntArg;

    /**
     * Variant 0 forwards intArg first, ahead of the list, while the other two constructors place
     * it after the callback.
     */
    public ComposeContentWrapper(int i, List list, boolean z, Function0 function0, int i2) {
        this.variant = 0;
        this.intArg = i;
        this.argument = list;
        this.flag = z;
        this.callback = function0;
        this.lastIntArg = i2;
    }

    public ComposeContentWrapper(Modifier bottomBarConfig, boolean z, kotlin.jvm.functions.Function2 content, int i, int i2) {
        this.variant = 1;
        this.argument = bottomBarConfig;
        this.flag = z;
        this.callback = content;
        this.intArg = i;
        this.lastIntArg = i2;
    }

    public ComposeContentWrapper(boolean z, ThemeConfig themeConfig, kotlin.jvm.functions.Function2 content, int i, int i2) {
        this.variant = 2;
        this.flag = z;
        this.argument = themeConfig;
        this.callback = content;
        this.intArg = i;
        this.lastIntArg = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException if the second argument is null, before any variant
        // is chosen.
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return SchedulePageKt.renderScheduleList(this.intArg, (List) this.argument, this.flag, (Function0) this.callback, this.lastIntArg, (androidx.compose.runtime.Composer) obj, intValue);
            case 1:
                return GenericBottomBarKt.genericBottomBarUnit((Modifier) this.argument, this.flag, (kotlin.jvm.functions.Function2) this.callback, this.intArg, this.lastIntArg, (androidx.compose.runtime.Composer) obj, intValue);
            // Reached for variant 2, the only value left that any constructor sets.
            default:
                return ThemeKt.updateAppTheme(this.flag, (ThemeConfig) this.argument, (kotlin.jvm.functions.Function2) this.callback, this.intArg, this.lastIntArg, (androidx.compose.runtime.Composer) obj, intValue);
        }
    }
}
