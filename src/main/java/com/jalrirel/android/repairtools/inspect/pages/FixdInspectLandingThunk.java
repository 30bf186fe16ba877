package com.jalrirel.android.repairtools.inspect.pages;

import com.jalrirel.android.repairtools.aimechanic.ui.pages.FixdInspectMode;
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
        // 0 runs the body-damage button's onClick, and any other selector runs the dash-light
        // one. Both pass their mode to the same captured Function1.
        switch (activity) {
            case 0:
                return repository.invoke(FixdInspectMode.BodyDamage.INSTANCE);
            default:
                return repository.invoke(FixdInspectMode.DashLight.INSTANCE);
        }
    }
}
