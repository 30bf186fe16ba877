package com.jalrirel.android.repairtools.inspect;

import Tc.m_2;

import kotlin.jvm.functions.Function1;

public final class FixdInspectDamageMapper implements Function1 {

    public final m_2 repository;

    public FixdInspectDamageMapper(m_2 repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null Integer passes the cast and reaches onIndexSelected together with the captured
        // repository.
        Integer i = (Integer) p0;
        return FixdInspectActivity$onCreate$1$1$3.onIndexSelected(i, repository);
    }
}
