/*
 * Shows a repair cost screen that lets the user pick a repair and then start the find-mechanic
 * flow for the vehicle given in the fragment's arguments. The view model comes from Kodein DI, and
 * its state stream is subscribed in onStart and disposed on stop. Each state is pushed through
 * onState, which rebinds the vehicle name, the autocomplete list, the horizontal common-repairs
 * list and the selected estimate. Picking a repair from the autocomplete or from a common-repair
 * card calls viewModel.onAvailableRepairSelected, which leads to a new state. The schedule action
 * in the price guarantee view opens FindMechanicActivity through the coroutine activity launcher.
 */
package com.jalrirel.android.repairs.repaircostcalculator.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.PriceGuaranteeView
import com.jalrirel.android.repairs.SingleFixBox
import com.jalrirel.android.repairs.ZipUpdateView
import com.jalrirel.android.repairs.repaircostcalculator.internal.RepairCostViewModel.State
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.DIAware
import org.kodein.di.instance

class RepairCostContentFragment : Fragment() {

  private val diAware: DIAware = bindDiAware()

  // View model is resolved from DI, taking empty primitive args as its argument
  private val viewModel: RepairCostViewModel by diAware.instance<Map<String, Any?>, RepairCostViewModel>(
    fArg = SpecialArgsProvider
  )

  /**
   * Read from the primitive args on every access; the cast throws if VEHICLE_ID_KEY is missing or
   * is not an Int.
   */
  private val vehicleId
    get() = getPrimitiveArgs()["VEHICLE_ID_KEY"] as Int

  /**
   * Created with the fragment and used only by goToFindMechanic to start the mechanic screen.
   */
  internal val activityLauncher: CoroutineContractLauncher<Intent, ActivityResult> =
    coroutineActivityResultLauncher()

  /**
   * These getters call findViewById through requireView on every access, so they throw unless the
   * fragment's view exists.
   */
  private val autocomplete: AppCompatAutoCompleteTextView get() = requireView().findViewById(R.id.search_autocomplete_text)
  private val commonRepairsRecycler: RecyclerView get() = requireView().findViewById(R.id.common_repairs_recycler)
  private val estimateDescriptionView: SingleFixBox get() = requireView().findViewById(R.id.single_fix_box)
  private val priceGuaranteeView: PriceGuaranteeView get() = requireView().findViewById(R.id.price_guarantee_view)
  private val vehicleText: AppCompatTextView get() = requireView().findViewById(R.id.vehicle_text)
  private val zipUpdateView: ZipUpdateView get() = requireView().findViewById(R.id.zip_update_view)

  private fun onState(
    state: State
  ) {
    when (state) {
      is State.WithAvailableRepairs  -> {
        // If the fragment is detached and has no context, the whole state is skipped.
        val context = context ?: return
        vehicleText.text = state.vehicle.shortDisplayName(context)

        autocomplete.setAdapter(
          state.allAvailableRepairs.toAutocompleteAdapter(context)
        )

        // The listener is replaced on every state, so each click is matched against the latest
        // repair list.
        autocomplete.setOnItemClickListener { parent, view, position,
          id ->
          val clickedName = parent.getItemAtPosition(position)

          // Matches by display name, so of two repairs both named "Brake Pads" the first one is
          // chosen; first throws if none matches.
          val estimate = state.allAvailableRepairs.first {
            it.repairName == clickedName
          }

          viewModel.onAvailableRepairSelected(estimate)
        }

        // Every state sets a new adapter, which rebinds the whole common-repairs list.
        commonRepairsRecycler.adapter = CommonRepairsAdapter(
          state.commonAvailableRepairs
        )

        val selectedEstimate = state.selectedEstimate

        // The estimate box and the zip view are shown together when an estimate is selected and
        // hidden together when none is.
        if (selectedEstimate != null) {
          estimateDescriptionView.visibility = View.VISIBLE
          estimateDescriptionView.bindRepairEstimate(selectedEstimate)

          zipUpdateView.visibility = View.VISIBLE
        } else {
          estimateDescriptionView.visibility = View.GONE

          zipUpdateView.visibility = View.GONE
        }

        // Re-registered on each state; requireContext is evaluated at click time, not when the
        // state is bound.
        priceGuaranteeView.onScheduleRepairClicked {
          goToFindMechanic(
            context = requireContext()
          )
        }
      }
    }
  }

  /**
   * The dropdown holds only repair names, so clicks have to be mapped back to an AvailableRepair
   * by name in onState.
   */
  private fun List<AvailableRepair>.toAutocompleteAdapter(
    context: Context
  ): ArrayAdapter<String> = map { it.repairName }.let {
      ArrayAdapter(
        context,
        android.R.layout.select_dialog_item,
        it
      )
    }

