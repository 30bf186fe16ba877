/*
 * Lists six dialog modes, from initial prompt to offering support.
 */
package com.jalrirel.android.review

enum class AskReviewDialogMode {
    INITIAL,
    NEGATIVE_FEEDBACK,
    POSITIVE_FEEDBACK,
    RATE_APP_FROM_SETTINGS,
    POST_RATE_APP_FROM_SETTINGS,
    OFFER_SUPPORT,
}
