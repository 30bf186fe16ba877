package com.jalrirel.android.usersetup.internal.pages;

import Q0.b0_2;

import S1.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** {@link kotlin.jvm.functions.Function0} that runs the email submit handler chosen by {@code selector}. */
public final class PageEmailDispatch implements Function0 {
  public final x_2 event;

  public final Function1 callback;

  public final b0_2 firstState;

  public final b0_2 secondState;

  public final int selector;

  /**
   * firstState and secondState are passed through in this order, so swapping them at the call site
   * swaps what each handler reads.
   */
  public PageEmailDispatch(x_2 event, Function1 callback, b0_2 firstState,
      b0_2 secondState, int selector) {
    this.selector = selector;
    this.event = event;
    this.callback = callback;
    this.firstState = firstState;
    this.secondState = secondState;
  }

  @Override
  public final Object invoke() {
    // Selector 0 handles the enter key. Any other value runs the submit click handler.
    switch (selector) {
      case 0: {
        b0_2 firstState = this.firstState;
        b0_2 secondState = this.secondState;
        return EnterEmailPageKt$EnterEmailPage$4$1$1.handleEmailEnterKey(event, callback, firstState, secondState);
      }
      default: {
        b0_2 firstState = this.firstState;
        b0_2 secondState = this.secondState;
        return EnterEmailPageKt$EnterEmailPage$4$1$2.handleSubmitClick(event, callback, firstState, secondState);
      }
    }
  }
}
