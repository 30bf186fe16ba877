/*
 * Function0 whose two Object fields change meaning with the index. For 0 they are a MainActivity
 * and a Context; for any other index they are two Function0 values.
 */
package com.jalrirel.android.mainactivity;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Runs the lambda selected by index with its two stored arguments.
public final class MainActivityContextInvoker implements Function0 {
    public final int index;
    public final Object triggerSetup;
    public final Object updateState;
    @Override
    public final Object invoke() {
        // The casts happen inside invoke, so a mismatch between index and stored types throws
        // ClassCastException only when invoked.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$3.openAppSettings((MainActivity)this.triggerSetup, (Context)this.updateState);
 default: return UpdateAppDialogKt$UpdateAppDialog$3.showUpdateDialog((Function0)this.triggerSetup, (Function0)this.updateState); } }
    public MainActivityContextInvoker(int index,Object triggerSetup,Object updateState) { this.index=index;this.triggerSetup=triggerSetup; this.updateState=updateState; }
}
