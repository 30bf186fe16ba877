package com.jalrirel.android.usersetup.internal;

import Q0.b0_2;

import S1.x_2;

import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function1} that passes its argument to the field update lambda chosen by {@code selector}. */
public final class UserSetupResultDispatch implements Function1 {
  public final b0_2 state;

  public final int selector;

  public UserSetupResultDispatch(b0_2 state, int selector) {
    this.selector = selector;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p1) {
    int selector = this.selector;
    b0_2 state = this.state;
    // The cast runs before the switch, so a non-x_2 argument throws for every selector. Any
    // selector but 0 updates the code field.
    x_2 input = (x_2)p1;
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$3.updateEmailField(state, input);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$6.updateCodeField(state, input);
    }
  }
}
