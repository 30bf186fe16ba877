/*
 * Lets the user pick one vehicle attribute from a list that its view model loads, then reports the
 * outcome to a parent. While the fragment is started, it subscribes to the view model's state
 * stream. Each state sets the title text and switches the screen among the loading, network-error
 * and list layouts. The parent is looked up in onAttach, and it receives the chosen attribute, a
 * "don't know" click, or notice that the list came back empty. Footer buttons are hidden or shown
 * for each state, so submit appears once an item is selected or preselected.
 */
package com.jalrirel.android.vehicle.completevindetails.controllers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jalrirel.android.VehicleNetworkIssueView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vehicle.completevindetails.views.VehicleAttributeSelectView
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.jalrirel.two.R

class SelectVehicleAttributeFragment : BaseFragment() {
    private val viewModel: SelectVehicleAttributeViewModel by bindViewModelWithArgs()
    /**
     * These are getters, so each access calls findViewById on the current view, and requireView
     * throws if it is used before the view exists or after it is destroyed.
     */
    private val titleText: TextView get() = requireView().findViewById(R.id.tv_message)
    private val attributeSelectView get() = requireView().findViewById<VehicleAttributeSelectView>(R.id.view_vehicle_attribute_select)
    private val loadingView get() = requireView().findViewById<LoadingView>(R.id.view_loading)
    private val submitButton get() = requireView().findViewById<Button>(R.id.button_submit)
    private val dontKnowButton get() = requireView().findViewById<Button>(R.id.button_dont_know)
    private val networkErrorView get() = requireView().findViewById<VehicleNetworkIssueView>(R.id.view_network_error)

    /**
     * Set in onAttach and cleared in onDetach, so the safe calls in click handlers do nothing
     * while the fragment is detached.
     */
    private var listener: SelectVehicleAttributeFragmentParent? = null

    override val layoutId: Int
        get() = R.layout.fragment_select_vehicle_attribute

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The target fragment is checked before the host context, so a fragment opened for a
        // result reports to that fragment even if the activity also implements the interface; if
        // neither implements it, attaching throws.
        val target = targetFragment
        listener = when {
            target is SelectVehicleAttributeFragmentParent -> target
            context is SelectVehicleAttributeFragmentParent -> context
            else ->  throw IllegalStateException("Parent must implement SelectVehicleAttributeFragmentParent")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made in onStart and registered with disposeOnStop, which pairs it
        // with onStop, and the views it touches already exist by this point.
        disposeOnStop(viewModel.stateStream.subscribe { state ->
            titleText.text = resources.getString(state.messageKey.toStringRes())
            onListState(state.listState)
        })
        logger.i("view model used:", viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submitButton.setOnClickListener {
            // The selection is saved in the view model first, then the listener gets the same
            // item, read again from the select view.
            viewModel.saveSelectedAttribute(attributeSelectView.selectedItem)
            listener?.onAttributeSelected(attributeSelectView.selectedItem)
        }

        dontKnowButton.setOnClickListener {
            listener?.dontKnowClicked()
        }
    }

    /**
     * The when is an expression, so it must cover every message key, and a new key needs its own
     * string branch here.
     */
    private fun SelectVehicleAttributeViewModel.State.MessageKey.toStringRes() = when (this) {
        SelectVehicleAttributeViewModel.State.MessageKey.MAKE -> R.string.select_attribute_fragment_message_make
        SelectVehicleAttributeViewModel.State.MessageKey.MODEL -> R.string.select_attribute_fragment_message_model
        SelectVehicleAttributeViewModel.State.MessageKey.YEAR -> R.string.select_attribute_fragment_message_year
        SelectVehicleAttributeViewModel.State.MessageKey.STYLE -> R.string.select_attribute_fragment_message_style
        SelectVehicleAttributeViewModel.State.MessageKey.SUBMODEL -> R.string.select_attribute_fragment_message_submodel
        SelectVehicleAttributeViewModel.State.MessageKey.ENGINE -> R.string.select_attribute_fragment_message_engine
    }

    private fun onListState(listState: SelectVehicleAttributeViewModel.State.ListState) {
        when (listState) {
            SelectVehicleAttributeViewModel.State.ListState.Loading -> setLoading()
            SelectVehicleAttributeViewModel.State.ListState.NetworkError -> setError()
            is SelectVehicleAttributeViewModel.State.ListState.WithAttributes -> {
                // An empty list is never shown; the parent is told through noValuesAvailable, and
                // the views keep whatever the previous state left.
                if (listState.attributes.isNotEmpty()) {
                    setShowingAttributes(
                        listState.attributes,
                        listState.preselectedAttribute,
                        listState.isOptional,
                    )
                } else {
                    listener?.noValuesAvailable()
                }
            }
        }
    }

    private fun setError() {
        loadingView.visibility = View.GONE
        attributeSelectView.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        setFooterButtonsGone()

        // The message and retry handler are set again each time the error state arrives, and retry
        // asks the view model to load again.
        networkErrorView.message = R.string.select_attribute_network_error_message
        networkErrorView.onRetryClicked { viewModel.retryLoad() }
    }

    private fun setFooterButtonsGone() {
        submitButton.visibility = View.GONE
        dontKnowButton.visibility = View.GONE
    }

    /**
     * Both buttons are hidden first, so any button left out of the list ends up gone; for example,
     * listOf(submitButton) leaves don't know hidden.
     */
    private fun setFooterButtons(buttons: List<Button>) {
        setFooterButtonsGone()
        buttons.forEach { it.visibility = View.VISIBLE }
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        attributeSelectView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        setFooterButtonsGone()
    }

    private fun setShowingAttributes(
        attributes: List<VehicleAttribute>,
        preselectedAttribute: VehicleAttribute?,
        isAttributeOptional: Boolean,
    ) {
        loadingView.visibility = View.GONE
        attributeSelectView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE

        // An optional attribute offers don't know before any selection, while a required one
        // leaves the footer as the previous state set it.
        if (isAttributeOptional) {
            setFooterButtons(listOf(dontKnowButton))
        }

        attributeSelectView.setAttributes(attributes)
        // After each selection, submit appears, alongside don't know when the attribute is
        // optional.
        attributeSelectView.onItemSelected {
            if (isAttributeOptional) {
                setFooterButtons(listOf(submitButton, dontKnowButton))
            } else {
                setFooterButtons(listOf(submitButton))
            }
        }

        // A preselected attribute counts as already selected, so submit is shown at once without
        // waiting for a tap.
        if (preselectedAttribute != null) {
            attributeSelectView.setSelecteditem(preselectedAttribute)
            if (isAttributeOptional) {
                setFooterButtons(listOf(submitButton, dontKnowButton))
            } else {
                setFooterButtons(listOf(submitButton))
            }
        }
    }

    /**
     * Callbacks that onAttach requires from either the target fragment or the host context.
     */
    interface SelectVehicleAttributeFragmentParent {
        fun onAttributeSelected(selectedValue: VehicleAttribute)
        fun dontKnowClicked()
        fun noValuesAvailable()
    }
}
