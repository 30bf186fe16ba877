package com.jalrirel.android.livedata.internal.pages;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.livedata.internal.FavoriteGaugesSet;

import java.util.ArrayList;

public final class FavoriteGaugesThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final java.lang.Object state;
    public final java.lang.Object viewModel;

    public FavoriteGaugesThunk(final int to, final java.lang.Object state, final java.lang.Object viewModel) {
        this.kind = to;
        this.state = state;
        this.viewModel = viewModel;
    }
    @Override
    public final java.lang.Object invoke() {
        // Despite the field names, kind 0 reads state as a Function1 and viewModel as a
        // FavoriteGaugesSet. Any other kind reads an ArrayList and a MutableState.
        switch (this.kind) {
            case 0:
                return LiveDataPageKt$LiveDataPage$5$1.selectFavoriteSet((kotlin.jvm.functions.Function1)this.state, (FavoriteGaugesSet)this.viewModel);
            default:
                return LiveDataPageKt$LiveDataPage$5$1.replaceGauges((ArrayList)this.state, (MutableState)this.viewModel);
        }
    }
}
