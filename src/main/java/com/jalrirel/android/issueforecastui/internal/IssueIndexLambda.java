/*
 * Casts each argument to Integer and passes it, with the captured Lazy, to a stored body; an
 * argument of any other type throws ClassCastException.
 */
package com.jalrirel.android.issueforecastui.internal;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

public final class IssueIndexLambda implements Function1 {
    public final Lazy resolver;

    public IssueIndexLambda(Lazy resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object value) {
        return IssueForecastActivity$onCreate$1$1$1$3.invoke$lambda$3((Integer) value, this.resolver);
    }
}
