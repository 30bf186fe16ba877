package app.flow.lambdas;

import Tc.n_2;

import Uc.r_2;

import V0.m_2;

import c1.v_2;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.extensions.MixpanelExtensionsKt;
import com.jalrirel.android.extensions.VINScannerResult;
import com.jalrirel.android.manualdiagnostics.internal.data.ActivityArgs;
import com.jalrirel.android.review.IntentSurveyPageKt;
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleStoreImpl;
import com.jalrirel.android.vehicle.Vehicle;

import ff.d_2;
import ff.e_2;
import ff.h_2;
import ff.i_2;
import ff.q_2;
import ff.u_2;

import hd.k;

import java.io.IOException;
import java.util.ArrayList;

import jf.g_2;

import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

/**
 * source is fixed at construction and its expected type depends on the opcode. Cases 2, 3, 5 and
 * 10 never read the invoke argument.
 */
public final class ResultMapperLambda implements Function1 {
    public final Object source;
    public final int opcode;

    public ResultMapperLambda(int i, Object obj) {
        this.opcode = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.opcode;
        switch (i) {
            case 0:
                return IntentSurveyPageKt.putSelectedItems((v_2) this.source, (PrimitiveArgsBuilder) obj);
            case 1:
                e_2 lazyHolder = (e_2) this.source;
                g_2 bindingRegistry = (g_2) obj;
                return new e_2(bindingRegistry, lazyHolder.a, lazyHolder.b);
            case 2:
                h_2 providerBinding = (h_2) this.source;
                return (String) providerBinding.c;
            case 3:
                i_2 kodeinHolder = (i_2) this.source;
                // f is passed before e, so the copy follows the constructor's parameter order, not
                // the field names.
                return new i_2(kodeinHolder.a, kodeinHolder.b, kodeinHolder.c, kodeinHolder.d, kodeinHolder.f, kodeinHolder.e);
            case 4:
                q_2 setBindingDescriptor = (q_2) this.source;
                g_2 bindingRegistry2 = (g_2) obj;
                q_2 setBindingDescriptor2 = new q_2(setBindingDescriptor.a, setBindingDescriptor.b, setBindingDescriptor.c);
                Iterable iterable = setBindingDescriptor.d;
                ArrayList arrayList = new ArrayList(r_2.n(iterable, 10));
                for (d_2 bindingDescriptor : (Iterable<d_2>) iterable) {
                    V9.d_2 overrideEntry = bindingDescriptor.e();
                    // Each descriptor is kept unless e() returns an entry whose Y function,
                    // applied to the registry, yields a non-null replacement. Output size and
                    // order match d.
                    if (overrideEntry != null) {
                        d_2 bindingDescriptor2 = (d_2) ((Function1) overrideEntry.Y).invoke(bindingRegistry2);
                        if (bindingDescriptor2 != null) {
                            bindingDescriptor = bindingDescriptor2;
                        }
                    }
                    arrayList.add(bindingDescriptor);
                }
                // The copy is built from a, b and c first and filled afterwards. The source's d is
                // only read, never changed.
                setBindingDescriptor2.d.addAll(arrayList);
                return setBindingDescriptor2;
            case 5:
                u_2 singletonBinding = (u_2) this.source;
                // As in case 3, f precedes e in the constructor call.
                return new u_2(singletonBinding.a, singletonBinding.b, singletonBinding.c, singletonBinding.d, singletonBinding.f, singletonBinding.e);
            case 6:
                n_2 scopeResult = (n_2) obj;
                // Returns whether X of the argument matches the captured source, boxed as a
                // Boolean.
                return Boolean.valueOf(k.a(scopeResult.X, this.source));
            case 7:
                return SelectedVehicleStoreImpl.populateVehicleChangeEvent((Vehicle) this.source, (PrimitiveArgsBuilder) obj);
            case 8:
                return DiskLruCache.e((DiskLruCache) this.source, (IOException) obj);
            case 9:
                return MixpanelExtensionsKt.trackVinScanResult((VINScannerResult) this.source, (PrimitiveArgsBuilder) obj);
            case 10:
                return ((ActivityArgs.Companion) null).buildArgs((Integer) this.source, (PrimitiveArgsBuilder) obj);
            default:
                // Expects an Integer argument. A null value throws NullPointerException on
                // unboxing.
                return ((m_2) this.source).c(((Integer) obj).intValue());
        }
    }
}
