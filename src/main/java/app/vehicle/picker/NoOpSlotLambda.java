/*
 * A four-argument lambda that does nothing but unbox its fourth argument as a Number and return
 * Unit.
 */
package app.vehicle.picker;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpSlotLambda extends Lambda implements Function4 {
    /**
     * One shared instance, built with arity 4 to match Function4.
     */
    public static final NoOpSlotLambda Instance = new NoOpSlotLambda(4);

    @Override // functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Number) obj4).intValue();
        return Unit.INSTANCE;
    }

    public NoOpSlotLambda(int arity) {
        super(arity);
    }
}
