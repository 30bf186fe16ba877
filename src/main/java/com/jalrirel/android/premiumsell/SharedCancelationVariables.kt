package com.jalrirel.android.premiumsell

/**
 * Holds one mutable flag, which starts false until a caller sets it.
 */
class SharedCancellationVariables {
    /**
     * Whether the page should refresh itself when the user comes back to it.
     */
    var shouldRefreshOnResume = false
}