  override fun onStart() {
    super.onStart()

    // Subscribing in onStart and disposing on stop means states only arrive while the view exists,
    // which the view getters require.
    viewModel.stateStream.subscribe {
      onState(it)
    }.disposeOnStop(this)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The horizontal layout manager is set once per created view; the adapter is swapped later for
    // each state.
    commonRepairsRecycler.layoutManager = LinearLayoutManager(
      view.context,
      RecyclerView.HORIZONTAL,
      false
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(
      R.layout.fragment_repair_cost_content,
      container,
      false
    )
  }

  /**
   * Declared inner so that its holders can reach the fragment's viewModel.
   */
  inner class CommonRepairsAdapter(
    private val estimates: List<AvailableRepair>
  ) : RecyclerView.Adapter<CommonRepairsAdapter.VH>() {

    inner class VH(
      itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

      /**
       * Case-insensitive substring test, so "a/c recharge" matches "A/C".
       */
      private fun nameContainsAny(
        estimate: AvailableRepair,
        vararg names: String
      ): Boolean {
        return names.any {
          estimate.repairName.contains(
            it,
            true
          )
        }
      }

      /**
       * Branches are tested in order and the first match wins, so a name that contains both "A/C"
       * and "Brakes" gets the A/C image; names that match nothing get the default drawable.
       */
      private fun AvailableRepair.toBackgroundImage(): AndroidImage =
        when {
          nameContainsAny(
            this,
            "Air Conditioning",
            "A/C"
          ) -> R.drawable.repair_cost_ac
          nameContainsAny(
            this,
            "Air Filter"
          ) -> R.drawable.repair_cost_air_filter
          nameContainsAny(
            this,
            "Brakes"
          ) -> R.drawable.repair_cost_brakes
          nameContainsAny(
            this,
            "Drive Belt"
          ) -> R.drawable.repair_cost_drive_belt
          nameContainsAny(
            this,
            "Oil",
            "Oil Filter"
          ) -> R.drawable.repair_cost_oil
          nameContainsAny(
            this,
            "Radiator"
          ) -> R.drawable.repair_cost_radiator
          nameContainsAny(
            this,
            "Starter"
          ) -> R.drawable.repair_cost_starter
          else -> R.drawable.repair_cost_default
        }.let { AndroidImage.fromImageId(it) }

      /**
       * The click listener is set again on each bind, so a recycled holder selects the estimate it
       * currently shows.
       */
      fun bind(
        estimate: AvailableRepair
      ) {
        baseCardView.setOnClickListener {
          viewModel.onAvailableRepairSelected(estimate)
        }

        estimate.toBackgroundImage().bindToImageView(imageView)
        titleText.text = estimate.repairName
      }

      private val baseCardView: CardView get() = itemView.findViewById(R.id.base_card_view)
      private val imageView: AppCompatImageView get() = itemView.findViewById(R.id.repair_image)
      private val titleText: TextView get() = itemView.findViewById(R.id.repair_title_text)
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): VH {
      // Inflated with a null parent, so the layout's root params are not applied;
      // withConfiguredSizeAndMargin sets them in code.
      return VH(
        getLayoutInflater(parent).inflate(
          R.layout.item_common_repair,
          null,
          false
        ).withConfiguredSizeAndMargin()
      )
    }

    /**
     * Width comes from a dimension resource and height fills the parent, with the same margin on
     * all four sides; toInt truncates, so 120.75px becomes 120.
     */
    private fun View.withConfiguredSizeAndMargin(): View {
      val itemWidth = resources.getDimension(
        R.dimen.repair_cost_common_fix_item_width
      ).toInt()

      layoutParams = FrameLayout.LayoutParams(
        itemWidth,
        ViewGroup.LayoutParams.MATCH_PARENT
      ).apply {
        val margin = resources.getDimension(R.dimen.margin_small)
          .toInt()
        setMargins(
          margin,
          margin,
          margin,
          margin
        )
      }

      return this
    }

    private fun getLayoutInflater(parent: ViewGroup): LayoutInflater =
      LayoutInflater.from(parent.context)

    override fun onBindViewHolder(
      holder: VH,
      position: Int
    ) {
      // position indexes straight into the list this adapter was built with.
      holder.bind(estimates[position])
    }

    override fun getItemCount() = estimates.size
  }

  private fun goToFindMechanic(context: Context) {
    // Runs in the view lifecycle scope, so the launch is cancelled if the view is destroyed first.
    viewLifecycleOwner.lifecycleScope.launch {
      val intent = FindMechanicActivity
        .getLaunchIntent(
          context = context,
          vehicleId = vehicleId,
          entryFlow = EntryFlow.REPAIR_COST_CALCULATOR
        )

      // The returned ActivityResult is not used here.
      activityLauncher.launch(intent)
    }
  }
}
