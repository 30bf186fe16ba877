/*
 * Returns one of nine shared, stateless setup-tasks page actions through a single Function0 class.
 * The selector given at construction is the only state, and invoke() maps it to an action each
 * time it is called.
 */
package com.jalrirel.android.mainactivity.setuptasks;

import kotlin.jvm.functions.Function0;

public final class SetupTasksSingletonGetter implements Function0 {
    // Chooses which singleton lambda body invoke() runs.
    public final int selector;

    /**
     * The range is not checked. Values outside 0 to 7 are handled by the default branch.
     */
    public SetupTasksSingletonGetter(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector n from 0 to 7 returns emptyAction n+1, so 3 gives emptyAction4. Any other
        // value, such as 8 or -1, returns emptyAction9.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction1();
            case 1:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction2();
            case 2:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction3();
            case 3:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction4();
            case 4:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction5();
            case 5:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction6();
            case 6:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction7();
            case 7:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction8();
            default:
                return ComposableSingletons$SetupTasksPageKt$1.emptyAction9();
        }
    }
}
