/*
 * Adapts one activity into a one-argument Kotlin callback: 0 tracks a rating, 1 requests a rating
 * with a Function0 argument, and any other id tracks loading with an Integer.
 */
package com.jalrirel.android.livedata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LiveDataOnCreateFunction1 implements Function1 {
    public final int $id;
    public final LiveDataActivity activity;

    public LiveDataOnCreateFunction1(LiveDataActivity liveDataActivity, int i) {
        this.$id = i;
        this.activity = liveDataActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                // Unboxing here throws NullPointerException for null and ClassCastException for a
                // non-Integer argument.
                int intValue = (Integer) obj;
                return LiveDataActivity$onCreate$1.trackRating(this.activity, intValue);
            case 1:
                // The argument must be a Function0, or the cast throws ClassCastException.
                Function0 onRequestReview = (Function0) obj;
                return LiveDataActivity$onCreate$1.requestRating(this.activity, onRequestReview);
            default:
                int intValue2 = (Integer) obj;
                return LiveDataActivity$onCreate$1.trackLoaded(this.activity, intValue2);
        }
    }
}
