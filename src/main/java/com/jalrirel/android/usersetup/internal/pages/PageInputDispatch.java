package com.jalrirel.android.usersetup.internal.pages;

import Q0.b0_2;

import S1.x_2;

import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function1} that passes its argument to the input change handler chosen by {@code selector}. */
public final class PageInputDispatch implements Function1 {
  public final Function1 callback;

  public final b0_2 state;

  public final int selector;

  public PageInputDispatch(Function1 callback, b0_2 state, int selector) {
    this.selector = selector;
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p1) {
    // Both branches cast the argument to x_2, so a wrong argument type fails either way. Selector
    // 0 handles the code field, and anything else handles the email field.
    switch (selector) {
      case 0: {
        b0_2 state = this.state;
        x_2 input = (x_2)p1;
        return EnterCodePageKt$EnterCodePage$6$1$1.handleCodeChange(callback, state, input);
      }
      default: {
        b0_2 state = this.state;
        x_2 input = (x_2)p1;
        return EnterEmailPageKt$EnterEmailPage$4$1$1.handleEmailChange(callback, state, input);
      }
    }
  }
}
