/*
 * Bundles a stored callback and one value into a no-argument function for the shop list and
 * vehicle picker pages. invoke casts both according to the index and hands them to the matching
 * static handler. Each index must be paired with the right types, because the casts are only
 * checked when invoke runs.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.vehicle.Vehicle;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShopListFunction0 implements Function0 {
    public final Function callback;
    public final Object value;
    public final int index;

    public ShopListFunction0(Function callback, Object obj, int i) {
        this.index = i;
        this.callback = callback;
        this.value = obj;
    }

    /**
     * Sets index 2 and takes the State as its first parameter, so that the casts in case 2 line
     * up.
     */
    public ShopListFunction0(ShopPickerViewModel.State state, Function1 function1) {
        this.index = 2;
        this.value = state;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
         switch (this.index){
            case 0: return ShopListPageKt$NetworkErrorView$1.retryWithSearchLocation((Function1)callback, (ShopPickerViewModel.State.ShopsLoadIssue.NetworkError)value);
            case 1: return ShopListPageKt$ShopsListPage$2.dismissSearchButton((Function0)callback, (MutableState)value);
            case 2: return ShopListPageKt$ShopsListPage$2$1$4$1$5.resolveLocationError(((ShopPickerViewModel.State)value), (Function1)callback);
            // Reached for index 3 and any other unmatched value; it expects callback to be a
            // Function1 and value a Vehicle.
            default: return VehiclePickerPageKt$VehiclePickerPage$2$1.onVehicleClick((Function1)callback, (Vehicle)value);
        }
    }
}
