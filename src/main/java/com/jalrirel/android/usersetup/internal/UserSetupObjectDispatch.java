package com.jalrirel.android.usersetup.internal;

import Tc.m_2;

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
    // The bound value's type depends on the selector: an m_2 for 0 to 2, and a Context otherwise.
    // A mismatched pair throws ClassCastException on invoke, not at construction.
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$1.trackLandingPageSeen((m_2)value);
      case 1: return UserSetupNavigationKt$addUserSetupNavHost$4$3.trackOtpSeen((m_2)value);
      case 2: return UserSetupNavigationKt$addUserSetupNavHost$4$6.trackOtpVerifySeen((m_2)value);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$1.finishActivity((Context)value);
    }
  }
}
