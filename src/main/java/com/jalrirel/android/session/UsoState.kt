/*
 * Lists a user's subscription states and classifies them for purchase and subscription-creation
 * decisions.
 */
package com.jalrirel.android.session

enum class UsoState {
    NOT_FOUND,
    UNAVAILABLE,
    SUBSCRIBED,
    SUBSCRIBED_WINBACK,
    SUBSCRIBED_WINBACK_IN_TRIAL,
    WINBACK,
    CAN_PURCHASE,
    CAN_PURCHASE_TRIAL,
    ;

    /**
     * For example, SUBSCRIBED_WINBACK gives "subscribed_winback".
     */
    val string: String get() = name.lowercase()

    /**
     * NOT_FOUND, UNAVAILABLE and plain SUBSCRIBED cannot purchase. allowGoogleWinback negates
     * this, so it is true for those three states alone.
     */
    fun canPurchase(): Boolean {
        return when (this) {
            NOT_FOUND, UNAVAILABLE, SUBSCRIBED -> false
            WINBACK, CAN_PURCHASE, CAN_PURCHASE_TRIAL, SUBSCRIBED_WINBACK, SUBSCRIBED_WINBACK_IN_TRIAL -> true
        }
    }

    /**
     * True if a subscription should be created
     */
    fun shouldCreateSub(): Boolean = when (this) {
        NOT_FOUND, UNAVAILABLE, CAN_PURCHASE, CAN_PURCHASE_TRIAL -> false
        WINBACK, SUBSCRIBED, SUBSCRIBED_WINBACK, SUBSCRIBED_WINBACK_IN_TRIAL -> true
    }

    /**
     * True only when the user can't purchase
     */
    fun allowGoogleWinback(): Boolean = !canPurchase()
}
