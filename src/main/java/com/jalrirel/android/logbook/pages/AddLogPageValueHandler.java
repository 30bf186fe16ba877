/*
 * Function1 that routes its argument to one of five AddLogPage helpers. page is typed as Object so
 * the one field can carry either a ComposeScope or an AskReviewState, depending on the index.
 */
package com.jalrirel.android.logbook.pages;

import compose.ComposeScope;

import focus.AskReviewState;

import input.AskReviewInput;

import kotlin.jvm.functions.Function1;

// Passes the received value to the AddLogPage lambda selected by index.
public final class AddLogPageValueHandler implements Function1 {
    public final int index;
    public final Object page;
    @Override
    public final Object invoke(Object p0) {
        // Indexes 0–3 cast page to ComposeScope, with p0 cast to Long for 0 and to String for 1–3.
        // Any other index casts page to AskReviewState and p0 to AskReviewInput.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1.setDate((ComposeScope)this.page, (Long)p0);
 case 1: return AddLogPageKt$AddLogPage$5$1$3$1$1$1.updateServices((ComposeScope)this.page, (String)p0);
 case 2: return AddLogPageKt$AddLogPage$5$1$4$1$1.setOtherType((ComposeScope)this.page, (String)p0);
 case 3: return AddLogPageKt$AddLogPage$5$1$7$1.setNotes((ComposeScope)this.page, (String)p0);
 default: return AddLogPageKt$AddLogPage$2$1.clearFocusOnPointer((AskReviewState)this.page, (AskReviewInput)p0); } }
    /**
     * The index comes first here, unlike the other AddLogPage invokers that take an index.
     */
    public AddLogPageValueHandler(int index, Object page) { this.index=index; this.page=page; }
}
