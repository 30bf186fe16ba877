/*
 * Lists wiper positions, starting with the two front positions even before data arrives, and lets
 * the user add or update one. setReplacements merges loaded replacements into an insertion-ordered
 * map keyed by position and gives that map to a fresh adapter, so a front position without data
 * still appears as a blank row. The add button reports every position not yet in the map, and each
 * row's tap reports its position through updateListener.
 */
package com.jalrirel.android.wearitems.ui.wipers.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.two.R

class WiperReplacementListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Insertion order keeps the two front positions first and makes the adapter's index lookup
     * stable; a null value means no replacement is known for that position.
     */
    private val replacementsMap =
        linkedMapOf<WiperReplacement.Position, WiperReplacement?>(
            Pair(WiperReplacement.Position.FRONT_DRIVER_SIDE, null),
            Pair(WiperReplacement.Position.FRONT_PASSENGER_SIDE, null)
        )
    private var addListener: AddWiperClickListener? = null
    internal var updateListener: UpdateWiperClickListener? = null

    init {
        inflate(context, R.layout.view_wiper_replacement_list, this)
    }

    /**
     * For example, while the map holds only the two front positions, this returns every other
     * Position value in declaration order.
     */
    internal fun getPositionsAvailableForSelect(): List<WiperReplacement.Position> {
        return WiperReplacement.Position.values().filterNot { replacementsMap.containsKey(it) }
            .toList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addWiperButton.setOnClickListener { addListener?.addWiperClicked() }
    }

    fun setReplacements(replacements: List<WiperReplacement>) {
        // Merges rather than replaces: a position already in the map keeps its place and takes the
        // new value, while new positions go to the end; if the list has two entries for one
        // position, the later one wins.
        replacementsMap.putAll(replacements.associateBy { it.position })
        replacementsRecycler.layoutManager = LinearLayoutManager(context)
        replacementsRecycler.adapter = ReplacementsAdapter(replacementsMap)

        // Only hides the button; nothing here shows it again.
        if (getPositionsAvailableForSelect().isEmpty()) {
            addWiperButton.visibility = View.GONE
        }
    }

    private val addWiperButton: Button
        get() = findViewById(R.id.add_wiper_button)

    private val replacementsRecycler: RecyclerView
        get() = findViewById(R.id.replacements_recycler)

    fun onAddWiperClicked(block: (List<WiperReplacement.Position>) -> Unit) {
        addListener = object : AddWiperClickListener {
            override fun addWiperClicked() {
                block.invoke(getPositionsAvailableForSelect())
            }
        }
    }

    fun onUpdateWiperClicked(block: (WiperReplacement.Position) -> Unit) {
        updateListener = object : UpdateWiperClickListener {
            override fun updateWiperClicked(position: WiperReplacement.Position) {
                block.invoke(position)
            }
        }
    }

    interface AddWiperClickListener {
        fun addWiperClicked()
    }

    interface UpdateWiperClickListener {
        fun updateWiperClicked(position: WiperReplacement.Position)
    }

    inner class ReplacementsAdapter(private val replacements: LinkedHashMap<WiperReplacement.Position, WiperReplacement?>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            return ViewHolder(WiperReplacementItemView(context))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // elementAt walks the entries from the start, so binding row n takes n steps.
            val entry = replacements.entries.elementAt(position)
            holder.bind(entry.key, entry.value)
        }

        override fun getItemCount(): Int = replacements.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: WiperReplacement.Position, replacement: WiperReplacement?) {
            val view = itemView as WiperReplacementItemView
            // Each bind installs a listener for the row's current position, so a reused view
            // reports its new position rather than an old one.
            view.onUpdateClicked {
                updateListener?.updateWiperClicked(position)
            }

            if (replacement != null) {
                view.bindWiperWear(
                    replacement,
                    context = this@WiperReplacementListView.context
                )
            } else {
                view.setBlank(position)
            }
        }
    }
}
