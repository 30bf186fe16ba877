/*
 * Turns a raw byte array into a Double by handing it to one of thirty ModeOnePid decoders, the one
 * chosen by an int fixed at construction. As a Function1, it can be stored wherever a one-argument
 * lambda is expected. A caller therefore builds one instance per decoder index and reuses it for
 * every byte array. The decoder's result passes through Double.valueOf so that invoke can return
 * it as an Object.
 */
package app.pid.dispatch;

import com.jalrirel.android.livedata.internal.ModeOnePid;

import kotlin.jvm.functions.Function1;

public final class PidAltDoubleInvoker implements Function1 {
    /**
     * Decoder index: 0–28 pick decodeAltDouble0 to decodeAltDouble28 by matching number, and any
     * other value, negative or above 28, picks decodeAltDouble29.
     */
    public final int switching_field;

    /**
     * The index is stored without validation, so out-of-range values are only noticed, if ever, by
     * the default branch.
     */
    public PidAltDoubleInvoker(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: with switching_field 7, p0 is cast to byte[] and passed to decodeAltDouble7,
        // and that result is returned as a Double. A non-byte[] argument fails at the cast with a
        // ClassCastException before any decoder runs.
        switch (this.switching_field) {
            case 0:
                return Double.valueOf(ModeOnePid.decodeAltDouble0((byte[]) p0));
                case 1:
                return Double.valueOf(ModeOnePid.decodeAltDouble1((byte[]) p0));
                case 2:
                return Double.valueOf(ModeOnePid.decodeAltDouble2((byte[]) p0));
                case 3:
                return Double.valueOf(ModeOnePid.decodeAltDouble3((byte[]) p0));
                case 4:
                return Double.valueOf(ModeOnePid.decodeAltDouble4((byte[]) p0));
                case 5:
                return Double.valueOf(ModeOnePid.decodeAltDouble5((byte[]) p0));
                case 6:
                return Double.valueOf(ModeOnePid.decodeAltDouble6((byte[]) p0));
                case 7:
                return Double.valueOf(ModeOnePid.decodeAltDouble7((byte[]) p0));
                case 8:
                return Double.valueOf(ModeOnePid.decodeAltDouble8((byte[]) p0));
                case 9:
                return Double.valueOf(ModeOnePid.decodeAltDouble9((byte[]) p0));
                case 10:
                return Double.valueOf(ModeOnePid.decodeAltDouble10((byte[]) p0));
                case 11:
                return Double.valueOf(ModeOnePid.decodeAltDouble11((byte[]) p0));
                case 12:
                return Double.valueOf(ModeOnePid.decodeAltDouble12((byte[]) p0));
                case 13:
                return Double.valueOf(ModeOnePid.decodeAltDouble13((byte[]) p0));
                case 14:
                return Double.valueOf(ModeOnePid.decodeAltDouble14((byte[]) p0));
                case 15:
                return Double.valueOf(ModeOnePid.decodeAltDouble15((byte[]) p0));
                case 16:
                return Double.valueOf(ModeOnePid.decodeAltDouble16((byte[]) p0));
                case 17:
                return Double.valueOf(ModeOnePid.decodeAltDouble17((byte[]) p0));
                case 18:
                return Double.valueOf(ModeOnePid.decodeAltDouble18((byte[]) p0));
                case 19:
                return Double.valueOf(ModeOnePid.decodeAltDouble19((byte[]) p0));
                case 20:
                return Double.valueOf(ModeOnePid.decodeAltDouble20((byte[]) p0));
                case 21:
                return Double.valueOf(ModeOnePid.decodeAltDouble21((byte[]) p0));
                case 22:
                return Double.valueOf(ModeOnePid.decodeAltDouble22((byte[]) p0));
                case 23:
                return Double.valueOf(ModeOnePid.decodeAltDouble23((byte[]) p0));
                case 24:
                return Double.valueOf(ModeOnePid.decodeAltDouble24((byte[]) p0));
                case 25:
                return Double.valueOf(ModeOnePid.decodeAltDouble25((byte[]) p0));
                case 26:
                return Double.valueOf(ModeOnePid.decodeAltDouble26((byte[]) p0));
                case 27:
                return Double.valueOf(ModeOnePid.decodeAltDouble27((byte[]) p0));
                case 28:
                return Double.valueOf(ModeOnePid.decodeAltDouble28((byte[]) p0));
                // Also the branch for index 29 itself, so out-of-range selectors silently share
                // decoder 29 rather than raising an error.
                default:
                return Double.valueOf(ModeOnePid.decodeAltDouble29((byte[]) p0));
        }
    }
}
