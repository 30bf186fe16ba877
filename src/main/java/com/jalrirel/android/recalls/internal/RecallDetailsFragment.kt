/*
 * Shows the details of one selected recall. From onStart the fragment listens to the view model's
 * state stream and keeps only RecallDetails states. For each one it binds the recall to
 * RecallDetailView and sets the link button to log a tracker event and start a web search for
 * dealerships, using the configured make name. RecallDetailView fills a RecyclerView with seven
 * fixed title and subtext rows built from the recall, and each row is drawn by a
 * RecallDetailItemView. Child views are looked up by id each time they are read and are not
 * cached.
 */
package com.jalrirel.android.recalls.internal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.internal.ui.RecallsTracker
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass

internal class RecallDetailsFragment : BaseFragment() {

  /**
   * Only read for makeName, which becomes the start of the dealership search text.
   */
  val config: ActiveRecallsConfig by instance()

  val viewModel: ActiveRecallsViewModel by bindViewModel()
  val tracker: RecallsTracker by bindEventTracking()

  /**
   * The seen event is logged in onResume, so it fires again each time the fragment comes back to
   * the foreground, not only on first display.
   */
  override fun onResume() {
    super.onResume()
    tracker.recallDetailsSeen()
  }

  override fun onStart() {
    super.onStart()

    // The filter passes only RecallDetails states, so the cast inside subscribe always holds;
    // every other state is ignored by this fragment.
    disposeOnStop(
      viewModel.stateStream
          .filter { it is ActiveRecallsViewModel.State.RecallDetails }
          .subscribe { onState(it as ActiveRecallsViewModel.State.RecallDetails) }
    )
  }

  /**
   * Runs for each RecallDetails emission. Each run replaces the adapter and the click listener, so
   * the screen shows only the latest selected recall and the button keeps a single listener.
   */
  fun onState(details: ActiveRecallsViewModel.State.RecallDetails) {
    recallDetailView.bindRecall(details.selectedRecall)
    linkButton.setOnClickListener {
      tracker.findDealerButtonClicked()
      doWebSearch()
    }

  }

  fun doWebSearch() {
    // A null make name still leaves the leading space, giving " Dealership in my Area"; a make
    // name of "Zed" gives "Zed Dealership in my Area".
    val searchParameter = (config.makeName ?: "") + " Dealership in my Area"

    // context is null while the fragment is detached, and in that case no search is started.
    context?.let { context ->
      WebSearch.startSearch(context, searchParameter)
    }
  }

  /**
   * requireView throws if there is no view yet or the view has been destroyed, so this getter, and
   * linkButton below, can only be read while the fragment's view exists.
   */
  val recallDetailView: RecallDetailView
    get() = requireView().findViewById(R.id.recalls_detail_recall_view)

  val linkButton: Button
    get() = requireView().findViewById(R.id.recalls_detail_link_button)

  override val layoutId: Int get() = R.layout.fragment_recall_detail

  class RecallDetailView @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
  ) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
      // Inflating with this as the root attaches the layout's views as children, which is what
      // lets the recycler getter find its view by id.
      inflate(context, R.layout.view_recall_detail, this)
    }

    private val recycler: RecyclerView
      get() = findViewById(R.id.recall_detail_recycler)

    fun bindRecall(recall: RecallAlert.Recall) {
      // Each call installs a new layout manager and a new adapter, replacing any earlier ones.
      recycler.layoutManager = LinearLayoutManager(context)
      recycler.adapter = RecallDetailAdapter(recall)
    }

    class RecallDetailAdapter(private val recall: RecallAlert.Recall) :
        RecyclerView.Adapter<RecallDetailAdapter.VH>() {

      /**
       * Always seven, one for each row that toListItems builds.
       */
      override fun getItemCount(): Int = toListItems(recall).size

      /**
       * The order of this list fixes the row positions: 0 date, 1 campaign, 2 components, 3
       * summary, 4 consequence, 5 remedy, 6 notes.
       */
      fun toListItems(recall: RecallAlert.Recall): List<RecallDetailItemView.DetailsListItem> {
        return listOf(
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_date,
                subtext = recall.formattedDateString()
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_campaign,
                subtext = recall.recallData.campaign
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_components,
                subtext = recall.recallData.components
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_summary,
                subtext = recall.recallData.summary
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_consequence,
                subtext = recall.recallData.consequence
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_remedy,
                subtext = recall.recallData.remedy
            ),
            RecallDetailItemView.DetailsListItem(
                titleRes = R.string.recalls_list_title_notes,
                subtext = recall.recallData.notes
            )
        )
      }

      override fun onBindViewHolder(holder: VH, position: Int) {
        // The list is rebuilt from the recall and then indexed, so position 3 binds the summary
        // row.
        holder.bindItem(toListItems(recall)[position])
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // viewType is ignored because every row uses the same item view.
        val itemView = RecallDetailItemView(parent.context)
        return VH(itemView)
      }

      class VH(itemView: RecallDetailItemView) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: RecallDetailItemView.DetailsListItem) {
          recallDetailView.bindListItem(item)
        }

        val recallDetailView: RecallDetailItemView
          get() = itemView as RecallDetailItemView
      }
    }

    class RecallDetailItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {

      init {
        inflate(context, R.layout.view_recall_detail_item, this)
      }

      private val titleText: TextView
        get() = findViewById(R.id.recall_item_detail_title)

      private val subtextText: TextView
        get() = findViewById(R.id.recall_item_detail_subtext)

      /**
       * With generateAdapter set, Moshi pairs this class with the generated adapter that follows.
       */
      @JsonClass(generateAdapter = true)
      data class DetailsListItem(
          val titleRes: Int,
          val subtext: String
      )

      fun bindListItem(listItem: DetailsListItem) {
        // The title is resolved from its string resource id, and the subtext is shown as plain
        // text.
        AndroidString.resourceId(listItem.titleRes)
            .bindToTextView(titleText)

        subtextText.text = listItem.subtext
      }
    }
  }
}
