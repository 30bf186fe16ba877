/*
 * Builds lazy list content for one of two gauge pages. invoke receives the list scope and hands
 * it, with the four captured values, to that page's list builder. Kind, fixed at construction,
 * decides which builder runs and how the three Object fields are cast. The MutableState field goes
 * to both builders as is.
 */
package com.jalrirel.android.livedata.internal.pages;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.jalrirel.android.componentlibrary.search.SearchBarViewModel;

import java.util.List;

public final class GaugePageSearchHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final java.lang.Object source;
    public final java.lang.Object handler;
    public final java.lang.Object viewState;
    public final MutableState state;

    /**
     * The argument order is source, viewState, handler, state, kind, so viewState comes before
     * handler here even though the fields declare handler first.
     */
    public GaugePageSearchHandler(final java.lang.Object source, final java.lang.Object viewState, final java.lang.Object handler, final MutableState state, final int to) {
        this.kind = to;
        this.source = source;
        this.viewState = viewState;
        this.handler = handler;
        this.state = state;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object arg) {
        // Kind 0 casts source to SearchBarViewModel. Every other kind casts source to a List and
        // both other fields to Function1. The argument is always a androidx.compose.foundation.lazy.LazyListScope.
        switch (this.kind) {
            case 0:
                // Kind 0 also needs viewState to be a State and handler a SnapshotStateList.
                return AddGaugePageKt$AddGaugePage$3.populateLazyList((SearchBarViewModel)this.source, (State)this.viewState, (SnapshotStateList)this.handler, this.state, (androidx.compose.foundation.lazy.LazyListScope)arg);
            default:
                return EditGaugesPageKt$EditGaugesPage$4.buildGaugeList((List)this.source, (kotlin.jvm.functions.Function1)this.viewState, (kotlin.jvm.functions.Function1)this.handler, this.state, (androidx.compose.foundation.lazy.LazyListScope)arg);
        }
    }
}
