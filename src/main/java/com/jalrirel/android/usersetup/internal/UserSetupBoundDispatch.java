/*
 * Wraps a NavHostController and an int selector in a Kotlin Function0, so one class can stand in
 * for several navigation callbacks of the user setup flow. Each invoke passes the navigator to the
 * static handler that the selector picks, and keeps no state between calls.
 */
package com.jalrirel.android.usersetup.internal;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the navigation lambda chosen by {@code selector} with the bound navigator. */
public final class UserSetupBoundDispatch implements Function0 {
  public final NavHostController navigator;

  public final int selector;

  public UserSetupBoundDispatch(NavHostController navigator, int selector) {
    this.selector = selector;
    this.navigator = navigator;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    NavHostController navigator = this.navigator;
    // Only 0, 1 and 2 are matched, so any other value, including a negative one, runs
    // dismissDialog instead of throwing.
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$1.navigateToEnterEmail(navigator);
      case 1: return UserSetupNavigationKt$addUserSetupNavHost$4$3.navigateBackFromEmail(navigator);
      case 2: return UserSetupNavigationKt$addUserSetupNavHost$4$6.navigateBackFromCode(navigator);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$7$2.dismissDialog(navigator);
    }
  }
}
