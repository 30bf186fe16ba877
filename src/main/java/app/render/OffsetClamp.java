/*
 * Subtracts f from both floats packed in a long's high and low 32 bits, floors each at zero and
 * repacks them.
 */
package app.render;

import app.graphics.SharedHolder;

public abstract class OffsetClamp {
    public static SharedHolder sharedRef;

    /**
     * For example, halves 10.0 and 3.0 with f of 5.0 give 5.0 and 0.0.
     */
    public static final long clampedDelta(float f, long j) {
        float fMax = Math.max(0.0f, Float.intBitsToFloat((int) (j >> 32)) - f);
        float fMax2 = Math.max(0.0f, Float.intBitsToFloat((int) (j & 4294967295L)) - f);
        return (((long) Float.floatToRawIntBits(fMax)) << 32) | (Float.floatToRawIntBits(fMax2) & 4294967295L);
    }
}
