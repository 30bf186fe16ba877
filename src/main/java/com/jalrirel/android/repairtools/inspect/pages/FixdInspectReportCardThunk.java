package com.jalrirel.android.repairtools.inspect.pages;

import kotlin.jvm.functions.Function1;

public final class FixdInspectReportCardThunk implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public FixdInspectReportCardThunk(int activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast comes before the switch, so a non-String argument fails for every selector. 0
        // runs InspectBodyDamageCard's bullet-line lambda, and any other value runs LightCard's.
        String value = (String) p0;
        switch (activity) {
            case 0:
                return "- " + value;
            default:
                return "- " + value;
        }
    }
}
