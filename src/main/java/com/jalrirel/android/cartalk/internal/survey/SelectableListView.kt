/*
 * Shows a list of text items, each with a checkbox, and lets the user pick either any number of
 * them or exactly one. The view inflates its layout and gives its RecyclerView a vertical
 * LinearLayoutManager once attached. Each set call installs a SurveyAdapter that Factory builds
 * with the matching update rule. A tap asks that rule for a new list of Selection values and diffs
 * it against the current list, so only changed rows rebind, then keeps the new list. selectedItems
 * reads the titles still marked selected.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass

class SelectableListView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  // Looked up again on every access rather than cached; the view exists only after the inflate in
  // init.
  private val recycler
    get() = findViewById<RecyclerView>(
      R.id.selectable_list_recycler
    )

  // Fails if neither set call has installed an adapter yet, since the cast needs a SurveyAdapter;
  // titles come back in list order.
  val selectedItems: List<String>
    get() = (recycler.adapter as SurveyAdapter).getSelectedItems()

  init {
    inflate(context, R.layout.view_selectable_list, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Setting the manager here rather than in init lets items be supplied before attach; rows are
    // laid out only once both manager and adapter are present.
    recycler.layoutManager = LinearLayoutManager(context)
  }

  // Replacing the adapter discards any earlier picks; every item starts unselected and a tap
  // toggles only that row.
  fun setItemsWithMultipleSelections(items: List<String>) {
    recycler.adapter = SurveyAdapter.Factory.forMultipleSelections(items)
  }

  // A tap selects that row and clears all others; tapping the row already selected leaves it
  // selected.
  fun setItemsWithSingleSelection(items: List<String>) {
    recycler.adapter = SurveyAdapter.Factory.forSingleSelection(items)
  }

  // Holds the selection state itself. selectionUpdateFunction receives the current list and the
  // tapped position and returns a replacement list, leaving the old one intact for the diff.
  class SurveyAdapter(
    initialSelections: List<Selection>,
    private val selectionUpdateFunction: (List<Selection>, position: Int) -> List<Selection>
  ) : RecyclerView.Adapter<SurveyAdapter.VH>() {

    private var currentSelections = initialSelections

    override fun getItemCount() =
      currentSelections.size

    fun getSelectedItems() =
      currentSelections.filter { it.isSelected }.map {
        it.title
      }

    override fun onBindViewHolder(
      holder: VH,
      pos: Int
    ) {
      holder.bindItemAndSelection(
        currentSelections[pos]
      )

      holder.onItemClicked {
        val updatedSelections =
          selectionUpdateFunction(
            currentSelections,
            pos
          )

        // Example: in multiple mode, tapping B in [A off, B off] gives [A off, B on]. The titles
        // match, so the diff reports one change at position 1 and only that row rebinds.
        DiffUtil.calculateDiff(
          DiffCallback(
            currentSelections,
            updatedSelections
          ),
          true
        )
          .dispatchUpdatesTo(this)

        // The new list becomes the state that later taps, getItemCount and getSelectedItems read.
        currentSelections =
          updatedSelections
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): VH {
      val itemView =
        SelectableListItemView(parent.context)
          .apply {
            layoutParams =
              LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
              )
          }

      // getDimension gives pixels as a float and toInt truncates, so 10.5 px becomes 10; the same
      // margin goes on all four sides.
      val margin =
        itemView.context
          .resources
          .getDimension(
            R.dimen.margin_small
          )
          .toInt()

      itemView.layoutParams =
        (itemView.layoutParams as LayoutParams)
          .apply {
            setMargins(
              margin,
              margin,
              margin,
              margin
            )
          }

      return VH(itemView)
    }

    /**
     * Read and written by SelectableListView_SurveyAdapter_SelectionJsonAdapter, which requires
     * both fields in JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Selection(
      val title: String,
      val isSelected: Boolean
    )

    object Factory {

      fun forMultipleSelections(items: List<String>): SurveyAdapter {
        return SurveyAdapter(
          items.toInitialSelections()
        ) { selections, pos ->
          selections.updatedForMultipleSelections(pos)
        }
      }

      fun forSingleSelection(items: List<String>): SurveyAdapter {
        return SurveyAdapter(
          items.toInitialSelections()
        ) { selections, pos ->
          selections.updatedForSingleSelection(pos)
        }
      }

      private fun List<String>.toInitialSelections(): List<Selection> {
        return this.map {
          Selection(
            title = it,
            isSelected = false
          )
        }
      }

      private fun List<Selection>.updatedForMultipleSelections(selectedPosition: Int): List<Selection> {
        return this.mapIndexed { pos, data ->
          data.copy(
            isSelected = if (pos == selectedPosition) {
              // Example: tapping position 2 of [off, on, on] gives [off, on, off].
              !data.isSelected
            } else {
              data.isSelected
            }
          )
        }
      }

      /**
       * Example: tapping position 0 of [off, on] gives [on, off]; after any tap exactly one row is
       * selected.
       */
      private fun List<Selection>.updatedForSingleSelection(selectedPosition: Int): List<Selection> {
        return this.mapIndexed { pos, data ->
          data.copy(
            isSelected = pos == selectedPosition
          )
        }
      }
    }

    class VH(listItemView: SelectableListItemView) : RecyclerView.ViewHolder(listItemView) {
      private val selectableItemView
        get() = itemView as SelectableListItemView

      fun bindItemAndSelection(selection: Selection) {
        selectableItemView.setTitle(
          selection.title
        )

        // Both branches set the checkbox explicitly because a recycled holder keeps the state of
        // its previous row.
        if (selection.isSelected) {
          selectableItemView.setSelected()
        } else {
          selectableItemView.setUnselected()
        }
      }

      fun onItemClicked(block: () -> Unit) {
        // setOnClickListener replaces the previous listener, so rebinding a recycled holder does
        // not stack handlers.
        selectableItemView.setOnClickListener {
          block()
        }
      }
    }

    class SelectableListItemView(
      context: Context,
      attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

      private val checkbox
        get() = findViewById<AppCompatCheckBox>(
          R.id.survey_item_checkbox
        )

      private val titleText
        get() = findViewById<TextView>(
          R.id.survey_item_title_text
        )

      init {
        inflate(
          context,
          R.layout.view_selectable_list_item,
          this
        )
      }

      fun setSelected() {
        checkbox.isChecked = true
      }

      fun setTitle(title: String) {
        titleText.text = title
      }

      fun setUnselected() {
        checkbox.isChecked = false
      }
    }

    class DiffCallback(
      private val oldSelections: List<Selection>,
      private val newSelections: List<Selection>
    ) : DiffUtil.Callback() {

      override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
      ): Boolean {
        // Data-class equality compares title and isSelected, so a row whose flag flipped counts as
        // changed and is rebound.
        return oldSelections[oldItemPosition] ==
          newSelections[newItemPosition]
      }

      override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
      ): Boolean {
        // Rows are identified by title alone.
        return oldSelections[oldItemPosition].title ==
          newSelections[newItemPosition].title
      }

      override fun getNewListSize() =
        newSelections.size

      override fun getOldListSize() =
        oldSelections.size
    }
  }
}
