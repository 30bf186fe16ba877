package com.jalrirel.android.vehicleui;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the vehicle selection lambda chosen by {@code selector}, casting the bound value to its argument type. */
public final class VehicleSelectDispatch implements Function0 {
  public final int selector;

  public final Object target;

  public VehicleSelectDispatch(int selector, Object target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    Object target = this.target;
    // Selector 0 expects a SelectVehicleActivity, and any other value expects a OnBackPressedDispatcher. A mismatched
    // target throws ClassCastException only when invoked.
    switch (selector) {
      case 0: return SelectVehicleActivity$onCreate$1.finishActivity((SelectVehicleActivity)target);
      default: return SelectVehicleActivityKt$SelectVehicleScreen$1.invokeOnBackPressed((OnBackPressedDispatcher)target);
    }
  }
}
