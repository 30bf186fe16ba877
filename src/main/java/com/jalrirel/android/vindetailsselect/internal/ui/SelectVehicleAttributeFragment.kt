/*
 * Shows the choices for one vehicle attribute and reports the pick to the host. Its input is a
 * SelectingAttribute state that inputArgsFromState serializes into the arguments bundle, and
 * onViewCreated decodes it to set the title, the list and the optional "don't know" button. The
 * host context must implement Callback, since both buttons forward straight to it. Each view is
 * looked up again on every access through requireView, so the properties only work while the view
 * exists.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.R
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute.AttributeType
import org.kodein.di.instance

internal class SelectVehicleAttributeFragment : BaseFragment() {

    private val serializer: SerializationService by dependencyProvider.instance()

    private val attributeSelectView: VehicleAttributeSelectView
        get() = requireView().findViewById(R.id.attribute_select_view)

    /**
     * The cast throws when the host context does not implement Callback, and that only shows up on
     * the first button click.
     */
    private val callback: Callback
        get() = context as Callback

    private val dontKnowButton: Button
        get() = requireView().findViewById(R.id.dont_know_button)

    private val submitButton: Button
        get() = requireView().findViewById(R.id.submit_button)

    private val titleText: TextView
        get() = requireView().findViewById(R.id.title_text)

    private fun setAttributes(attributes: List<VehicleAttribute>) {
        attributeSelectView.setAttributes(attributes)
        // The submit button is made visible once an attribute is picked, so a click on it comes
        // after a selection has been made.
        attributeSelectView.onAttributeSelected {
            showSubmitButton()
        }
    }

    /**
     * Only the first attribute's type decides: AAIA_ENGINE shows "don't know", AAIA_MAKE does not.
     * first() throws on an empty list.
     */
    private fun shouldShowDontKnow(state: VinDetailsSelectViewModel.State.SelectingAttribute)
            = state.attributes.first().type in setOf(
        AttributeType.LEGACY_STYLE,
        AttributeType.AAIA_SUBMODEL,
        AttributeType.AAIA_ENGINE
    )

    private fun showDontKnowButton() {
        dontKnowButton.visibility = View.VISIBLE
    }

    private fun showSubmitButton() {
        submitButton.visibility = View.VISIBLE
    }

    override val layoutId: Int get() = R.layout.fragment_select_vehicle_attribute

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must come from inputArgsFromState, otherwise toInputState throws here.
        val state = requireArguments().toInputState(serializer)
        titleText.text = state.toTitle(view.context)
        setAttributes(state.attributes)
        if (shouldShowDontKnow(state)) showDontKnowButton()
        submitButton.setOnClickListener {
            // The selection is read at click time, not when the item was picked.
            callback.onAttributeSelected(attributeSelectView.selectedItem)
        }
        dontKnowButton.setOnClickListener {
            callback.dontKnowClicked()
        }
    }

    interface Callback {
        fun onAttributeSelected(attribute: VehicleAttribute)

        fun dontKnowClicked()
    }

    companion object {

        private const val STATE_KEY = "SELECT_VEHICLE_ATTRIBUTE_STATE_KEY"

        private fun ArgumentsBuilder.putState(attribute: VinDetailsSelectViewModel.State.SelectingAttribute, serializer: SerializationService) =
            put(
                key = STATE_KEY,
                value = serializer.serialize(attribute, VinDetailsSelectViewModel.State.SelectingAttribute::class.java)
            )

        /**
         * Builds the bundle that onViewCreated decodes, so it has to be set as this fragment's
         * arguments before the view is created.
         */
        fun inputArgsFromState(
            state: VinDetailsSelectViewModel.State.SelectingAttribute,
            serializer: SerializationService
        ): Bundle = ArgumentsBuilder()
            .putState(state, serializer = serializer)
            .build()
            .toBundle()

        private fun Bundle.toInputState(serializer: SerializationService): VinDetailsSelectViewModel.State.SelectingAttribute {
            val arguments = toArguments()
            // Same failure rules as toVinDetails: a missing or non-String value and a null from
            // deserialize both throw.
            val serialized = arguments.raw[STATE_KEY] as? String
                ?: throw IllegalArgumentException("Expected key $STATE_KEY of type ${String::class.java} in arguments $arguments")
            return serializer.deserialize(serialized, VinDetailsSelectViewModel.State.SelectingAttribute::class.java)
                ?: throw IllegalArgumentException("No state in this bundle!!")
        }

        /**
         * Legacy and AAIA make, model and year share the same messages. The when has no else
         * branch, so a new AttributeType needs a branch here to compile.
         */
        private fun AttributeType.toTitleRes() = when (this) {
            AttributeType.LEGACY_MAKE -> R.string.select_attribute_fragment_message_make
            AttributeType.LEGACY_MODEL -> R.string.select_attribute_fragment_message_model
            AttributeType.LEGACY_YEAR -> R.string.select_attribute_fragment_message_year
            AttributeType.LEGACY_STYLE -> R.string.select_attribute_fragment_message_style
            AttributeType.AAIA_MAKE -> R.string.select_attribute_fragment_message_make
            AttributeType.AAIA_MODEL -> R.string.select_attribute_fragment_message_model
            AttributeType.AAIA_YEAR -> R.string.select_attribute_fragment_message_year
            AttributeType.AAIA_SUBMODEL -> R.string.select_attribute_fragment_message_submodel
            AttributeType.AAIA_ENGINE -> R.string.select_attribute_fragment_message_engine
        }

        private fun VinDetailsSelectViewModel.State.SelectingAttribute.toTitle(context: Context): String {
            // The title follows the type of the first attribute, so it assumes every attribute in
            // the list has that type and the list is not empty.
            return context.getString(attributes.first().type.toTitleRes())
        }
    }
}
