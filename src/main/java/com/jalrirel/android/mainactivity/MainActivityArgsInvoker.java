/*
 * Function1 that holds only an index and captures no other state. invoke forwards its single
 * argument to one of twelve MainActivity helpers for navigation arguments, event argument builders
 * or transition specs. Because nothing else is captured, two instances with the same index behave
 * identically.
 */
package com.jalrirel.android.mainactivity;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;

import androidx.navigation.NavArgumentBuilder;

import animation.TransitionContext;

import kotlin.jvm.functions.Function1;

// Passes the received builder or scope to the MainActivity lambda selected by index.
public final class MainActivityArgsInvoker implements Function1 {
    public final int index;
    @Override
    public final Object invoke(Object p0) {
        // Indexes 0–2, 8 and 9 expect an NavArgumentBuilder; 3, 10 and above expect a
        // PrimitiveArgsBuilder; 4–7 expect a TransitionContext. A mismatch throws
        // ClassCastException.
        switch(this.index) { case 0: return MainActivity$onCreate$2.applyUserIdNavArgumentType((NavArgumentBuilder) p0);
 case 1: return MainActivity$onCreate$2.applyCacheIdNavArgumentType((NavArgumentBuilder) p0);
 case 2: return MainActivity$onCreate$2.applyStringNavArgumentType((NavArgumentBuilder) p0);
 case 3: return MainActivity$onCreate$2$5$1$4$5$1$1.onTrackEventBuilder((PrimitiveArgsBuilder) p0);
 // Cases 4–7 all come from the same nested class as exit, slide exit, enter and slide enter, and
 // each receives the TransitionContext unchanged.
 case 4: return MainActivity$onCreate$2$5$1$4$5$1$3.createExitSpec((TransitionContext) p0);
 case 5: return MainActivity$onCreate$2$5$1$4$5$1$3.createSlideExitSpec((TransitionContext) p0);
 case 6: return MainActivity$onCreate$2$5$1$4$5$1$3.createEnterSpec((TransitionContext) p0);
 case 7: return MainActivity$onCreate$2$5$1$4$5$1$3.createSlideEnterSpec((TransitionContext) p0);
 case 8: return MainActivity$onCreate$2$5$1$4$5$1$3.configureVinArgument((NavArgumentBuilder) p0);
 case 9: return MainActivity$onCreate$2$5$1$4$5$1$3.configureErrorArgument((NavArgumentBuilder) p0);
 case 10: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$6.ignoreUpdateEventArgs((PrimitiveArgsBuilder) p0);
 // The default branch serves index 11 and also any value outside 0–10, negatives included.
 default: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$6.ignoreMaybeLaterEventArgs((PrimitiveArgsBuilder) p0); } }
    /**
     * The index is stored without a range check.
     */
    public MainActivityArgsInvoker(int index) { this.index=index; }
}
