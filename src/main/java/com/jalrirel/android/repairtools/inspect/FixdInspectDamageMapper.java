/*
 * Function1 that forwards its Integer argument, together with the Lazy captured at construction,
 * to onIndexSelected.
 */
package com.jalrirel.android.repairtools.inspect;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

public final class FixdInspectDamageMapper implements Function1 {

    public final Lazy repository;

    public FixdInspectDamageMapper(Lazy repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument passes this cast; any non-Integer throws ClassCastException.
        Integer i = (Integer) p0;
        return FixdInspectActivity$onCreate$1$1$3.onIndexSelected(i, repository);
    }
}
