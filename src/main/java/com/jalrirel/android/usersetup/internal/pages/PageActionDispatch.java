package com.jalrirel.android.usersetup.internal.pages;

import androidx.compose.runtime.MutableState;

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
    // Selectors 0 and 1 expect a MutableState state, and any other value expects a Function0. A mismatch
    // throws ClassCastException only on invoke.
    switch (selector) {
      case 0: return EnterCodePageKt$EnterCodePage$5.openGoBackToEmailDialog((MutableState)value);
      case 1: return EnterCodePageKt$EnterCodePage$6$1$1.openResendCodeDialog((MutableState)value);
      default: return EnterEmailPageKt$EnterEmailPage$3.runCallback((Function0)value);
    }
  }
}
