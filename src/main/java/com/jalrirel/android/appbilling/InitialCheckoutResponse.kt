/*
 * Closed set of outcomes for starting a checkout, each a data-free singleton, so a when over them
 * can be exhaustive.
 */
package com.jalrirel.android.appbilling

sealed class InitialCheckoutResponse{
    data object CouldNotLoadPackage : InitialCheckoutResponse()
    data object CheckoutPending : InitialCheckoutResponse()
    data object UserAlreadyOwns : InitialCheckoutResponse()
    data object CouldNotLoadOfferToken : InitialCheckoutResponse()
}
