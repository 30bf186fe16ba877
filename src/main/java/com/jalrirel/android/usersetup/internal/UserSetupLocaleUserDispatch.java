/*
 * Packs a navigator, one untyped value, a Lazy and a selector into a Function0 whose invoke calls
 * one of two static handlers. The untyped field must hold a Locale for selector 0 and a User for
 * any other selector, and only the casts inside invoke check that pairing.
 */
package com.jalrirel.android.usersetup.internal;

import com.jalrirel.android.session.User;

import androidx.navigation.NavHostController;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} whose bound value is a {@link Locale} for selector 0 and a {@link User} otherwise. */
public final class UserSetupLocaleUserDispatch implements Function0 {
  public final NavHostController navigator;

  public final Object user;

  public final Lazy localeLazy;

  public final int selector;

  public UserSetupLocaleUserDispatch(NavHostController navigator, Object user,
      Lazy localeLazy, int selector) {
    this.selector = selector;
    this.navigator = navigator;
    this.user = user;
    this.localeLazy = localeLazy;
  }

  @Override
  public final Object invoke() {
    switch (selector) {
      case 0: {
        // Building this with selector 0 and a User gives no error at construction, but this cast
        // throws ClassCastException as soon as invoke runs.
        Locale locale = (Locale)user;
        Lazy localeLazy = this.localeLazy;
        return UserSetupNavigationKt$addUserSetupNavHost$4$7$2.retrySession(navigator, locale, localeLazy);
      }
      default: {
        // Every nonzero selector, negatives included, reaches this cast, so the bound value must
        // be a User for all of them.
        User user = (User)this.user;
        Lazy localeLazy = this.localeLazy;
        return UserSetupNavigationKt$addUserSetupNavHost$4$7$2.offlineLoginClicked(navigator, user, localeLazy);
      }
    }
  }
}
