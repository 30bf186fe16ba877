/*
 * Shows a dialog describing one issue's severity and how common it is, with the frequency detail
 * gated by the user's premium status. newInstance stores the issue id in the fragment arguments,
 * and the view model is resolved from those arguments through dependency injection. onCreateView
 * inflates the binding, then onStart subscribes to the view model's state stream until stop, and
 * onState renders each state. The binding must exist before onStart, because onState writes to it.
 * Taps on the gated area open the premium sell page from a coroutine tied to the view lifecycle.
 */
package com.jalrirel.android.diagnostic.issuedetails.issuefrequency

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.two.R
import com.jalrirel.two.databinding.DialogFragmentIssueFrequencyBinding
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class IssueFrequencyDialogFragment : DialogFragment() {

    /**
     * Injection binding that backs the delegated properties below, so each is resolved through it
     * when first read.
     */
    private val diAware = bindDiAware()

    // The view model is built from the fragment's primitive arguments
    private val viewModel: IssueFrequencyViewModel by diAware.instance<Map<String, Any>, IssueFrequencyViewModel> { getPrimitiveArgs() }
    /**
     * Passed on to launchSellPage in goToPremiumPopup.
     */
    internal val moshi: Moshi by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    private lateinit var binding: DialogFragmentIssueFrequencyBinding
    /**
     * Created as a field when the fragment is constructed, and handed to launchSellPage so the
     * sell page can be started from a coroutine.
     */
    internal val activityLauncher = coroutineActivityResultLauncher()

    /**
     * Runs once per emitted state. Severity is an Int that the mapping helpers accept only in
     * 1..5; any other value throws IllegalArgumentException. Click listeners are set again on
     * every Supported state, so they always use the latest premium status.
     */
    private fun onState(state: IssueFrequencyViewModel.State) {
        binding.titleText.setText(state.severity.toTitleString())
        binding.titleText.setTextColor(state.severity.toSeverityColor())
        binding.severityLevelImage.setImageDrawable(state.severity.toSeverityImage())
        binding.severityLevelDescription.setText(state.severity.toSeverityDescription())
        binding.frequencyDescriptionText.setText(state.toMessageText())
        binding.frequencyTitleText.setText(state.commonality.toFrequencyText())
        binding.frequencyImage.setImageDrawable(state.commonality.toFrequencyImage())
        when (val premiumState = state.premiumState) {
            is IssueFrequencyViewModel.State.PremiumState.Supported -> {
                if (premiumState.status.hasPremiumAccess) {
                    setSubscribed()
                } else {
                    setUnsubscribed()
                }
                binding.blackBox.setOnClickListener { goToPremiumPopup(premiumState.status) }
                binding.seeHowRareButton.setOnClickListener { goToPremiumPopup(premiumState.status) }
            }
            IssueFrequencyViewModel.State.PremiumState.Unsupported -> {
                setUnsupported()
            }
        }

    }

    /**
     * Logs the event each time a subscribed state is rendered, so repeated emissions or restarts
     * log it again.
     */
    private fun setSubscribed() {
        mixpanel.trackEvent("saw issue frequency", emptyPrimitiveArgs())
        binding.subscribedContainer.isInvisible = false
        // The unsubscribed panel is removed from layout entirely, while the subscribed panel in
        // setUnsubscribed only becomes invisible and still takes up space.
        binding.unsubscribedContainer.isGone = true
    }

    private fun setUnsubscribed() {
        binding.subscribedContainer.isInvisible = true
        binding.unsubscribedContainer.isInvisible = false
    }

    /**
     * Also hides the frequency message, which neither setSubscribed nor setUnsubscribed touches
     * afterwards.
     */
    private fun setUnsupported() {
        binding.subscribedContainer.isGone = true
        binding.unsubscribedContainer.isGone = true
        binding.frequencyDescriptionText.isGone = true
    }

    /**
     * The when covers all four commonality values, so adding a value forces a new branch here. A
     * null drawable is turned into an IllegalStateException rather than a blank image.
     */
    private fun Issue.Commonality.toFrequencyImage(): Drawable {
        return when (this) {
            Issue.Commonality.VERY_COMMON -> R.drawable.issue_frequency_very_common
            Issue.Commonality.SOMEWHAT_COMMON -> R.drawable.issue_frequency_somewhat_common
            Issue.Commonality.SOMEWHAT_RARE -> R.drawable.issue_frequency_somewhat_rare
            Issue.Commonality.VERY_RARE -> R.drawable.issue_frequency_very_rare
        }.let {
            ContextCompat.getDrawable(requireContext(), it)
                ?: throw IllegalStateException("No drawable for this resource")
        }
    }

    private fun Issue.Commonality.toFrequencyText(): String {
        return when (this) {
            Issue.Commonality.VERY_COMMON -> resources.getString(R.string.issue_freq_very_common)
            Issue.Commonality.SOMEWHAT_COMMON -> resources.getString(R.string.issue_freq_somewhat_common)
            Issue.Commonality.SOMEWHAT_RARE -> resources.getString(R.string.issue_freq_somewhat_rare)
            Issue.Commonality.VERY_RARE -> resources.getString(R.string.issue_freq_very_rare)
        }
    }

    /**
     * Returns an empty string when the fragment is detached. With an error code, the code is
     * formatted into the DTC string, which then becomes the second argument of issue_freq_message
     * after the vehicle name; without one, the non-DTC string is used.
     */
    private fun IssueFrequencyViewModel.State.toMessageText(): String {
        val vehicleDescription = vehicle.shortDisplayName(context ?: return "")
        val errorCodeText = errorCode?.let { errorCode ->
            resources.getString(R.string.issue_freq_message_error_code_text_dtc, errorCode)
        } ?: resources.getString(R.string.issue_freq_message_error_code_text_non_dtc)
        return resources.getString(R.string.issue_freq_message, vehicleDescription, errorCodeText)
    }

    /**
     * Severities are grouped into three bands: 1–2 green, 3 yellow, 4–5 red. For example, severity
     * 4 resolves to alert_red. The application context is used to look up the colour.
     */
    private fun Int.toSeverityColor(): Int {
        val colorId = when (this) {
            1, 2 -> R.color.alert_green
            3 -> R.color.alert_yellow
            4, 5 -> R.color.alert_red
            else -> throw IllegalArgumentException("Invalid severity!!")
        }
        return ContextCompat.getColor(requireContext().applicationContext, colorId)
    }


    private fun Int.toSeverityDescription(): String {
        val stringId = when (this) {
            1, 2 -> R.string.issue_severity_low_description
            3 -> R.string.issue_severity_medium_description
            4, 5 -> R.string.issue_severity_high_description
            else -> throw IllegalArgumentException("Invalid severity!!")
        }
        return resources.getString(stringId)
    }

    /**
     * Unlike the banded title, colour and description, each of the five levels has its own wrench
     * image.
     */
    private fun Int.toSeverityImage(): Drawable {
        val drawableId = when (this) {
            1 -> R.drawable.wrench_severity_level1
            2 -> R.drawable.wrench_severity_level2
            3 -> R.drawable.wrench_severity_level3
            4 -> R.drawable.wrench_severity_level4
            5 -> R.drawable.wrench_severity_level5
            else -> throw IllegalArgumentException("Invalid severity!!")
        }

        return ContextCompat.getDrawable(requireContext(), drawableId)
            ?: throw IllegalArgumentException("No drawable exists for this resource!!")
    }

    /**
     * Uses the same three bands as toSeverityColor, so severity 2 gives the low-severity title.
     */
    private fun Int.toTitleString(): String {
        val stringId = when (this) {
            1, 2 -> R.string.low_severity
            3 -> R.string.meduim_severity
            4, 5 -> R.string.high_severity
            else -> throw IllegalArgumentException("Invalid severity!!")
        }
        return resources.getString(stringId)

    }

    companion object {
        /**
         * Fragment arguments are restored when the system recreates the fragment, so the issue id
         * stays available after recreation.
         */
        fun newInstance(
            issueId: Int
        ): IssueFrequencyDialogFragment =
            IssueFrequencyDialogFragment().apply {
                arguments = buildPrimitiveArgs {
                    put("ISSUE_FREQUENCY_ISSUE_ID_KEY", issueId)
                }.toBundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container. This assignment must happen before onStart, whose
        // state callback reads the binding.
        binding = DialogFragmentIssueFrequencyBinding.inflate(inflater)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The subscription lasts from start to stop, so a stopped dialog receives no states and
        // each restart re-renders from the stream.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    }

    private fun goToPremiumPopup(userPremiumStatus: UserPremiumStatus) {
        // Scoped to the view lifecycle, so the coroutine is cancelled if the view is destroyed.
        // The launch returns early when the fragment has no context.
        viewLifecycleOwner.lifecycleScope.launch {
            val bloat = EngagementBloat(
                PremiumSellEntryPoint.DETAILS_SEVERITY,
                PremiumFeature.ISSUE_FREQUENCY,
                null
            )
            launchSellPage(
                context ?: return@launch,
                activityLauncher,
                userPremiumStatus,
                bloat,
                moshi
            )
        }
    }
}
