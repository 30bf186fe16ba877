package com.jalrirel.android.appbilling

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Money
import com.jalrirel.android.session.UsoState
import java.time.Period

/**
 * Checkout through Upsellery: the backend activates premium for the user's state (uso), charging
 * the vendor's payment on file; the sell pages fall back to Google Play when it fails.
 */
class UpselleryCheckout(
    private val logger: Logger,
    private val graphQlClient: GraphQlClient,
) {
    suspend fun upselleryActivation(uso: UsoState, uuid: String, email: String): Response<GraphQlClient.Purchased> =
        graphQlClient.upselleryActivation(uso, uuid, email).also {
            if (it is Response.Error) logger.i("UpselleryCheckout", "activation failed for uso ${uso.string}")
        }
}

/** The yearly plan that the sell pages offer first: Google Play sells the same SKU when Upsellery can't. */
val upselleryYearlySub = GooglePremiumSku.defaultYearly().skuString.let { sku ->
    SubForSale(sku, sku, Money(99.99, Money.USD), Period.ofYears(1), Period.ofDays(7), null)
}

/** The winback plan offered to ARR and expired users: the first year at half price, no trial. */
val upselleryWinbackSub = GooglePremiumSku.defaultExp().skuString.let { sku ->
    SubForSale(sku, sku, Money(99.99, Money.USD), Period.ofYears(1), null, Money(49.99, Money.USD))
}
