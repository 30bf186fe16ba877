/*
 * Shows a list of strings as checkable rows and reports which rows are checked. The hosting view
 * inflates its layout, gives the list a linear layout manager when attached, and installs an
 * adapter that the factory builds for either multiple or single selection. The adapter keeps an
 * immutable list of title and checked pairs. On each tap it runs the chosen update function on
 * that list, diffs the old list against the new one to refresh only the changed rows, then keeps
 * the new list as its current state.
 */
package com.jalrirel.android.selectablelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.extensions.matchParentWrapContent
import com.jalrirel.android.selectablelist.databinding.ViewSelectableListItemBinding
import com.squareup.moshi.JsonClass

class SelectableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id on every access rather than stored, so it returns whatever the inflated
     * layout holds at call time.
     */
    private val recycler: RecyclerView
        get() = findViewById(R.id.selectable_list_recycler)

    init {
        inflate(context, R.layout.view_selectable_list, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter may be set before attachment, but a RecyclerView lays out no rows until a
        // layout manager like this one is in place.
        recycler.layoutManager = LinearLayoutManager(context)
    }

    fun getSelectedItems(): List<String> {
        // One of the two setters must have run first, because the cast needs an adapter of this
        // type to be present.
        return (recycler.adapter as SurveyAdapter).getSelectedItems()
    }

    fun setItemsWithMultipleSelections(items: List<String>) {
        // Replacing the adapter discards any earlier selections, so every item starts unchecked
        // again.
        recycler.adapter = SurveyAdapter.Factory.forMultipleSelections(items)
    }

    fun setItemsWithSingleSelection(items: List<String>) {
        recycler.adapter = SurveyAdapter.Factory.forSingleSelection(items)
    }

    /**
     * Its state is a list that is replaced as a whole on each tap; the injected function builds
     * the new list from the old one and the tapped index.
     */
    class SurveyAdapter(
        initialSelections: List<Selection>,
        private val selectionUpdateFunction: (List<Selection>, Int) -> List<Selection>
    ) : RecyclerView.Adapter<SurveyAdapter.VH>() {

        private var currentSelections: List<Selection> = initialSelections

        fun getSelectedItems(): List<String> {
            return currentSelections.filter { it.isSelected }.map { it.title }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val selection = currentSelections[position]
            holder.bindItemAndSelection(selection)
            holder.onItemClicked {
                // The position is captured at bind time. Both update functions keep the list's
                // size and order, so the position still points at the same title when the row is
                // tapped.
                val newSelections = selectionUpdateFunction(currentSelections, position)
                DiffUtil
                    .calculateDiff(DiffCallback(currentSelections, newSelections))
                    .dispatchUpdatesTo(this)
                // Assigned only after the diff, because the diff needs the previous list to
                // compare against.
                currentSelections = newSelections
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val childView = SelectableListItemView(parent.context)
            childView.matchParentWrapContent()
            val smallMargin = childView.context.resources
                .getDimension(R.dimen.margin_small)
                .toInt()
            // The cast assumes matchParentWrapContent left FrameLayout.LayoutParams on the view.
            // getDimension returns pixels as a Float and toInt truncates it, so 12.75 becomes 12.
            val params = childView.layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                smallMargin, smallMargin, smallMargin, smallMargin
            )
            childView.layoutParams = params
            return VH(childView)
        }

        override fun getItemCount(): Int {
            return currentSelections.size
        }

        class VH(listItemView: SelectableListItemView) : RecyclerView.ViewHolder(listItemView) {

            private val selectableItemView: SelectableListItemView
                get() = itemView as SelectableListItemView

            fun bindItemAndSelection(selection: Selection) {
                selectableItemView.setTitle(selection.title)
                // Both branches set the checkbox, so a recycled row never keeps the checked state
                // of the item it showed before.
                if (selection.isSelected) {
                    selectableItemView.setSelected()
                } else {
                    selectableItemView.setUnselected()
                }
            }

            fun onItemClicked(block: () -> Unit) {
                // Each bind replaces the previous listener, so a tap runs only the block from the
                // row's latest bind.
                selectableItemView.setOnClickListener { block() }
            }
        }

        class DiffCallback(
            private val oldSelections: List<Selection>,
            private val newSelections: List<Selection>
        ) : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Uses data-class equality on title and checked flag, so a row whose flag flipped
                // is reported as changed and rebound.
                return oldSelections[oldItemPosition] == newSelections[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by title, so two rows with equal titles count as the same item.
                return oldSelections[oldItemPosition].title == newSelections[newItemPosition].title
            }

            override fun getNewListSize(): Int {
                return newSelections.size
            }

            override fun getOldListSize(): Int {
                return oldSelections.size
            }
        }

        object Factory {
            private fun toInitialSelections(items: List<String>): List<Selection> {
                return items.map {
                    // Every item starts unchecked.
                    Selection(it, false)
                }
            }

            internal fun updatedForMultipleSelections(
                selections: List<Selection>,
                position: Int
            ): List<Selection> {
                // Flips only the tapped row; for example, [false, true, false] tapped at 1 gives
                // [false, false, false].
                return selections
                    .mapIndexed { index, selection ->
                        Selection(
                            selection.title,
                            if (index == position) {
                                selection.isSelected.not()
                            } else {
                                selection.isSelected
                            }
                        )
                    }
            }

            internal fun updatedForSingleSelection(
                selections: List<Selection>,
                position: Int
            ): List<Selection> {
                // Checks the tapped row and clears all others, so tapping an already checked row
                // leaves it checked; for example, [true, false, false] tapped at 2 gives [false,
                // false, true].
                return selections
                    .mapIndexed { index, selection ->
                        Selection(
                            selection.title,
                            isSelected = index == position
                        )
                    }
            }

            fun forMultipleSelections(items: List<String>): SurveyAdapter {
                return SurveyAdapter(toInitialSelections(items)) { selections, position ->
                    updatedForMultipleSelections(selections, position)
                }
            }

            fun forSingleSelection(items: List<String>): SurveyAdapter {
                return SurveyAdapter(toInitialSelections(items)) { selections, position ->
                    updatedForSingleSelection(selections, position)
                }
            }
        }

        /**
         * The annotation lets Moshi find the JSON adapter for this type by its class.
         */
        @JsonClass(generateAdapter = true)
        data class Selection(
            val title: String,
            val isSelected: Boolean
        )

        class SelectableListItemView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
        ) : FrameLayout(context, attrs, defStyleAttr) {

            /**
             * Inflated with attachToParent set to true, so the item layout becomes this frame's
             * child during construction.
             */
            private val binding = ViewSelectableListItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

            fun setSelected() {
                binding.checkbox.isChecked = true
            }

            fun setTitle(title: String) {
                binding.titleText.text = title
            }

            fun setUnselected() {
                binding.checkbox.isChecked = false
            }
        }
    }
}
