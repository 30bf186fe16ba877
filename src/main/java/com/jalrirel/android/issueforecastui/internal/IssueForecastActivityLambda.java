/*
 * Runs one of two lambda bodies on the captured IssueForecastActivity, chosen by the index given
 * at construction, and returns that body's result from invoke.
 */
package com.jalrirel.android.issueforecastui.internal;

import kotlin.jvm.functions.Function0;

public final class IssueForecastActivityLambda implements Function0 {
    public final int index;
    public final IssueForecastActivity activity;

    /**
     * Takes the activity first and the index second, the reverse of the other index-dispatching
     * classes here.
     */
    public IssueForecastActivityLambda(IssueForecastActivity issueForecastActivity, int i) {
        this.index = i;
        this.activity = issueForecastActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        IssueForecastActivity issueForecastActivity = this.activity;
        // index selects which lambda body runs on the captured activity
        switch (i) {
            case 0:
                return IssueForecastActivity$onCreate$1$1$1$2.invoke$lambda$1$lambda$1(issueForecastActivity);
            default:
                return IssueForecastActivity$onCreate$1$1$1$3.invoke$lambda$1$lambda$2(issueForecastActivity);
        }
    }
}
