package com.jalrirel.android.premiumsell.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.internal.ui.alternate.AlternateSellPageActivity
import com.jalrirel.android.premiumsell.internal.ui.downsell.DownsellActivity
import com.jalrirel.android.premiumsell.internal.ui.standard.StandardSellActivity
import com.jalrirel.android.serialization.SerializationService

/**
 * Handles all input and output for the activities. It knows how to create intents, read information from the intents,
 * and knows what exists / is valid to put into an intent extra.
 */
internal interface ActivityIO {


    /**
     * Creates the intent that launches the sell activity for the given ui type.
     */
    fun getLaunchIntent(
        context: Context,
        bloat: EngagementBloat,
        uiType: UIType,
        checkoutStrat: CheckoutStrat
    ): Intent

    /**
     * Loads the ui variant from the activity intent.
     */
    fun getActivityUIType(activity: Activity): UIType

    /**
     * Loads the checkout strategy from the activity intent.
     */
    fun getActivityCheckoutType(activity: Activity): CheckoutStrat

    /**
     * Loads the engagement bloat for the activity. Used for logging the context the user was in when they entered
     * the activity.
     */
    fun getActivityEngagementBloat(activity: Activity): EngagementBloat

    /**
     * Returns true only when the sell page finished with an OK result. Any other result counts as
     * not subscribed.
     */
    fun didSubscribeFromSellPage(resultData: ResultData): Boolean

    /**
     * Each extra is written by the serializer under a private key and read back with the same key
     * and class. Intents must therefore be built and read through this class.
     */
    class Impl(private val serializer: SerializationService) : ActivityIO {

        override fun getActivityUIType(activity: Activity): UIType = parseUIType(activity.intent)

        override fun getActivityCheckoutType(activity: Activity): CheckoutStrat =
            parseCheckoutType(activity.intent)

        override fun getActivityEngagementBloat(activity: Activity): EngagementBloat =
            parseEngagementBloat(activity.intent)

        override fun didSubscribeFromSellPage(resultData: ResultData): Boolean = resultData.isOk

        /**
         * The target activity is picked from the ui type, and the ui type is stored as well. That
         * way the StandardSellPage variant inside it reaches the activity.
         */
        override fun getLaunchIntent(
            context: Context,
            bloat: EngagementBloat,
            uiType: UIType,
            checkoutStrat: CheckoutStrat
        ): Intent = toBaseIntent(uiType, context)
            .withBloat(bloat)
            .withUiType(uiType)
            .withCheckoutType(checkoutStrat)

        /**
         * The when has no else branch, so a new UIType subtype will not compile until it gets an
         * activity here.
         */
        private fun toBaseIntent(type: UIType, context: Context): Intent {
            return when (type) {
                UIType.Alternate -> Intent(context, AlternateSellPageActivity::class.java)
                UIType.Downsell -> Intent(context, DownsellActivity::class.java)
                is UIType.StandardSellPage -> Intent(context, StandardSellActivity::class.java)
            }
        }

        private fun Intent.withBloat(engagementBloat: EngagementBloat): Intent = this.apply {
            serializer.serializeExtra(this, BLOAT_KEY, engagementBloat, EngagementBloat::class.java)
        }

        private fun Intent.withUiType(uiType: UIType): Intent = this.apply {
            serializer.serializeExtra(this, UI_TYPE_KEY, uiType, UIType::class.java)
        }

        private fun Intent.withCheckoutType(type: CheckoutStrat): Intent  = this.apply {
            serializer.serializeExtra(this, CHECKOUT_TYPE_KEY, type, CheckoutStrat::class.java)
        }

        /**
         * When the serializer returns null for the extra, this throws instead of using a default.
         * An activity started without getLaunchIntent fails on its first read.
         */
        private fun parseCheckoutType(intent: Intent): CheckoutStrat = serializer.deserializeExtra(
            intent,
            CHECKOUT_TYPE_KEY,
            CheckoutStrat::class.java
        ) ?: throw IllegalArgumentException("No checkout type!!!")

        private fun parseEngagementBloat(intent: Intent): EngagementBloat = serializer.deserializeExtra(
            intent,
            BLOAT_KEY,
            EngagementBloat::class.java
        ) ?: throw IllegalArgumentException("No Engagement Bloat!!!")

        private fun parseUIType(intent: Intent): UIType = serializer.deserializeExtra(
            intent,
            UI_TYPE_KEY,
            UIType::class.java
        ) ?: throw IllegalArgumentException("No UI Type!!!")

        companion object {
            // Writers and readers share these keys, so a change here applies to both sides
            // together.
            private const val UI_TYPE_KEY = "UI_TYPE_KEY"
            private const val CHECKOUT_TYPE_KEY = "CHECKOUT_TYPE_KEY"
            private const val BLOAT_KEY = "BLOAT_KEY"
        }
    }
}
