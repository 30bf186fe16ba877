/*
 * Function0 that, when invoked with no arguments, dispatches to one of three AddLogPage static
 * helpers and passes them its stored item and page.
 */
package com.jalrirel.android.logbook.pages;

import compose.ComposeScope;

import focus.AskReviewState;

import kotlin.jvm.functions.Function0;

// Runs the AddLogPage lambda selected by index with an extra argument and the page state.
public final class AddLogPageArgInvoker implements Function0 {
    public final int index;
    public final Object item;
    public final ComposeScope page;
    @Override
    public final Object invoke() {
        // item is cast per case: AskReviewState for 0 and 1, and Function0 for any other index. A
        // wrong type throws ClassCastException when invoke runs, not at construction.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1.openLogTypeDialog((AskReviewState)this.item, this.page);
 case 1: return AddLogPageKt$AddLogPage$5$1$5.clearFocusAndShowDateDialog((AskReviewState)this.item, this.page);
 default: return AddLogPageKt$AddLogPage$5$1$25.confirmDataLossExit((Function0)this.item, this.page); } }
    public AddLogPageArgInvoker(Object item,ComposeScope page, int index) { this.item=item;this.page=page; this.index=index; }
}
