/*
 * Binds a Context, a Kotlin Lazy session and a selector into a Function0 whose invoke passes the
 * context and the Lazy object itself, not its value, to one static handler. Selector 0 launches
 * the sensor sell page, 1 opens the terms, and any other value opens the privacy policy.
 */
package com.jalrirel.android.usersetup.internal;

import kotlin.Lazy;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the lambda chosen by {@code selector} with the bound context and session. */
public final class UserSetupContextDispatch implements Function0 {
  public final Context context;

  public final Lazy session;

  public final int selector;

  public UserSetupContextDispatch(Context context, Lazy session, int selector) {
    this.selector = selector;
    this.context = context;
    this.session = session;
  }

  @Override
  public final Object invoke() {
    switch (selector) {
      case 0: return UserSetupNavigationKt$addUserSetupNavHost$4$1.launchSensorSellPage(context, session);
      case 1: return UserSetupNavigationKt$addUserSetupNavHost$4$3.openTos(context, session);
      default: return UserSetupNavigationKt$addUserSetupNavHost$4$3.openPrivacyPolicy(context, session);
    }
  }
}
