package com.jalrirel.android.mainactivity.scanpage.elements;

import kotlin.Lazy;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ScanPageElementAction implements Function1 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object scope;

    public ScanPageElementAction(int selector, Object scope) {
        this.selector = selector;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Object scope = this.scope;
        // Selector 0 needs an Lazy scope and an Integer argument. Any other value needs a Context
        // scope and a com.android.billingclient.api.BillingResult argument; wrong types throw ClassCastException.
        switch (selector) {
            case 0:
                Lazy inspectState = (Lazy) scope;
                return ComposableSingletons$MiddleSectionKt$1.mapIntegerForState((Integer) obj, inspectState);
            default:
                return FooterViewKt$FooterView$2$1$1.showPurchaseResult((Context) scope, (com.android.billingclient.api.BillingResult) obj);
        }
    }
}
