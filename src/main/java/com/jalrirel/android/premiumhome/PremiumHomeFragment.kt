/*
 * Shows the premium home screen, switching between a subscribed list, an unsubscribed list, a plan
 * picker and a downsell footer according to the view model's state. From onStart the fragment
 * subscribes to the state and event streams and disposes both at stop, so updates reach the views
 * only while it is started. Each state handler first hides all four views and then shows the ones
 * for its case. The single event, a checkout error, shows a dismissible network-error dialog.
 */
package com.jalrirel.android.premiumhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumhome.internal.ui.DownsellFooterView
import com.jalrirel.android.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.premiumhome.internal.ui.SubscribedListView
import com.jalrirel.android.premiumhome.internal.ui.SubscriptionPlanPickerView
import com.jalrirel.android.premiumhome.internal.ui.UnsubscribedListView
import com.jalrirel.two.R
import java.lang.ref.WeakReference
import org.kodein.di.instance

class PremiumHomeFragment : Fragment() {
    companion object {
        fun newInstance() = PremiumHomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_premium_select, container, false)

    private val diAware = bindDiAware()

    // View model resolved from DI with empty primitive arguments
    private val viewModel: PremiumHomeViewModel by diAware.instance<Map<String, Any>, PremiumHomeViewModel>(
        arg = { emptyPrimitiveArgs() }
    )

    /**
     * Returns without showing anything when the fragment is detached and has no context.
     */
    private fun onArrCheckoutError() {
        val context = context ?: return
        AlertDialog.Builder(context).apply {
            setMessage(R.string.network_error_message)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.show()
    }

    /**
     * Subscribed and Unsubscribed are matched as single objects, while Exp and Arr are matched by
     * type, and every branch receives the same item list.
     */
    private fun onState(state: PremiumHomeViewModel.State) {
        when (state.subscribedState) {
            PremiumHomeViewModel.State.SubscriptionState.Subscribed -> setSubscribed(state.items)
            PremiumHomeViewModel.State.SubscriptionState.Unsubscribed -> setUnsubscribed(state.items)
            is PremiumHomeViewModel.State.SubscriptionState.Exp -> setExp(state.items)
            is PremiumHomeViewModel.State.SubscriptionState.Arr -> setArr(state.items)
        }
    }

    /**
     * Arr shows the subscribed list together with the downsell footer, whose subtext warns that
     * benefits are about to expire.
     */
    private fun setArr(items: List<PremiumHomeItem>) {
        setAllViewsGone()
        subscribedView.visibility = View.VISIBLE
        subscribedView.bindItems(items)
        downsellFooterView.visibility = View.VISIBLE
        downsellFooterView.setSubtext(R.string.tap_below_before_benefits_expire)
        // The activity is wrapped in a weak reference at tap time, so the view model does not keep
        // it alive. requireAppCompatActivity throws if the fragment is detached at that moment.
        downsellFooterView.goToDownsellSelected {
            viewModel.downsellCheckout(WeakReference(requireAppCompatActivity()))
        }
    }

    /**
     * Differs from Arr only in showing the unsubscribed list and an offer-expiry subtext, and it
     * starts the same checkout call.
     */
    private fun setExp(items: List<PremiumHomeItem>) {
        setAllViewsGone()
        unsubscribedView.visibility = View.VISIBLE
        unsubscribedView.bindHomeItems(items)
        downsellFooterView.visibility = View.VISIBLE
        downsellFooterView.setSubtext(R.string.tap_below_before_offer_expires)
        downsellFooterView.goToDownsellSelected {
            viewModel.downsellCheckout(WeakReference(requireAppCompatActivity()))
        }
    }

    private fun setSubscribed(items: List<PremiumHomeItem>) {
        setAllViewsGone()
        subscribedView.visibility = View.VISIBLE
        subscribedView.bindItems(items)
    }

    /**
     * Unsubscribed shows the plan picker instead of the downsell footer.
     */
    private fun setUnsubscribed(items: List<PremiumHomeItem>) {
        setAllViewsGone()
        unsubscribedView.visibility = View.VISIBLE
        unsubscribedView.bindHomeItems(items)
        planPickerView.visibility = View.VISIBLE
    }

    /**
     * Must run first in each handler, because the handlers only ever make views visible, so
     * without it a view from an earlier state would stay shown.
     */
    private fun setAllViewsGone() {
        subscribedView.visibility = View.GONE
        unsubscribedView.visibility = View.GONE
        planPickerView.visibility = View.GONE
        downsellFooterView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Subscribing again on every start matches the disposal at each stop, so a restarted
        // fragment receives the stream again.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
        viewModel.eventStream.subscribe { onEvent(it) }.disposeOnStop(this)
    }

    /**
     * Each getter calls requireView and findViewById on every access, so it throws if used before
     * onCreateView or after the view is destroyed.
     */
    private val downsellFooterView: DownsellFooterView
        get() = requireView().findViewById(R.id.arr_footer_view)

    private val planPickerView: SubscriptionPlanPickerView
        get() = requireView().findViewById(R.id.plan_picker_view)

    private val subscribedView: SubscribedListView
        get() = requireView().findViewById(R.id.subscribed_list_view)

    private val unsubscribedView: UnsubscribedListView
        get() = requireView().findViewById(R.id.unsubscribed_list_view)

    /**
     * As a when expression with no else, it must stay exhaustive, so a new event type will not
     * compile until it is handled here.
     */
    private fun onEvent(event: PremiumHomeViewModel.Event) = when (event) {
        PremiumHomeViewModel.Event.CheckoutError -> onArrCheckoutError()
    }

    /**
     * The cast throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    private fun requireAppCompatActivity(): AppCompatActivity {
        return requireActivity() as AppCompatActivity
    }
}
