/*
 * Routes one argument to a decoder or a DI definition chosen by an int fixed at construction, and
 * returns the result as is, without boxing. Selectors 0–25 return whatever ModeOnePid's
 * decodeValue functions produce for a byte array, while the upper selectors call into the
 * view-model module file. Callers keep one instance per selector and must supply the argument type
 * that the selector casts to.
 */
package app.pid.dispatch;

import org.kodein.di.DI;

import com.jalrirel.android.livedata.internal.ModeOnePid;
import com.jalrirel.android.viewmodels.ViewModelsModuleKt;

import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * The argument type depends on the selector: 0–25 take a byte[] for a ModeOnePid decoder, 26 takes
 * a DI.Builder, and 27 upward take a NoArgBindingDI.
 */
public final class PidObjectInvoker implements Function1 {
    /**
     * Fixed per instance; 26 yields the view-model module definition from a builder, 27 and 28
     * call the numbered view-model definitions, and the default covers 29 and everything else.
     */
    public final int switching_field;

    public PidObjectInvoker(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: an instance made with 3 casts p0 to byte[] and returns decodeValue3's result
        // directly. Unlike the double invokers, nothing is wrapped, so the caller receives the
        // decoder's own object type.
        switch (this.switching_field) {
            case 0:
                return ModeOnePid.decodeValue0((byte[]) p0);
            case 1:
                return ModeOnePid.decodeValue1((byte[]) p0);
            case 2:
                return ModeOnePid.decodeValue2((byte[]) p0);
            case 3:
                return ModeOnePid.decodeValue3((byte[]) p0);
            case 4:
                return ModeOnePid.decodeValue4((byte[]) p0);
            case 5:
                return ModeOnePid.decodeValue5((byte[]) p0);
            case 6:
                return ModeOnePid.decodeValue6((byte[]) p0);
            case 7:
                return ModeOnePid.decodeValue7((byte[]) p0);
            case 8:
                return ModeOnePid.decodeValue8((byte[]) p0);
            case 9:
                return ModeOnePid.decodeValue9((byte[]) p0);
            case 10:
                return ModeOnePid.decodeValue10((byte[]) p0);
            case 11:
                return ModeOnePid.decodeValue11((byte[]) p0);
            case 12:
                return ModeOnePid.decodeValue12((byte[]) p0);
            case 13:
                return ModeOnePid.decodeValue13((byte[]) p0);
            case 14:
                return ModeOnePid.decodeValue14((byte[]) p0);
            case 15:
                return ModeOnePid.decodeValue15((byte[]) p0);
            case 16:
                return ModeOnePid.decodeValue16((byte[]) p0);
            case 17:
                return ModeOnePid.decodeValue17((byte[]) p0);
            case 18:
                return ModeOnePid.decodeValue18((byte[]) p0);
            case 19:
                return ModeOnePid.decodeValue19((byte[]) p0);
            case 20:
                return ModeOnePid.decodeValue20((byte[]) p0);
            case 21:
                return ModeOnePid.decodeValue21((byte[]) p0);
            case 22:
                return ModeOnePid.decodeValue22((byte[]) p0);
            case 23:
                return ModeOnePid.decodeValue23((byte[]) p0);
            case 24:
                return ModeOnePid.decodeValue24((byte[]) p0);
            case 25:
                return ModeOnePid.decodeValue25((byte[]) p0);
                case 26:
                // The only builder-taking case here; passing a byte array or a NoArgBindingDI
                // fails at this cast with a ClassCastException.
                return ViewModelsModuleKt.defineViewModelsModule((DI.Builder) p0);
                case 27:
                return ViewModelsModuleKt.provideViewModelDefinition27((NoArgBindingDI) p0);
                case 28:
                return ViewModelsModuleKt.provideViewModelDefinition28((NoArgBindingDI) p0);
            // Any selector outside 0–28 lands here and casts p0 to NoArgBindingDI.
            default:
                return ViewModelsModuleKt.provideViewModelDefinition29((NoArgBindingDI) p0);
        }
    }
}
