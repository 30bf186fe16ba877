/*
 * Stateless Function0 that calls createInitialState on every invoke and returns its result.
 */
package com.jalrirel.android.repairtools.inspect;

import kotlin.jvm.functions.Function0;

public final class FixdInspectSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return FixdInspectActivity$onCreate$1.createInitialState();
    }
}
