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
        // uses InspectBodyDamageCard's toBulletLine, and any other value uses LightCard's.
        String value = (String) p0;
        switch (activity) {
            case 0:
                return FixdInspectReportPageKt$InspectBodyDamageCard$1.toBulletLine(value);
            default:
                return FixdInspectReportPageKt$LightCard$1.toBulletLine(value);
        }
    }
}
