/*
 * Shows one step of picking a vehicle attribute and reports the user's choice to the host. A
 * State.SelectingAttribute is serialized with Moshi into a string under a single key in the
 * fragment arguments by inputArgsFromState, and read back in onViewCreated. The title and whether
 * the "don't know" button appears both depend only on the type of the first attribute in that
 * state. Both buttons report through Callback, which the hosting context has to implement.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vehicleui.databinding.FragmentSelectVehicleAttributeBinding
import com.jalrirel.android.vehicleui.vindetailsselect.VinDetailsSelectViewModel.State
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.squareup.moshi.Moshi

import org.kodein.di.instance

class SelectVehicleAttributeFragment : Fragment() {

    /**
     * Implemented by the hosting context, which receives either the chosen attribute or a "don't
     * know" answer.
     */
    interface Callback {
        fun onAttributeSelected(attribute: VehicleAttribute)
        fun dontKnowClicked()
    }

    private val diAware = bindDiAware()
    private val moshi: Moshi by diAware.instance()

    private lateinit var binding: FragmentSelectVehicleAttributeBinding

    /**
     * Cast again on every access, so the host must implement Callback whenever a button is
     * clicked.
     */
    private val callback: Callback
        get() = context as Callback

    private fun setAttributes(attributeNames: List<VehicleAttribute>) {
        binding.apply {
            attributeSelectView.setAttributes(attributeNames)
            // The submit button starts hidden and appears only once the user picks something, so
            // submitting always follows a selection.
            attributeSelectView.onAttributeSelected { showSubmitButton() }
        }
    }

    /**
     * Uses the type of the first attribute only, for example AAIA_ENGINE gives true and AAIA_MAKE
     * gives false; an empty attribute list makes first() throw NoSuchElementException.
     */
    private fun State.SelectingAttribute.shouldShowDontKnow() = listOf(
        VehicleAttribute.AttributeType.LEGACY_STYLE,
        VehicleAttribute.AttributeType.AAIA_SUBMODEL,
        VehicleAttribute.AttributeType.AAIA_ENGINE
    ).contains(attributes.first().type)

    private fun showDontKnowButton() {
        binding.dontKnowButton.visibility = View.VISIBLE
    }

    private fun showSubmitButton() {
        binding.submitButton.visibility = View.VISIBLE
    }

    /**
     * Legacy and AAIA types share the make, model and year strings; because the when is
     * exhaustive, a new enum value will not compile until it is mapped here.
     */
    private fun VehicleAttribute.AttributeType.toTitleRes() = when (this) {
        VehicleAttribute.AttributeType.LEGACY_MAKE -> R.string.select_attribute_fragment_message_make
        VehicleAttribute.AttributeType.LEGACY_MODEL -> R.string.select_attribute_fragment_message_model
        VehicleAttribute.AttributeType.LEGACY_YEAR -> R.string.select_attribute_fragment_message_year
        VehicleAttribute.AttributeType.LEGACY_STYLE -> R.string.select_attribute_fragment_message_style
        VehicleAttribute.AttributeType.AAIA_MAKE -> R.string.select_attribute_fragment_message_make
        VehicleAttribute.AttributeType.AAIA_MODEL -> R.string.select_attribute_fragment_message_model
        VehicleAttribute.AttributeType.AAIA_YEAR -> R.string.select_attribute_fragment_message_year
        VehicleAttribute.AttributeType.AAIA_SUBMODEL -> R.string.select_attribute_fragment_message_submodel
        VehicleAttribute.AttributeType.AAIA_ENGINE -> R.string.select_attribute_fragment_message_engine
    }

    private fun State.SelectingAttribute.toTitle(context: Context): String =
        context.getString(attributes.first().type.toTitleRes())

    /**
     * A missing key fails the String cast before deserializing, and a null result from deserialize
     * becomes IllegalArgumentException.
     */
    private fun Bundle.toInputState(moshi: Moshi): State.SelectingAttribute =
        moshi.deserialize(
            toPrimitiveArgs()[SELECT_VEHICLE_ATTRIBUTE_STATE_KEY] as String,
            State.SelectingAttribute::class.java
        ) ?: throw IllegalArgumentException("No state in this bundle!!")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding, which onViewCreated and the helpers need before they touch
        // any view.
        binding = FragmentSelectVehicleAttributeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments from inputArgsFromState.
        val input = requireArguments().toInputState(moshi)

        with(binding) {
            titleText.text = input.toTitle(view.context)
            setAttributes(input.attributes)

            if (input.shouldShowDontKnow()) {
                showDontKnowButton()
            }

            // The selected item is read when the click happens, not when the listener is set.
            submitButton.setOnClickListener {
                callback.onAttributeSelected(attributeSelectView.selectedItem)
            }

            dontKnowButton.setOnClickListener {
                callback.dontKnowClicked()
            }
        }
    }

    companion object {
        private const val SELECT_VEHICLE_ATTRIBUTE_STATE_KEY = "SELECT_VEHICLE_ATTRIBUTE_STATE_KEY"

        /**
         * Writes under the same key that toInputState reads, so the two must stay in step.
         */
        private fun PrimitiveArgsBuilder.putState(state: State.SelectingAttribute, moshi: Moshi) =
            put(
                SELECT_VEHICLE_ATTRIBUTE_STATE_KEY,
                moshi.serialize(state, State.SelectingAttribute::class.java)
            )

        fun inputArgsFromState(state: State.SelectingAttribute, moshi: Moshi): Bundle =
            buildPrimitiveArgs { putState(state, moshi) }.toBundle()
    }
}
