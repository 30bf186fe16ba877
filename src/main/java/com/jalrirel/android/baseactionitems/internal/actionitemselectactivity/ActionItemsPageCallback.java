package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback whose required target type depends on kind.
 */
public final class ActionItemsPageCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActionItemsPageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs an ActionItemSelectActivity target, and any other kind needs a OnBackPressedDispatcher. A
        // mismatch fails only here, as a ClassCastException.
        switch (kind) {
            case 0:
                return ActionItemSelectActivity$onCreate$1.access$invoke$loadItemsRelay((ActionItemSelectActivity) target);
            default:
                return ActionItemSelectActivityKt$ActionItemsPage$1.ActionItemsPage$lambda$5$lambda$4$lambda$3((OnBackPressedDispatcher) target);
        }
    }
}
