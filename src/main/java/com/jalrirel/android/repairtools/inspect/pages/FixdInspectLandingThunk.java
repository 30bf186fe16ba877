package com.jalrirel.android.repairtools.inspect.pages;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FixdInspectLandingThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;
    public final Function1 repository;

    public FixdInspectLandingThunk(Function1 repository, int activity) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // 0 runs bodyDamageCallback, and any other selector runs dashLightCallback. Both receive
        // the same captured Function1.
        switch (activity) {
            case 0:
                return FixdInspectLandingPageKt$FixdInspectLandingPage$2$1$1$1.bodyDamageCallback(repository);
            default:
                return FixdInspectLandingPageKt$FixdInspectLandingPage$2$1$2.dashLightCallback(repository);
        }
    }
}
