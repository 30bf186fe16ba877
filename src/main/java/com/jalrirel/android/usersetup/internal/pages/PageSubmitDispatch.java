package com.jalrirel.android.usersetup.internal.pages;

import Q0.b0_2;

import S1.x_2;

import com.jalrirel.android.logger.Logger;

import gd.l;

import kotlin.jvm.functions.Function0;

/** {@link kotlin.jvm.functions.Function0} that runs the code submit handler chosen by {@code selector}. */
public final class PageSubmitDispatch implements Function0 {
  public final Logger logger;

  public final x_2 event;

  public final l callback;

  public final String message;

  public final b0_2 firstState;

  public final b0_2 secondState;

  public final int selector;

  /**
   * Both handlers take the same six bound values in the same order. Only the selector separates
   * the enter key path from the sign-in click path.
   */
  public PageSubmitDispatch(Logger logger, x_2 event, l callback, String message,
      b0_2 firstState, b0_2 secondState, int selector) {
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
    // Selector 0 is the enter key handler. Every other value, including out-of-range ones, runs
    // the sign-in click handler.
    switch (selector) {
      case 0: {
        b0_2 firstState = this.firstState;
        b0_2 secondState = this.secondState;
        return EnterCodePageKt$EnterCodePage$6$1$1.handleEnterKey(logger, event, callback, message, firstState, secondState);
      }
      default: {
        b0_2 firstState = this.firstState;
        b0_2 secondState = this.secondState;
        return EnterCodePageKt$EnterCodePage$6$1$2.handleSignInClick(logger, event, callback, message, firstState, secondState);
      }
    }
  }
}
