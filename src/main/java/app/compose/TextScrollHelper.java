/*
 * Converts and clamps positions packed into a long, with x in the high 32 bits and y in the low 32
 * bits as float bits. clampToBounds keeps a point inside the box the end anchor reports for the
 * start anchor. adjustToStart and adjustToEnd map points between the two anchors. The two query
 * methods combine these steps before asking the text layout for an offset or a line. startAnchor
 * begins as null, and while it is null or either anchor is detached the conversions return their
 * input unchanged.
 */
package app.compose;

import app.geometry.DelegatingResult;
import app.layout.ScrollAnchor;
import app.text.LayoutBounds;

public final class TextScrollHelper {

    public final LayoutBounds textLayout;
    public ScrollAnchor startAnchor;
    public ScrollAnchor endAnchor;

    public TextScrollHelper(LayoutBounds layoutBounds, ScrollAnchor scrollAnchor) {
        this.textLayout = layoutBounds;
        this.startAnchor = null;
        this.endAnchor = scrollAnchor;
    }

    /**
     * Without an attached start anchor, or without an end anchor, the box stays
     * DelegatingResult.EMPTY.
     */
    public final long clampToBounds(long v) {
        DelegatingResult resolved = DelegatingResult.EMPTY;
        ScrollAnchor start = this.startAnchor;
        if (start != null) {
            DelegatingResult result;
            if (start.isAttached()) {
                ScrollAnchor end = this.endAnchor;
                if (end != null) {
                    result = end.localBoundingBoxOf(start, true);
                } else {
                    result = null;
                }
            } else {
                result = resolved;
            }

            if (result != null) {
                resolved = result;
            }
        }

        // Each axis is clamped separately: with a box from 0 to 100 across and 0 to 50 down, the
        // point (150, -5) becomes (100, 0).
        float x = Float.intBitsToFloat((int) (v >> 32));
        float left = resolved.left;
        float xClamped = !(x < left) ? (Float.intBitsToFloat((int) (v >> 32)) > resolved.right ? resolved.right : Float.intBitsToFloat((int) (v >> 32))) : left;

        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL));
        float top = resolved.top;
        float yClamped = !(y < top) ? (Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) > resolved.bottom ? resolved.bottom : Float.intBitsToFloat((int) (v & 0xFFFFFFFFL))) : top;

        long floatToIntBits = (long) Float.floatToRawIntBits(xClamped);
        long floatToIntBitsLow = Float.floatToRawIntBits(yClamped);

        // The low half is masked so that a negative y, whose int bits sign-extend, cannot
        // overwrite the x bits in the high half.
        return (floatToIntBits << 32) | (floatToIntBitsLow & 0xFFFFFFFFL);
    }

    /**
     * Clamping is optional here, though isWithinBounds always applies it; the point is then moved
     * into the start anchor's space before the layout lookup.
     */
    public final int getOffsetForPosition(long v, boolean z) {
        long adjusted = adjustToStart(z ? clampToBounds(v) : v);
        return textLayout.paragraphs.getOffsetForPosition(adjusted);
    }

    public final boolean isWithinBounds(long v) {
        long u = adjustToStart(clampToBounds(v));

        float yFloat = Float.intBitsToFloat((int) (u & 0xFFFFFFFFL));
        LayoutBounds bounds = this.textLayout;
        int line = bounds.paragraphs.getLineForVerticalPosition(yFloat);

        float xFloat = Float.intBitsToFloat((int) (u >> 32));

        // The point counts as inside only if x falls within the horizontal extent of the line
        // found at its y: on a line spanning 10 to 200, x 250 gives false.
        return xFloat >= bounds.getLineLeft(line) && Float.intBitsToFloat((int) (u >> 32)) <= bounds.getLineRight(line);
    }

    /**
     * The start anchor maps the point relative to the end anchor only when both are attached;
     * otherwise v is returned as is.
     */
    public final long adjustToStart(long v) {
        ScrollAnchor start = this.startAnchor;
        if (start != null) {
            ScrollAnchor result1 = null;
            if (start.isAttached()) {
                result1 = start;
            }

            if (result1 != null) {
                ScrollAnchor segmentAnchor = this.endAnchor;
                if (segmentAnchor != null) {
                    ScrollAnchor result2 = null;
                    if (segmentAnchor.isAttached()) {
                        result2 = segmentAnchor;
                    }

                    if (result2 != null) {
                        ScrollAnchor target = result2;
                        return result1.localPositionOf(target, v);
                    }
                }
            }
        }

        return v;
    }

    /**
     * Mirror of adjustToStart: the end anchor maps the point relative to the start anchor, under
     * the same attachment checks.
     */
    public final long adjustToEnd(long v) {
        ScrollAnchor start = this.startAnchor;
        if (start != null) {
            ScrollAnchor result1 = null;
            if (start.isAttached()) {
                result1 = start;
            }

            if (result1 == null) {
                return v;
            }

            ScrollAnchor segmentAnchor = this.endAnchor;
            if (segmentAnchor == null) {
                return v;
            }

            ScrollAnchor result2 = null;
            if (segmentAnchor.isAttached()) {
                result2 = segmentAnchor;
            }

            if (result2 == null) {
                return v;
            }

            ScrollAnchor target = result2;
            return target.localPositionOf(result1, v);
        }

        return v;
    }
}
