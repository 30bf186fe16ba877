/*
 * Chooses and fills in the title and subtext of the premium sell page header. bind takes the
 * context from the view and picks a HeaderTitleText from the header variant, and for the standard
 * variant also from the premium flow and an A/B value. It picks a HeaderSubtext from the variant
 * alone and passes both resolved strings to the view. Every title is a two-line header: a top
 * string, a newline, then a bottom string. A subtext is a single string resource, a computed count
 * sentence, or empty, and nothing is cached, so each bind resolves its strings again.
 */
package com.jalrirel.android.premiumsell.internal.ui.bindings

import android.content.Context
import android.text.TextUtils
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.HeaderVariant
import com.jalrirel.android.premiumsell.internal.ui.views.header.PremiumSellHeaderView
import com.jalrirel.two.R
import org.threeten.bp.Instant

/**
 * Holds the inputs for one header; bind can be called on any PremiumSellHeaderView and re-derives
 * both texts each time.
 */
internal class HeaderTextBinding(
        private val headerVariant: HeaderVariant,
        private val subscriptionInfo: SubForSale,
        private val request: SellPageRequest,
        private val abTester: AppAbTester
) {

    interface HeaderTitleText {
        fun getTitleText(context: Context) : CharSequence

        /**
         * Titles for the STANDARD variant. Original and Clearer put the formatted free-trial
         * period into the same bottom resource and differ only in their top line, while Clearest
         * uses two fixed strings.
         */
        abstract class Standard : TwoLineHeader() {

            class Original(private val subForSale: SubForSale) : Standard() {

                override fun getTopString(context: Context) =
                        context.resources.getString(R.string.premium_sell_header_text_start)

                override fun getBottomString(context: Context) =
                        context.resources.getString(R.string.premium_sell_header_text_end, formattedFreeTrial(subForSale))

                fun formattedFreeTrial(subForSale: SubForSale) = subForSale.freeTrialPeriod.toFormattedString()

            }

            class Clearer(private val subForSale: SubForSale) : Standard() {

                override fun getTopString(context: Context) =
                        context.resources.getString(R.string.upgrade_to_premium)

                override fun getBottomString(context: Context) =
                        context.resources.getString(R.string.premium_sell_header_text_end, formattedFreeTrial(subForSale))

                fun formattedFreeTrial(subForSale: SubForSale) = subForSale.freeTrialPeriod.toFormattedString()

            }

            object Clearest : Standard() {
                override fun getTopString(context: Context) =
                        context.resources.getString(R.string.unlock_premium)

                override fun getBottomString(context: Context) =
                        context.resources.getString(R.string.save_1000s)

            }

        }

        object Upgrade : TwoLineHeader() {
            override fun getTopString(context: Context) =
                    context.resources.getString(R.string.get_more_for_less)
            override fun getBottomString(context: Context) =
                    context.resources.getString(R.string.save_up_to_42_percent)

        }

        object Downsell : TwoLineHeader() {
            override fun getTopString(context: Context) =
                    context.resources.getString(R.string.we_dont_want_to_lose_you)
            override fun getBottomString(context: Context) =
                    context.resources.getString(R.string.heres_a_special_offer)
        }

        /**
         * getTitleText is final, so subclasses only supply the two halves and every title keeps
         * the same top, newline, bottom layout.
         */
        abstract class TwoLineHeader : HeaderTitleText {

            abstract fun getTopString(context: Context) : CharSequence
            abstract fun getBottomString(context: Context) : CharSequence

            final override fun getTitleText(context: Context) = TextUtils.concat(
                    getTopString(context),
                    "\n",
                    getBottomString(context)
            )

        }

        companion object {
            /**
             * The when covers every HeaderVariant, so a new variant needs a branch here. Only the
             * SETUP_SENSOR flow consults the A/B test, and every other flow gets
             * Standard.Original.
             */
            fun get(headerVariant: HeaderVariant, subForSale: SubForSale, abTester: AppAbTester, flow: PremiumEngagement.PremiumFlow) : HeaderTitleText = when (headerVariant) {
                HeaderVariant.UPGRADE -> Upgrade
                HeaderVariant.DOWNSELL -> Downsell
                HeaderVariant.STANDARD -> if (flow == PremiumEngagement.PremiumFlow.SETUP_SENSOR) getStandardHeaderTitleTextFromAb(abTester, subForSale) else Standard.Original(subForSale)
            }

            fun getStandardHeaderTitleTextFromAb(abTester: AppAbTester, subForSale: SubForSale) : HeaderTitleText {
                // A missing A/B value falls back to Original, and so does any unrecognised value.
                // Matching ignores case, so "clearer" or "CLEARER" selects Clearer.
                val clarity = abTester.getAbValue(CurrentAbTests.sellPageClarity.key) ?: return Standard.Original(subForSale)

                return when {
                    clarity.equals("Original", ignoreCase = true) -> Standard.Original(subForSale)
                    clarity.equals("Clearer", ignoreCase = true) -> Standard.Clearer(subForSale)
                    clarity.equals("Clearest", ignoreCase = true) -> Standard.Clearest
                    else -> Standard.Original(subForSale)
                }
            }
        }
    }

    interface HeaderSubtext {

        fun getSubtext(context: Context) : CharSequence

        /**
         * Subtexts backed by one string resource, which subclasses name through getTextRes.
         */
        abstract class StaticHeaderSubtext : HeaderSubtext {
            abstract fun getTextRes() : Int

            final override fun getSubtext(context: Context) = context.getString(getTextRes())
        }

        object Upgrade : StaticHeaderSubtext() {
            override fun getTextRes() = R.string.join_the_premium_subscribers
        }

        /**
         * Joins the start text, the number and the end text with single spaces between them.
         */
        object Count : HeaderSubtext {
            override fun getSubtext(context: Context) = TextUtils.concat(
                    getStartText(context),
                    " ",
                    getMiddleText(),
                    " ",
                    getEndText(context)
            )

            fun getStartText(context: Context) =
                    context.resources.getString(R.string.premium_sell_header_subtext_count_start)

            /**
             * Uses a deterministic function to generate a fake 'number of users'. This number updates slowly over time.
             */
            fun getMiddleText() = getPseudoNumberOfSubscribers().toString()

            fun getEndText(context: Context) =
                    context.resources.getString(R.string.premium_sell_header_subtext_count_end)

            /**
             * Reads the current local date and time, so the result depends on the device clock and
             * time zone. At 10:00 on the 15th it gives 10*6 + 15*90 + 6154 = 7564. With hours 0–23
             * and days 1–31 the value stays between 6244 and 9082, and it drops back at the start
             * of each month.
             */
            fun getPseudoNumberOfSubscribers(): Int {
                val time = Instant.now().toLocalDateTime()
                return time.hour * 6 + (time.dayOfMonth * 90 + 6154)
            }

        }

        object Downsell : HeaderSubtext {
            /**
             * Returns an empty string rather than null, so setSubtext always receives a value and
             * the downsell header carries only its title text.
             */
            override fun getSubtext(context: Context): CharSequence = ""
        }

        companion object {
            /**
             * Depends only on the variant, unlike the title, which also depends on the flow and
             * the A/B test.
             */
            fun get(headerVariant: HeaderVariant) : HeaderSubtext = when (headerVariant) {
                HeaderVariant.STANDARD -> Count
                HeaderVariant.UPGRADE -> Upgrade
                HeaderVariant.DOWNSELL -> Downsell
            }
        }

    }

    /**
     * The strings are resolved with the header view's own context, so they follow that view's
     * resources and configuration.
     */
    fun bind(headerView: PremiumSellHeaderView) {
        val context = headerView.context
        headerView.setTitleText(HeaderTitleText.get(headerVariant, subscriptionInfo, abTester, request.bloat.flow).getTitleText(context))
        headerView.setSubtext(HeaderSubtext.get(headerVariant).getSubtext(context))
    }
}
