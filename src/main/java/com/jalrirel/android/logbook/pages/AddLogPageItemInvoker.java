/*
 * Function0 holding one AskReviewState and an index. invoke passes the state to one of three
 * clearFocus helpers, each on a different nested lambda class.
 */
package com.jalrirel.android.logbook.pages;

import focus.AskReviewState;

import kotlin.jvm.functions.Function0;

// Runs the focus-clearing lambda selected by index.
public final class AddLogPageItemInvoker implements Function0 {
    public final int index;
    public final AskReviewState item;
    @Override
    public final Object invoke() {
        // Indexes 0 and 1 are explicit; any other value reaches the third helper.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1$3$1$1$1.clearFocus(this.item);
 case 1: return AddLogPageKt$AddLogPage$5$1$4$1$1.clearFocus(this.item);
 default: return AddLogPageKt$AddLogPage$5$1$7$1.clearFocus(this.item); } }
    public AddLogPageItemInvoker(AskReviewState item, int index) { this.item=item; this.index=index; }
}
