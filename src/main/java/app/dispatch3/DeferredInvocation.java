/*
 * Packs one of four fixed argument sets into a single Function1, so a call can be set up now and
 * run later with one more argument. Each constructor records which set it holds in kind and
 * spreads its values over four object slots and a boolean. invoke switches on kind, casts the
 * slots back to the types that constructor stored, and forwards them. Kinds 0 to 2 hand off to a
 * static function, while kind 3 does its work inline.
 */
package app.dispatch3;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import callbacks.CallbackList;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment;
import com.jalrirel.android.mainactivity.mainpull.ExtensionsKt;
import com.jalrirel.android.models.SensorType;
import com.jalrirel.android.premiumsell.EngagementBloat;
import com.jalrirel.android.premiumsell.internal.EngagementExtensionsKt;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import androidx.navigation.NavBackStackEntry;

import backstack.EntryProcessor;

import kotlin.jvm.internal.Intrinsics;
import support.TimelineRequest;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;

public final class DeferredInvocation implements Function1 {
    /**
     * Set only by the constructor used, to 0, 1, 2 or 3. invoke treats any value outside 0 to 2 as
     * kind 3.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;

    public DeferredInvocation(ScanEventFragment scanEventFragment, Vehicle vehicle, String str, SensorType sensorType, boolean z) {
        this.kind = 2;
        this.first = scanEventFragment;
        this.second = vehicle;
        this.third = str;
        this.fourth = sensorType;
        this.flag = z;
    }

    public DeferredInvocation(String str, EngagementBloat engagementBloat, boolean z, String str2, String str3) {
        this.kind = 1;
        this.first = str;
        this.second = engagementBloat;
        this.flag = z;
        this.third = str2;
        this.fourth = str3;
    }

    public DeferredInvocation(boolean z, Context context, LifecycleOwner owner, CallbackList callbackList, Function1 function1) {
        this.kind = 0;
        this.flag = z;
        this.first = context;
        this.second = owner;
        this.third = callbackList;
        this.fourth = function1;
    }

    /**
     * Kind 3. invoke writes the value field of both requests in place, so whoever passed them in
     * sees the change.
     */
    public DeferredInvocation(TimelineRequest timelineRequest, TimelineRequest timelineRequest2, EntryProcessor entryProcessor, boolean z, ArrayDeque arrayDeque) {
        this.kind = 3;
        this.first = timelineRequest;
        this.second = timelineRequest2;
        this.third = entryProcessor;
        this.flag = z;
        this.fourth = arrayDeque;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's expected type depends on kind: Context for 0, PrimitiveArgsBuilder for 1
        // and 2, and NavBackStackEntry otherwise. Any other type throws ClassCastException at the
        // cast.
        switch (this.kind) {
            case 0:
                return VinScannerPageKt.b(this.flag, (Context) this.first, (LifecycleOwner) this.second, (CallbackList) this.third, (Function1) this.fourth, (Context) obj);
            case 1:
                return EngagementExtensionsKt.d((String) this.first, (EngagementBloat) this.second, this.flag, (String) this.third, (String) this.fourth, (PrimitiveArgsBuilder) obj);
            case 2:
                return ExtensionsKt.c((ScanEventFragment) this.first, (Vehicle) this.second, (String) this.third, (SensorType) this.fourth, this.flag, (PrimitiveArgsBuilder) obj);
            default:
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Intrinsics.checkArgumentNotNull("entry", navBackStackEntry);
                TimelineRequest timelineRequest = (TimelineRequest) this.first;
                TimelineRequest timelineRequest2 = (TimelineRequest) this.second;
                // Both requests are marked before the entry is handed on, so handleEntry already
                // sees value set to true on each.
                timelineRequest.value = true;
                timelineRequest2.value = true;
                ((EntryProcessor) this.third).handleEntry(navBackStackEntry, this.flag, (ArrayDeque) this.fourth);
                // Kind 3 has no result of its own and returns Unit.
                return Unit.INSTANCE;
        }
    }
}
