/*
 * Shows a no-timeline message naming the vehicle when the timeline view model emits a NoTimeline
 * state. The subscription is made in onStart and handed to disposeOnStop, so updates reach
 * onStateChanged only while the fragment is started. All other states leave the view unchanged.
 */
package com.jalrirel.android.main.timeline.controllers

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.main.timeline.viewmodels.TimelineViewModel
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class NoTimelineFragment : BaseFragment() {

   override val layoutId = R.layout.fragment_no_timeline
   val viewModel: TimelineViewModel by dependencyProvider.instance<Arguments, TimelineViewModel>(arg = emptyArguments())

   override fun onStart() {
      super.onStart()
      disposeOnStop(viewModel.stateStream.subscribe { onStateChanged(it) })
   }

   fun onStateChanged(state: TimelineViewModel.State) = when (state) {
      is TimelineViewModel.State.NoTimeline -> showNoTimeline(state)
      else -> {
      }
   }

   private fun showNoTimeline(state: TimelineViewModel.State.NoTimeline) {
      // Returns early when the fragment has no context. The view is then assumed to exist, and
      // view!! throws if the fragment's view has not been created.
      val context = context ?: return
      val vehicleName = longDisplayName(state.vehicle, context)
      view!!.findViewById<HyperlinkTextView>(R.id.timeline_txt_no_timeline).text = resources.getString(
            R.string.timeline_no_timeline_for_vehicle, vehicleName)
   }
}
