/*
 * Bundles a Logger, the entered code as a TextFieldValue, a two-argument callback, a message and
 * two MutableState holders into a Function0 for the code entry page. invoke passes all six, in the
 * same order, to the enter-key handler for selector 0 or to the sign-in click handler for any
 * other selector.
 */
package com.jalrirel.android.usersetup.internal.pages;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import com.jalrirel.android.logger.Logger;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the code submit handler chosen by {@code selector}. */
public final class PageSubmitDispatch implements Function0 {
  public final Logger logger;

  /**
   * The final field keeps the code text as it was when this object was built, not what the field
   * shows later.
   */
  public final TextFieldValue event;

  /**
   * Typed as Function2, so the handlers can call it with two arguments, unlike the one-argument
   * callback of the email page.
   */
  public final Function2 callback;

  public final String message;

  public final MutableState firstState;

  public final MutableState secondState;

  public final int selector;

  public PageSubmitDispatch(Logger logger, TextFieldValue event, Function2 callback, String message,
      MutableState firstState, MutableState secondState, int selector) {
    this.selector = selector;
    this.logger = logger;
    this.event = event;
    this.callback = callback;
    this.message = message;
    this.firstState = firstState;
    this.secondState = secondState;
  }

  @Override
  public final Object invoke() {
    // Only 0 is matched, so negative and out-of-range selectors also run the sign-in click
    // handler.
    switch (selector) {
      case 0: {
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        return EnterCodePageKt$EnterCodePage$6$1$1.handleEnterKey(logger, event, callback, message, firstState, secondState);
      }
      default: {
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        return EnterCodePageKt$EnterCodePage$6$1$2.handleSignInClick(logger, event, callback, message, firstState, secondState);
      }
    }
  }
}
