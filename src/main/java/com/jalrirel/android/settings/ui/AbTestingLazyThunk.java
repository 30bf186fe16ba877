package com.jalrirel.android.settings.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The kind decides how first is cast: 0 expects a MutableState and every other value a Lazy. A mismatch
 * throws ClassCastException when invoked.
 */
public final class AbTestingLazyThunk implements Function0 {
    public final int kind;
    public final Object first;

    public AbTestingLazyThunk(int i, Object obj) {
        this.kind = i;
        this.first = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.first;
        switch (i) {
            case 0:
                return DebugModePageKt$AbTestingSection$5$1.clearSelectedTest((MutableState) obj);
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$1$19$2.clearDeleteAccountEvent((Lazy) obj);
        }
    }
}
