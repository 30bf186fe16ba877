/*
 * Implements one Function1 lambda class whose kind picks a layout placement, a chart shader
 * drawing, or a read observer for derived state. The fields target, scope, extra and offset hold
 * values captured at construction and are cast in invoke to the types each kind expects, so a
 * mismatched kind fails with ClassCastException. Kinds 0 and 1 first pass the caret rectangle to a
 * text field's scroller and then place the content shifted against the scroller's value; the
 * default branch, reached through the four-argument constructor's kind 4, places row children.
 */
package app.compose;

import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.VerticalScrollLayoutModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Object extra;
    public final int kind;

    /**
     * Meaning depends on kind: passed to the scroller call for kinds 0 and 1, the far-square
     * position for 2, the level base for 3, and the cross-axis size for row placement.
     */
    public final int offset;

    public final Object scope;
    public final Object target;

    /**
     * Takes offset first and kind second, unlike the field order; the Object arguments are stored
     * as given.
     */
    public PlacementAction(int offset, int kind, Object target, Object scope, Object extra) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.scope = scope;
        this.extra = extra;
        this.offset = offset;
    }

    /**
     * positions must hold at least one entry per placeable, since placement indexes it in step
     * with the array.
     */
    public PlacementAction(androidx.compose.ui.layout.Placeable[] placeables, androidx.compose.foundation.layout.RowMeasurePolicy measurePolicy, int offset, int[] positions) {
        super(1);
        this.kind = 4;
        this.target = placeables;
        this.scope = measurePolicy;
        this.offset = offset;
        this.extra = positions;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Horizontal text scrolling: the RTL flag from the layout direction goes into the
            // caret rectangle, and the content moves only along x.
            case 0: {
                androidx.compose.ui.layout.Placeable.PlacementScope layoutResult = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                androidx.compose.ui.layout.Placeable placeable = (androidx.compose.ui.layout.Placeable) this.extra;
                androidx.compose.ui.layout.IntrinsicMeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) this.target;
                HorizontalScrollLayoutModifier layoutModifier = (HorizontalScrollLayoutModifier) this.scope;
                int cursorOffset = layoutModifier.cursorOffset;
                TextFieldScrollerPosition scrollerPosition = layoutModifier.scrollerPosition;
                androidx.compose.ui.text.input.TransformedText transformedText = layoutModifier.transformedText;
                TextLayoutResultProxy layoutProxy = (TextLayoutResultProxy) layoutModifier.textLayoutResultProvider.invoke();
                androidx.compose.ui.geometry.Rect caretRect = TextFieldScrollKt.m(measureScope, cursorOffset, transformedText, layoutProxy != null ? layoutProxy.a : null,
                        measureScope.getLayoutDirection() == androidx.compose.ui.unit.LayoutDirection.Rtl, placeable.getWidth());
                scrollerPosition.a(androidx.compose.foundation.gestures.Orientation.Horizontal, caretRect, this.offset, placeable.getWidth());
                // The shift is the negated scroll value rounded to a whole pixel; a value of 12.6
                // places the content at x = -13.
                layoutResult.placeRelative(placeable, Math.round(-scrollerPosition.a.i()), 0, 0.0F);
                return Unit.INSTANCE;
            }
            // Vertical counterpart: the RTL flag is always false, the caret rectangle still uses
            // the placeable's width, and the scroller gets the height; a value of 7.5 gives y =
            // round(-7.5) = -7.
            case 1: {
                androidx.compose.ui.layout.Placeable.PlacementScope layout2 = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                androidx.compose.ui.layout.Placeable placeable = (androidx.compose.ui.layout.Placeable) this.extra;
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) this.target;
                VerticalScrollLayoutModifier layoutModifier = (VerticalScrollLayoutModifier) this.scope;
                int cursorOffset = layoutModifier.b;
                TextFieldScrollerPosition scrollerPosition = layoutModifier.a;
                androidx.compose.ui.text.input.TransformedText transformedText = layoutModifier.c;
                TextLayoutResultProxy layoutProxy = (TextLayoutResultProxy) layoutModifier.d.invoke();
                androidx.compose.ui.geometry.Rect caretRect2 = TextFieldScrollKt.m(measureScope, cursorOffset, transformedText, layoutProxy != null ? layoutProxy.a : null, false, placeable.getWidth());
                scrollerPosition.a(androidx.compose.foundation.gestures.Orientation.Vertical, caretRect2, this.offset, placeable.getHeight());
                layout2.placeRelative(placeable, 0, Math.round(-scrollerPosition.a.i()), 0.0F);
                return Unit.INSTANCE;
            }
            case 2: {
                com.patrykandpatrick.vico.core.context.DrawContext canvas = (com.patrykandpatrick.vico.core.context.DrawContext) this.extra;
                com.patrykandpatrick.vico.core.context.DrawContext it = (com.patrykandpatrick.vico.core.context.DrawContext) obj;
                com.patrykandpatrick.vico.core.context.DrawContext owner = (com.patrykandpatrick.vico.core.context.DrawContext) this.scope;
                // Fails at once when the argument is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                com.patrykandpatrick.vico.core.component.shape.shader.ComponentShader shape = (com.patrykandpatrick.vico.core.component.shape.shader.ComponentShader) this.target;
                boolean framed = shape.checkeredArrangement;
                float size = shape.componentSizeDp;
                // Framed draws five squares with sides of getPixels(size): four at start/far corners and
                // one at (half, half). With getPixels(size) = 10 and offset = 100, the corners start at -5
                // and 95 and the fifth starts at 5.
                if (framed) {
                    com.patrykandpatrick.vico.core.context.MeasureContext measure = owner;
                    float half = measure.getPixels(size) / 2;
                    com.patrykandpatrick.vico.core.component.Component painter = shape.component;
                    float start = -half;
                    float startEnd = measure.getPixels(size) + start;
                    painter.draw(canvas, start, start, startEnd, startEnd, 1.0F);
                    float far = this.offset - half;
                    float extent = measure.getPixels(size);
                    painter.draw(canvas, start, far, start + extent, far + extent, 1.0F);
                    float extent2 = measure.getPixels(size);
                    painter.draw(canvas, far, start, far + extent2, start + extent2, 1.0F);
                    float farEnd = measure.getPixels(size) + far;
                    painter.draw(canvas, far, far, farEnd, farEnd, 1.0F);
                    float centerEnd = measure.getPixels(size) + half;
                    painter.draw(canvas, half, half, centerEnd, centerEnd, 1.0F);
                } else {
                    com.patrykandpatrick.vico.core.component.Component painter = shape.component;
                    com.patrykandpatrick.vico.core.context.MeasureContext measure = owner;
                    // Without framing, a single square of side getPixels(size) is drawn from the
                    // origin and offset is not used.
                    painter.draw(canvas, 0.0F, 0.0F, measure.getPixels(size), measure.getPixels(size), 1.0F);
                }
                return Unit.INSTANCE;
            }
            // Read observer for a derived state calculation: a read of the derived state itself is
            // rejected, and each other state object read gets the smallest level seen for it
            // recorded in extra.
            case 3:
                if (obj == (androidx.compose.runtime.DerivedSnapshotState) this.target) {
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                }
                if (obj instanceof androidx.compose.runtime.snapshots.StateObjectImpl) {
                    int currentLevel = ((androidx.compose.runtime.internal.IntRef) this.scope).getElement();
                    androidx.collection.MutableObjectIntMap readLevels = (androidx.collection.MutableObjectIntMap) this.extra;
                    // Levels are relative to offset; an IntRef element of 5 with offset 3 gives
                    // level 2.
                    int level = currentLevel - this.offset;
                    int index = readLevels.d(obj);
                    // When d(obj) is negative the comparison uses Integer.MAX_VALUE, so the new
                    // level is stored as is; otherwise the smaller of c[index] and the new level
                    // is written, so a stored 1 and a new 2 keep 1.
                    readLevels.h(Math.min(level, index >= 0 ? readLevels.c[index] : Integer.MAX_VALUE), obj);
                }
                return Unit.INSTANCE;
            // Row placement: each child goes at its precomputed x from positions and at a y
            // aligned within a cross-axis size of offset.
            default: {
                androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                androidx.compose.ui.layout.Placeable[] placeables = (androidx.compose.ui.layout.Placeable[]) this.target;
                androidx.compose.foundation.layout.RowMeasurePolicy measurePolicy = (androidx.compose.foundation.layout.RowMeasurePolicy) this.scope;
                int[] positions = (int[]) this.extra;

                int i5 = 0;
                for (androidx.compose.ui.layout.Placeable currentPlaceable : placeables) {
                    int nextIndex = i5 + 1;
                    // A null entry in the array fails here before it is used.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentPlaceable);

                    Object parentData = currentPlaceable.getParentData();
                    boolean isRowColumnData = parentData instanceof androidx.compose.foundation.layout.RowColumnParentData;
                    androidx.compose.foundation.layout.CrossAxisAlignment crossAlignment = null;
                    androidx.compose.foundation.layout.RowColumnParentData rowColumnData;
                    if (isRowColumnData) {
                        rowColumnData = (androidx.compose.foundation.layout.RowColumnParentData) parentData;
                    } else {
                        rowColumnData = null;
                    }
                    if (rowColumnData != null) {
                        crossAlignment = rowColumnData.c;
                    }
                    int height = this.offset;
                    // A child's own CrossAxisAlignment takes precedence; otherwise the policy's
                    // b.a receives 0 and the free space. With offset 50 and a child 30 tall, the
                    // free space passed is 20.
                    int v = crossAlignment != null
                            ? crossAlignment.d(height - currentPlaceable.getHeight(), androidx.compose.ui.unit.LayoutDirection.Ltr)
                            : measurePolicy.b.a(0, height - currentPlaceable.getHeight());
                    placementScope.place(currentPlaceable, positions[i5], v, 0.0F);
                    i5 = nextIndex;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
