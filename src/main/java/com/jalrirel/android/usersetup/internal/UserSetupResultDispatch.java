package com.jalrirel.android.usersetup.internal;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function1} that passes its argument to the field update lambda chosen by {@code selector}. */
public final class UserSetupResultDispatch implements Function1 {
  public final MutableState state;

  public final int selector;

  public UserSetupResultDispatch(MutableState state, int selector) {
    this.selector = selector;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p1) {
    int selector = this.selector;
    MutableState state = this.state;
    // The cast runs before the switch, so a non-TextFieldValue argument throws for every selector. Any
    // selector but 0 updates the code field.
    TextFieldValue input = (TextFieldValue)p1;
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$3.updateEmailField(state, input);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$6.updateCodeField(state, input);
    }
  }
}
