package com.jalrirel.android.usersetup.internal;

import kotlin.Lazy;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the lambda chosen by {@code selector}, casting the bound value to its argument type. */
public final class UserSetupObjectDispatch implements Function0 {
  public final int selector;

  public final Object value;

  public UserSetupObjectDispatch(int selector, Object value) {
    this.selector = selector;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    Object value = this.value;
    // The bound value's type depends on the selector: an Lazy for 0 to 2, and a Context otherwise.
    // A mismatched pair throws ClassCastException on invoke, not at construction.
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$1.trackLandingPageSeen((Lazy)value);
      case 1: return UserSetupNavigationKt$addUserSetupNavHost$4$3.trackOtpSeen((Lazy)value);
      case 2: return UserSetupNavigationKt$addUserSetupNavHost$4$6.trackOtpVerifySeen((Lazy)value);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$1.finishActivity((Context)value);
    }
  }
}
