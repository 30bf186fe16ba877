/*
 * Function0 whose two constructors fix index at 0 or 1, so callers never pass an index. invoke
 * then reads item and layout as different types in each case.
 */
package com.jalrirel.android.logbook.pages;

import compose.ComposeScope;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import focus.AskReviewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// The constructor used decides which AddLogPage lambda runs.
public final class AddLogPageLogInvoker implements Function0 {
    public final int index;
    public final Object item;
    public final Object layout;
    public final ComposeScope page;
    @Override
    public final Object invoke() {
        // Case 0 casts item to LogbookItem.Log and layout to Function1. Case 1 casts item to
        // AskReviewState and layout to ComposeScope, which matches what each constructor stored.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1$22.confirmDeleteLog((LogbookItem.Log) this.item, (Function1) this.layout, 
                                        this.page);
 default: return AddLogPageKt$AddLogPage$5$1$6$1.clearFocusAndValidateCost((AskReviewState)this.item,this.page, (ComposeScope) this.layout); } }
    /**
     * The Function1 parameter is stored in layout, not item, because item holds the log.
     */
    public AddLogPageLogInvoker(LogbookItem.Log log, Function1 item,ComposeScope page) { this.index=0; this.item=log; this.layout=item;this.page=page; }
    public AddLogPageLogInvoker(AskReviewState item,ComposeScope page,ComposeScope layout) { this.index=1; this.item=item;this.page=page;this.layout=layout; }
}
