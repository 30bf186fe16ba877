/*
 * Enumerates four ask-review dialog modes, whose ordinals follow declaration order.
 */
package com.jalrirel.android.mainactivity.askreview

enum class AskReviewDialogMode { INITIAL, THANK_YOU, OFFER_SUPPORT, ASK_TO_RATE }
