package com.jalrirel.android.usersetup.internal.pages;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the page action chosen by {@code selector}, casting the bound value to its argument type. */
public final class PageActionDispatch implements Function0 {
  public final Object value;

  public final int selector;

  public PageActionDispatch(int selector, Object value) {
    this.selector = selector;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    Object value = this.value;
    // Selectors 0 and 1 expect a b0_2 state, and any other value expects a Function0. A mismatch
    // throws ClassCastException only on invoke.
    switch (selector) {
      case 0: return EnterCodePageKt$EnterCodePage$5.openGoBackToEmailDialog((b0_2)value);
      case 1: return EnterCodePageKt$EnterCodePage$6$1$1.openResendCodeDialog((b0_2)value);
      default: return EnterEmailPageKt$EnterEmailPage$3.runCallback((Function0)value);
    }
  }
}
