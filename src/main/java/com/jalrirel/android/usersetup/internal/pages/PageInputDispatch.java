package com.jalrirel.android.usersetup.internal.pages;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function1} that passes its argument to the input change handler chosen by {@code selector}. */
public final class PageInputDispatch implements Function1 {
  public final Function1 callback;

  public final MutableState state;

  public final int selector;

  public PageInputDispatch(Function1 callback, MutableState state, int selector) {
    this.selector = selector;
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p1) {
    // Both branches cast the argument to TextFieldValue, so a wrong argument type fails either way. Selector
    // 0 handles the code field, and anything else handles the email field.
    switch (selector) {
      case 0: {
        MutableState state = this.state;
        TextFieldValue input = (TextFieldValue)p1;
        return EnterCodePageKt$EnterCodePage$6$1$1.handleCodeChange(callback, state, input);
      }
      default: {
        MutableState state = this.state;
        TextFieldValue input = (TextFieldValue)p1;
        return EnterEmailPageKt$EnterEmailPage$4$1$1.handleEmailChange(callback, state, input);
      }
    }
  }
}
