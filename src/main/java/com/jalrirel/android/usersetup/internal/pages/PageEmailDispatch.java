/*
 * Captures the email TextFieldValue, a Function1 callback and two MutableState holders, then
 * passes them unchanged to an email submit handler when invoked as a Function0. Selector 0 goes to
 * the enter-key handler and any other value to the submit-click handler, so both triggers share
 * one argument list.
 */
package com.jalrirel.android.usersetup.internal.pages;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function0} that runs the email submit handler chosen by {@code selector}. */
public final class PageEmailDispatch implements Function0 {
  /**
   * The text is fixed when the object is built, because the field is final and Compose's
   * TextFieldValue is immutable, so later typing needs a new instance to be seen.
   */
  public final TextFieldValue event;

  public final Function1 callback;

  /**
   * Both handlers get firstState and secondState in this order, so swapping them at construction
   * swaps their roles in each handler.
   */
  public final MutableState firstState;

  public final MutableState secondState;

  public final int selector;

  public PageEmailDispatch(TextFieldValue event, Function1 callback, MutableState firstState,
      MutableState secondState, int selector) {
    this.selector = selector;
    this.event = event;
    this.callback = callback;
    this.firstState = firstState;
    this.secondState = secondState;
  }

  @Override
  public final Object invoke() {
    switch (selector) {
      case 0: {
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        return EnterEmailPageKt$EnterEmailPage$4$1$1.handleEmailEnterKey(event, callback, firstState, secondState);
      }
      default: {
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        return EnterEmailPageKt$EnterEmailPage$4$1$2.handleSubmitClick(event, callback, firstState, secondState);
      }
    }
  }
}
