/*
 * Captures one source object and, depending on the opcode, applies one of twelve operations to the
 * call argument. Several branches rebuild Kodein DI bindings from the captured binding. An
 * EagerSingleton is rebuilt against the container builder passed in. A Multiton or Singleton is
 * rebuilt from the same six fields. A SetBinding has its member bindings copied through their
 * copiers. Other branches fill a PrimitiveArgsBuilder from the source, test a Triple's first
 * element against the source, or call a function on the source. The source's type must match the
 * opcode, or the branch's cast throws ClassCastException.
 */
package app.flow.lambdas;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import V0.m_2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.extensions.MixpanelExtensionsKt;
import com.jalrirel.android.extensions.VINScannerResult;
import com.jalrirel.android.manualdiagnostics.internal.data.ActivityArgs;
import com.jalrirel.android.review.IntentSurveyPageKt;
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleStoreImpl;
import com.jalrirel.android.vehicle.Vehicle;

import org.kodein.di.bindings.DIBinding;
import org.kodein.di.bindings.EagerSingleton;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Multiton;
import org.kodein.di.bindings.SetBinding;
import org.kodein.di.bindings.Singleton;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

import org.kodein.di.DIContainer;

import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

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
                // Cases 0, 7 and 9 each fill the given PrimitiveArgsBuilder from the captured
                // source through one helper.
                return IntentSurveyPageKt.putSelectedItems((SnapshotStateList) this.source, (PrimitiveArgsBuilder) obj);
            case 1:
                EagerSingleton lazyHolder = (EagerSingleton) this.source;
                DIContainer.Builder bindingRegistry = (DIContainer.Builder) obj;
                // The copy keeps the captured binding's created type and creator but is tied to
                // the builder passed in.
                return new EagerSingleton(bindingRegistry, lazyHolder.getCreatedType(), lazyHolder.getCreator());
            case 2:
                Provider providerBinding = (Provider) this.source;
                // Case 2 ignores the argument and returns the Provider's field c cast to String. A
                // non-String value there throws ClassCastException.
                return (String) providerBinding.c;
            case 3:
                Multiton kodeinHolder = (Multiton) this.source;
                // The fields are passed as a, b, c, d, f, e, so the fifth constructor argument is
                // the source's f and the sixth is its e. Case 5 uses the same order for Singleton.
                return new Multiton(kodeinHolder.a, kodeinHolder.b, kodeinHolder.c, kodeinHolder.d, kodeinHolder.f, kodeinHolder.e);
            case 4:
                SetBinding setBindingDescriptor = (SetBinding) this.source;
                DIContainer.Builder bindingRegistry2 = (DIContainer.Builder) obj;
                // The copy starts with the original's context type, b and created type. Its d
                // collection is then filled after the loop below.
                SetBinding setBindingDescriptor2 = new SetBinding(setBindingDescriptor.getContextType(), setBindingDescriptor.b, setBindingDescriptor.getCreatedType());
                Iterable iterable = setBindingDescriptor.d;
                // collectionSizeOrDefault presizes the list to the size of d when d is a
                // Collection, and to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (DIBinding bindingDescriptor : (Iterable<DIBinding>) iterable) {
                    DIBinding.Copier overrideEntry = bindingDescriptor.getCopier();
                    // Each descriptor is kept unless its copier, applied to the registry, yields a
                    // non-null replacement. Output size and order match d.
                    if (overrideEntry != null) {
                        DIBinding bindingDescriptor2 = overrideEntry.copy(bindingRegistry2);
                        if (bindingDescriptor2 != null) {
                            bindingDescriptor = bindingDescriptor2;
                        }
                    }
                    arrayList.add(bindingDescriptor);
                }
                // Members are added only after the loop finishes. So if a copier throws, nothing
                // from this call reaches the new SetBinding's d.
                setBindingDescriptor2.d.addAll(arrayList);
                return setBindingDescriptor2;
            case 5:
                Singleton singletonBinding = (Singleton) this.source;
                return new Singleton(singletonBinding.a, singletonBinding.b, singletonBinding.c, singletonBinding.d, singletonBinding.f, singletonBinding.e);
            case 6:
                // Intrinsics.areEqual handles nulls and otherwise calls equals. For example, a
                // null first element matches a null source, and equal strings match even when they
                // are different objects.
                Triple scopeResult = (Triple) obj;
                // Returns whether the first of the argument matches the captured source, boxed as a
                // Boolean.
                return Boolean.valueOf(Intrinsics.areEqual(scopeResult.getFirst(), this.source));
            case 7:
                return SelectedVehicleStoreImpl.populateVehicleChangeEvent((Vehicle) this.source, (PrimitiveArgsBuilder) obj);
            case 8:
                // Case 8 passes the captured cache and the argument, cast to IOException, to the
                // static DiskLruCache.e.
                return DiskLruCache.e((DiskLruCache) this.source, (IOException) obj);
            case 9:
                return MixpanelExtensionsKt.trackVinScanResult((VINScannerResult) this.source, (PrimitiveArgsBuilder) obj);
            case 10:
                return ((ActivityArgs.Companion) null).buildArgs((Integer) this.source, (PrimitiveArgsBuilder) obj);
            default:
                // The default casts the argument to Integer and unboxes it for c on the captured
                // source. A null argument throws NullPointerException before c is called.
                return ((m_2) this.source).c(((Integer) obj).intValue());
        }
    }
}
