/*
 * Function1 that forwards its received argument, together with two stored ComposeScope values, to
 * one of two AddLogPage helpers.
 */
package com.jalrirel.android.logbook.pages;

import compose.ComposeScope;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import kotlin.jvm.functions.Function1;

// Passes the received value to the AddLogPage lambda selected by index.
public final class AddLogPageTypeHandler implements Function1 {
    public final int index;
    public final ComposeScope page;
    public final ComposeScope other;
    @Override
    public final Object invoke(Object p0) {
        // p0 must be a LogbookItem.Log.Type for index 0 and a String for any other index, or the
        // cast throws ClassCastException. page and other are passed in the same order to both
        // helpers.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1.selectLogType(this.page, this.other, 
                                        (LogbookItem.Log.Type) p0);
 default: return AddLogPageKt$AddLogPage$5$1$6$1.setCostInput(this.page, this.other, (String)p0); } }
    public AddLogPageTypeHandler(ComposeScope page,ComposeScope other, int index) { this.page=page;this.other=other; this.index=index; }
}
