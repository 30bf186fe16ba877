package com.jalrirel.android.usersetup.internal;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the user setup navigation lambda chosen by {@code selector}. */
public final class UserSetupNullaryDispatch implements Function0 {
  public final int selector;

  public UserSetupNullaryDispatch(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke() {
    // Any selector other than 0, including negative values, falls through to the no-op lambda
    // rather than failing.
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$1.createDeepLinkConsumedState();
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$7.noOp();
    }
  }
}
