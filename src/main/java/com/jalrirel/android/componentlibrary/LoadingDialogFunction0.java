/*
 * Stateless Function0 that forwards each call to the loading dialog's dismiss handler and returns
 * its result.
 */
package com.jalrirel.android.componentlibrary;

import kotlin.jvm.functions.Function0;

public final class LoadingDialogFunction0 implements Function0<Object>
{
    public LoadingDialogFunction0() {
    }

    @Override
    public final Object invoke() {
        return SharedComponentsKt$LoadingDialog$1.invoke$onDismiss();
    }
}
