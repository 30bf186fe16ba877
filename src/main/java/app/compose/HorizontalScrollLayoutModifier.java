/*
 * Measure policy that lets its content be measured wider than the incoming maximum width while
 * reporting at most that width. measure checks whether the content fits, measures it with an
 * unbounded maximum width when it does not, and hands the placeable to a PlacementAction together
 * with this policy and its scroller position. equals, hashCode and toString use all four
 * constructor values, so two policies built from equal inputs compare equal.
 */
package app.compose;

import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function0;

public final class HorizontalScrollLayoutModifier implements MeasurePolicy {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final Function0 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(
            ScrollerPosition scrollerPosition,
            int cursorOffset,
            TransformedText transformedText,
            Function0 function0) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = function0;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        long lhs;
        // Content whose widest intrinsic size is below the maximum width fits, so the incoming
        // constraints are used unchanged. Otherwise the maximum width is lifted to
        // Integer.MAX_VALUE so the content keeps its full width. In both cases lhs keeps the
        // original constraints.
        if (measurable.maxIntrinsicWidth(Constraints.getMaxHeight(j)) < Constraints.getMaxWidth(j)) {
            lhs = j;
        } else {
            lhs = j;
            j = Constraints.copy(lhs, 0, Integer.MAX_VALUE, 0, 0, 13);
        }

        Placeable placeable = measurable.measure(j);
        // The reported width is capped at the original maximum: content 800 wide in a 300-wide
        // slot yields a 300-wide layout holding an 800-wide placeable.
        int min = Math.min(placeable.width, Constraints.getMaxWidth(lhs));
        int height = placeable.height;

        PlacementAction block = new PlacementAction(
                min,
                0,
                measureScope,
                this,
                placeable
        );

        return measureScope.layout(min, height, kotlin.collections.MapsKt.emptyMap(), block);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HorizontalScrollLayoutModifier)) return false;
        HorizontalScrollLayoutModifier o = (HorizontalScrollLayoutModifier) other;
        if (!Intrinsics.areEqual(this.scrollerPosition, o.scrollerPosition)) return false;
        if (this.cursorOffset != o.cursorOffset) return false;
        if (!Intrinsics.areEqual(this.transformedText, o.transformedText)) return false;
        return Intrinsics.areEqual(this.textLayoutResultProvider, o.textLayoutResultProvider);
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination, computed as ((position*31 + offset)*31 + text)*31 +
        // provider, matching the fields compared in equals.
        int a = ((this.scrollerPosition.hashCode() * 31 + Integer.hashCode(this.cursorOffset)) * 31) + this.transformedText.hashCode();
        return this.textLayoutResultProvider.hashCode() + (a * 31);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition
                + ", cursorOffset=" + this.cursorOffset
                + ", transformedText=" + this.transformedText
                + ", textLayoutResultProvider=" + this.textLayoutResultProvider
                + ")";
    }
}
