/*
 * Function0 holding an OnBackPressedDispatcher that passes it, on each invoke, to the back-press
 * handler of one page selected by kind. It returns that handler's result.
 */
package com.jalrirel.android.diagnosticreport.internal.pages;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class AdditionalInfoPageSupplier implements Function0 {
    public final int kind;
    public final OnBackPressedDispatcher scope;

    public AdditionalInfoPageSupplier(OnBackPressedDispatcher scope, int i) {
        this.kind = i;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        OnBackPressedDispatcher scope = this.scope;
        // Kind 0 maps to the confirmed-fix additional-info page, 1 to the diagnostic report page,
        // 2 to the issue-selected page and 3 to the loading-failed page. Kind 4 and any other
        // value go to the loading page.
        switch (i) {
            case 0:
                return ConfirmedFixAdditionalInfoPageKt$ConfirmedFixAdditionalInfoPage$3.handleBackPressed(scope);
            case 1:
                return DiagnosticReportPageKt$DiagnosticReportPage$2.backPress(scope);
            case 2:
                return IssueSelectedPageKt$IssueSelectedPage$3.dismissOnBackPressed(scope);
            case 3:
                return LoadingFailedPageKt$LoadingFailedPage$1.backPress(scope);
            default:
                return LoadingPageKt$LoadingPage$1.backPress(scope);
        }
    }
}
