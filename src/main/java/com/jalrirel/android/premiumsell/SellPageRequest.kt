/*
 * Models the requests sent to PremiumSellActivity as a sealed set of subtypes, each carrying an
 * EngagementBloat. A request travels as one serialized Intent extra: toIntent writes it and
 * parseFromIntent reads it back under the same key and base class. AdapterFactory ties each JSON
 * label to a subtype.
 */
package com.jalrirel.android.premiumsell

import android.content.Context
import android.content.Intent
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.premiumsell.internal.PremiumSellActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

sealed class SellPageRequest {

	/**
	 * Takes the name from toEngagementName and prefixes it by subtype: if that name is "abc", Arr
	 * yields "arr_abc", Exp yields "exp_abc", and the other three yield "abc" unchanged.
	 */
	internal val fullFlowString: String
		get() = bloat.flow.toEngagementName(
			feature = bloat.feature,
			listItemIndex = bloat.listItemIndex
		).let {
			// There is no else branch, so the sealed hierarchy makes this exhaustive and a new
			// subtype will not compile until it gets a prefix here.
			val prefix = when (this) {
				is PurchaseYearly -> ""
				is PurchaseMonthly -> ""
				is UpgradeToYearly -> ""
				is Arr -> "arr_"
				is Exp -> "exp_"
			}
			"$prefix$it"
		}

	abstract val bloat: EngagementBloat

	@JsonClass(generateAdapter = true)
	data class PurchaseYearly(
		override val bloat: EngagementBloat
	) : SellPageRequest()

	@JsonClass(generateAdapter = true)
	data class PurchaseMonthly(
		override val bloat: EngagementBloat
	) : SellPageRequest()

	@JsonClass(generateAdapter = true)
	data class UpgradeToYearly(
		val oldSku: String,
		override val bloat: EngagementBloat
	) : SellPageRequest()

	@JsonClass(generateAdapter = true)
	data class Arr(
		val oldSku: String,
		override val bloat: EngagementBloat
	) : SellPageRequest()

	@JsonClass(generateAdapter = true)
	data class Exp(
		override val bloat: EngagementBloat
	) : SellPageRequest()

	/**
	 * Stores the request under SELL_PAGE_INTENT_REQUEST_KEY typed as the base SellPageRequest, the
	 * same key and class that parseFromIntent reads with.
	 */
	fun toIntent(
		context: Context,
		serializer: SerializationService
	) = Intent(context, PremiumSellActivity::class.java)
		.also {
			serializer.serializeExtra(
				intent = it,
				key = SELL_PAGE_INTENT_REQUEST_KEY,
				request = this,
				requestClass = SellPageRequest::class.java
			)
		}

	companion object {

		const val SELL_PAGE_INTENT_REQUEST_KEY =
			"SELL_PAGE_INTENT_REQUEST_KEY"

		/**
		 * Throws IllegalArgumentException when deserializeExtra gives null, so callers get either
		 * a request or an exception.
		 */
		fun parseFromIntent(
			intent: Intent,
			serializer: SerializationService
		) = serializer.deserializeExtra(
			intent = intent,
			key = SELL_PAGE_INTENT_REQUEST_KEY,
			clazz = SellPageRequest::class.java
		) ?: throw IllegalArgumentException("Intent does not have a request!!")

		fun default(
			bloat: EngagementBloat
		): SellPageRequest = PurchaseYearly(bloat)

	}

	@JsonClass(generateAdapter = true)
	data class EngagementBloat(
		val flow: PremiumEngagement.PremiumFlow,
		val feature: PremiumFeature?,
		val listItemIndex: Int?
	)

	// Maps the JSON type labels to the concrete request classes.
	object AdapterFactory: GenericTypeAdapterFactory<SellPageRequest>(
		baseType = SellPageRequest::class.java,
		subTypes = listOf(
			"purchase_monthly" to PurchaseMonthly::class.java,
			"purchase_yearly" to PurchaseYearly::class.java,
			"upgrade_to_yearly" to UpgradeToYearly::class.java,
			"arr" to Arr::class.java,
			"exp" to Exp::class.java
		)
	)

}
