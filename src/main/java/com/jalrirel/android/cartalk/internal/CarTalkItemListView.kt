/*
 * Shows three vertical lists of car-talk entries (insurance, diagnose-and-repair, and
 * do-it-yourself guides) inside a layout inflated at construction. Collaborators are resolved
 * lazily from the closest Kodein container, and the list getters build row objects from them,
 * passing the browser launcher to most entries. When the view is attached to a window, each
 * RecyclerView gets a linear layout manager and a BlogItemAdapter over its list. The adapter wraps
 * each row in a CarTalkItemView, which shows the item's title and, on click, runs the item's
 * suspending action in the view tree's lifecycle scope before logging the click to Mixpanel.
 */
package com.jalrirel.android.cartalk.internal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.bloglistitems.AARPCarInsurance
import com.jalrirel.android.cartalk.internal.bloglistitems.BestCarInsurance
import com.jalrirel.android.cartalk.internal.bloglistitems.CheapCarInsurance
import com.jalrirel.android.cartalk.internal.bloglistitems.CheckEngineLights
import com.jalrirel.android.cartalk.internal.bloglistitems.ComprehensiveVsCollisionInsurance
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToChangeCoolant
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToChangeOil
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToCompareInsuranceRates
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToReplaceEngineAirFilter
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToReplaceSparkPlugs
import com.jalrirel.android.cartalk.internal.bloglistitems.HowToRotateTires
import com.jalrirel.android.cartalk.internal.bloglistitems.LiveDataItem
import com.jalrirel.android.cartalk.internal.bloglistitems.ManualDiagnosticsItem
import com.jalrirel.android.cartalk.internal.bloglistitems.OtherDashLights
import com.jalrirel.android.cartalk.internal.bloglistitems.RepairCostItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class CarTalkItemListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    // Inflating with this view as the root attaches the layout's children here, which the recycler
    // getters below look up by id.
    inflate(context, R.layout.view_blog_list, this)
  }

  // DI bound to the closest container of this view's context
  private val diAware: DIAware = object : DIAware {
    override val di: DI by closestDI(context)
  }
  /**
   * Kodein's instance delegate resolves on first access, not at construction, and the same object
   * is then reused in every list built from diagnoseAndRepairItems.
   */
  private val repairItem by diAware.instance<RepairCostItem>()
  private val manualDiagnosticsItem by diAware.instance<ManualDiagnosticsItem>()
  private val liveDataItem by diAware.instance<LiveDataItem>()
  private val browserLauncher by diAware.instance<BrowserLauncher>()

  /**
   * This is a getter, not a stored list, so each read constructs new item objects and every attach
   * gets a fresh set.
   */
  private val allAboutInsuranceItems: List<CarTalkListItem>
    get() = listOf(
        CheapCarInsurance(browserLauncher),
        BestCarInsurance(browserLauncher),
        HowToCompareInsuranceRates(browserLauncher),
        ComprehensiveVsCollisionInsurance(browserLauncher),
        AARPCarInsurance(browserLauncher)
    )

  /**
   * Mixes newly built entries, the OtherDashLights value used as is, and the three DI-provided
   * items, which are the same objects on every read.
   */
  private val diagnoseAndRepairItems: List<CarTalkListItem>
    get() = listOf(
        CheckEngineLights(browserLauncher),
        OtherDashLights,
        manualDiagnosticsItem,
        liveDataItem,
        repairItem
    )

  private val doItYourselfGuidesItems: List<CarTalkListItem>
    get() = listOf(
        HowToChangeOil(browserLauncher),
        HowToReplaceSparkPlugs(browserLauncher),
        HowToReplaceEngineAirFilter(browserLauncher),
        HowToChangeCoolant(browserLauncher),
        HowToRotateTires(browserLauncher)
    )

  /**
   * Runs on every attach, so each attach replaces the layout managers and adapters with new ones
   * built from freshly read item lists.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    allAboutInsuranceRecycler.layoutManager = LinearLayoutManager(context)
    diagnoseAndRepairRecycler.layoutManager = LinearLayoutManager(context)
    doItYourselfGuidesRecycler.layoutManager = LinearLayoutManager(context)

    allAboutInsuranceRecycler.adapter = BlogItemAdapter(allAboutInsuranceItems)
    diagnoseAndRepairRecycler.adapter = BlogItemAdapter(diagnoseAndRepairItems)
    doItYourselfGuidesRecycler.adapter = BlogItemAdapter(doItYourselfGuidesItems)
  }

  /**
   * Looked up by id on each access rather than cached, so it depends on the layout inflated in
   * init being present.
   */
  private val allAboutInsuranceRecycler: RecyclerView
    get() = findViewById<RecyclerView>(R.id.all_about_insurance_recycler)

  private val diagnoseAndRepairRecycler: RecyclerView
    get() = findViewById<RecyclerView>(R.id.diagnose_and_repair_recycler)

  private val doItYourselfGuidesRecycler: RecyclerView
    get() = findViewById<RecyclerView>(R.id.do_it_yourself_guides_recycler)

  class CarTalkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : FrameLayout(context, attrs, defStyleAttr) {

    init {
      inflate(context, R.layout.view_blog_item, this)
      // Rows fill the list's width and take their content's height.
      layoutParams = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }

    // DI bound to the closest container of this view's context
    private val diAware: DIAware = object : DIAware {
      override val di: DI by closestDI(context)
    }

    internal val mixpanel by diAware.instance<Mixpanel>()

    // Each call replaces any earlier click listener, so a recycled view acts only for the item
    // bound last.
    fun bindBlogItem(listItem: CarTalkListItem) {
      titleText.setText(listItem.titleRes)

      baseLayout.setOnClickListener {
        // If no lifecycle owner is set on the view tree, the click does nothing; otherwise the
        // coroutine is tied to that owner's lifecycle.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
          listItem.onClicked(context as CarTalkActivity)
          // Sent only after onClicked returns, so a click whose action throws or whose scope is
          // cancelled is not tracked.
          mixpanel.trackClickedBlogListItem(listItem)
        }
      }
    }

    private val baseLayout: ConstraintLayout
      get() = findViewById<ConstraintLayout>(R.id.base_layout)

    private val titleText: TextView
      get() = findViewById<TextView>(R.id.blog_item_title_text)
  }

  /**
   * Uses a single view type, and positions index straight into items, which the adapter never
   * changes.
   */
  class BlogItemAdapter(private val items: List<CarTalkListItem>): RecyclerView.Adapter<BlogItemAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
      holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
      return VH(CarTalkItemView(parent.context))
    }

    override fun getItemCount(): Int {
      return items.size
    }

    class VH(itemView: CarTalkItemView): RecyclerView.ViewHolder(itemView) {

      /**
       * The cast holds because onCreateViewHolder only builds holders around a CarTalkItemView.
       */
      private val blogView get() = itemView as CarTalkItemView

      fun bind(item: CarTalkListItem) {
        blogView.bindBlogItem(item)
      }
    }
  }
}
