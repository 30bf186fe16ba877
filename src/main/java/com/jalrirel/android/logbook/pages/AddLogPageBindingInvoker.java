/*
 * Function0 that, on invoke, hands its single stored ComposeScope to one of nine AddLogPage
 * helpers picked by index, covering dialog shows and dismissals, image clearing and image reset.
 */
package com.jalrirel.android.logbook.pages;

import compose.ComposeScope;

import kotlin.jvm.functions.Function0;

// Runs the AddLogPage lambda selected by index with the page state.
public final class AddLogPageBindingInvoker implements Function0 {
    public final int index;
    public final ComposeScope page;
    @Override
    public final Object invoke() {
        // Indexes 0–7 each map to one helper. Any value outside them, including 8 or a negative
        // number, falls to resetImage.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$3.showDataLossDialog(this.page);
 case 1: return AddLogPageKt$AddLogPage$5$1.dismissDateDialog(this.page);
 case 2: return AddLogPageKt$AddLogPage$5$1.dismissLogTypeDialog(this.page);
 case 3: return AddLogPageKt$AddLogPage$5$1.dismissConfirmDeleteDialog(this.page);
 case 4: return AddLogPageKt$AddLogPage$5$1.dismissDataLossDialog(this.page);
 case 5: return AddLogPageKt$AddLogPage$5$1$12.clearImage(this.page);
 case 6: return AddLogPageKt$AddLogPage$5$1$21.hideConfirmDeleteDialog(this.page);
 case 7: return AddLogPageKt$AddLogPage$5$1$24.hideDataLossDialog(this.page);
 default: return AddLogPageKt$AddLogPage$5$1$9.resetImage(this.page); } }
    /**
     * No range check is made here, so the index only matters when invoke runs.
     */
    public AddLogPageBindingInvoker(ComposeScope page, int index) { this.page=page; this.index=index; }
}
