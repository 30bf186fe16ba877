/*
 * Wraps one of thirty ModeOnePid decodeDouble functions as a Function1 from byte array to Double,
 * choosing the function by an int given at construction. It mirrors PidAltDoubleInvoker case for
 * case but calls the decodeDouble family, so the two must not be swapped when a decoder index is
 * reused. Each call casts the argument, decodes it, and returns the value through Double.valueOf
 * as an Object.
 */
package app.pid.dispatch;

import com.jalrirel.android.livedata.internal.ModeOnePid;

import kotlin.jvm.functions.Function1;

public final class PidDoubleInvoker implements Function1 {
    /**
     * 0–28 map to decodeDouble0 through decodeDouble28 with the same number; every other int,
     * including negatives, maps to decodeDouble29.
     */
    public final int switching_field;

    /**
     * Keeps the raw index with no check; the switch in invoke alone decides what it means.
     */
    public PidDoubleInvoker(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: an instance made with 15 casts p0 to byte[], calls decodeDouble15 on it and
        // returns the result as a Double. Passing anything other than a byte[] fails at the cast
        // with a ClassCastException.
        switch (this.switching_field) {
            case 0:
                return Double.valueOf(ModeOnePid.decodeDouble0((byte[]) p0));
                case 1:
                return Double.valueOf(ModeOnePid.decodeDouble1((byte[]) p0));
                case 2:
                return Double.valueOf(ModeOnePid.decodeDouble2((byte[]) p0));
                case 3:
                return Double.valueOf(ModeOnePid.decodeDouble3((byte[]) p0));
                case 4:
                return Double.valueOf(ModeOnePid.decodeDouble4((byte[]) p0));
                case 5:
                return Double.valueOf(ModeOnePid.decodeDouble5((byte[]) p0));
                case 6:
                return Double.valueOf(ModeOnePid.decodeDouble6((byte[]) p0));
                case 7:
                return Double.valueOf(ModeOnePid.decodeDouble7((byte[]) p0));
                case 8:
                return Double.valueOf(ModeOnePid.decodeDouble8((byte[]) p0));
                case 9:
                return Double.valueOf(ModeOnePid.decodeDouble9((byte[]) p0));
                case 10:
                return Double.valueOf(ModeOnePid.decodeDouble10((byte[]) p0));
                case 11:
                return Double.valueOf(ModeOnePid.decodeDouble11((byte[]) p0));
                case 12:
                return Double.valueOf(ModeOnePid.decodeDouble12((byte[]) p0));
                case 13:
                return Double.valueOf(ModeOnePid.decodeDouble13((byte[]) p0));
                case 14:
                return Double.valueOf(ModeOnePid.decodeDouble14((byte[]) p0));
                case 15:
                return Double.valueOf(ModeOnePid.decodeDouble15((byte[]) p0));
                case 16:
                return Double.valueOf(ModeOnePid.decodeDouble16((byte[]) p0));
                case 17:
                return Double.valueOf(ModeOnePid.decodeDouble17((byte[]) p0));
                case 18:
                return Double.valueOf(ModeOnePid.decodeDouble18((byte[]) p0));
                case 19:
                return Double.valueOf(ModeOnePid.decodeDouble19((byte[]) p0));
                case 20:
                return Double.valueOf(ModeOnePid.decodeDouble20((byte[]) p0));
                case 21:
                return Double.valueOf(ModeOnePid.decodeDouble21((byte[]) p0));
                case 22:
                return Double.valueOf(ModeOnePid.decodeDouble22((byte[]) p0));
                case 23:
                return Double.valueOf(ModeOnePid.decodeDouble23((byte[]) p0));
                case 24:
                return Double.valueOf(ModeOnePid.decodeDouble24((byte[]) p0));
                case 25:
                return Double.valueOf(ModeOnePid.decodeDouble25((byte[]) p0));
                case 26:
                return Double.valueOf(ModeOnePid.decodeDouble26((byte[]) p0));
                case 27:
                return Double.valueOf(ModeOnePid.decodeDouble27((byte[]) p0));
                case 28:
                return Double.valueOf(ModeOnePid.decodeDouble28((byte[]) p0));
                // Catches index 29 and every unmatched value alike, so a mistaken selector still
                // decodes through decodeDouble29 instead of failing.
                default:
                return Double.valueOf(ModeOnePid.decodeDouble29((byte[]) p0));
        }
    }
}
