/*
 * Turns a list of logbook entries into a RecyclerView list grouped under month headers, with a
 * loading footer at the end while more entries are loading. Callers push data through setItems and
 * setLoadingSubsequent. Each call rebuilds the flat items list in updateItems, diffs it against
 * the previous list with DiffCallback and dispatches only the changes. getItemViewType maps each
 * list item to a ViewType ordinal, onCreateViewHolder maps that ordinal back to a holder class,
 * and onBindViewHolder casts the holder on the same assumption, so the three must stay in step.
 * Subclasses supply what happens when a log or problem row is tapped.
 */
package com.jalrirel.android.logbook

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.logbookapi.models.Dtc
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.models.Money

import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

abstract class LogbookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flattened row model: one entry per RecyclerView position, built from LogbookItem values by
     * updateItems and compared by DiffCallback through data-class equality.
     */
    sealed class LogbookListItem {
        data class DateHeader(val date: LocalDate) : LogbookListItem()
        data class LogItem(val log: Log) : LogbookListItem()
        data class ProblemItem(val problem: Problem) : LogbookListItem()
        data class NoProblemItem(val occurredAt: Instant) : LogbookListItem()
        data class ClearedCodesItem(val occurredAt: Instant) : LogbookListItem()
        object LoadingFooter : LogbookListItem()
    }

    /**
     * Tells setupProblemText whether a trouble code is shown with the added label, plain, or
     * struck through.
     */
    enum class DtcState {
        ADDED, REMOVED, UNCHANGED
    }

    /**
     * The ordinal of each constant is the Int view type handed to RecyclerView, so getItemViewType
     * and onCreateViewHolder both rely on this declaration order.
     */
    enum class ViewType {
        HEADER, LOG, PROBLEM, NO_PROBLEM, CLEARED_CODES, LOADING_FOOTER
    }

    /**
     * When true, updateItems appends a LoadingFooter after the last entry.
     */
    private var loadingSubsequent: Boolean = false
    /**
     * Source entries, kept sorted newest first by setItems.
     */
    private var logbookItems: List<LogbookItem> = emptyList()
    /**
     * The rows currently shown; DiffCallback diffs against this list, so it must only be replaced
     * together with dispatching updates.
     */
    private var items: List<LogbookListItem> = emptyList()

    abstract fun onLogClicked(log: Log)
    abstract fun onProblemClicked(problem: Problem)

    /**
     * Rebuilds the rows from logbookItems and loadingSubsequent and tells RecyclerView what
     * changed.
     */
    private fun updateItems() {
        val newItems = mutableListOf<LogbookListItem>()

        // logbookItems list must be ordered starting from the most recent

        var lastDate = logbookItems.firstOrNull()?.occurredAt?.atZone(ZoneId.systemDefault())
            ?.toLocalDate()?.withDayOfMonth(1) ?: LocalDate.MAX
        // The header for the newest month is added up front, so the loop below adds headers only
        // when the month changes. With entries on the 15th and 2nd of one month and the 20th of
        // the month before, the rows are Header(month 1st), A, B, Header(previous month 1st), C.
        // LocalDate.MAX is never used as a header, because it only applies when the list is empty.
        if (logbookItems.isNotEmpty()) {
            newItems.add(LogbookListItem.DateHeader(lastDate))
        }
        logbookItems.forEach { logbookItem ->
            val itemDate = logbookItem.occurredAt
                .atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1)
            // Every date is cut to the first of its month, so entries in the same month compare
            // equal and get no new header; this only works because the list is sorted newest
            // first.
            if (itemDate < lastDate) {
                newItems.add(LogbookListItem.DateHeader(itemDate))
                lastDate = itemDate
            }

            // Entries whose type matches no branch, and LOG or PROBLEM entries without their
            // payload, add no row.
            when (logbookItem.type) {
                LogbookItem.Type.LOG.value -> {
                    if (logbookItem.log != null) {
                        newItems.add(LogbookListItem.LogItem(logbookItem.log!!))
                    }
                }
                LogbookItem.Type.PROBLEM.value -> {
                    if (logbookItem.problem != null) {
                        newItems.add(LogbookListItem.ProblemItem(logbookItem.problem!!))
                    }
                }
                LogbookItem.Type.NO_PROBLEM.value -> {
                    newItems.add(LogbookListItem.NoProblemItem(logbookItem.occurredAt))
                }
                LogbookItem.Type.CODES_CLEARED.value -> {
                    newItems.add(LogbookListItem.ClearedCodesItem(logbookItem.occurredAt))
                }
            }
        }
        // The footer always goes last, after all entries and headers.
        if (loadingSubsequent) {
            newItems.add(LogbookListItem.LoadingFooter)
        }

        // The diff must be taken against the old rows before they are replaced, and items must
        // hold the new rows before dispatch, since the resulting notify calls make RecyclerView
        // read getItemCount and bind from items.
        val diffCallback = DiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val viewType = when (item) {
            is LogbookListItem.DateHeader -> ViewType.HEADER
            is LogbookListItem.LogItem -> ViewType.LOG
            is LogbookListItem.ProblemItem -> ViewType.PROBLEM
            is LogbookListItem.NoProblemItem -> ViewType.NO_PROBLEM
            is LogbookListItem.ClearedCodesItem -> ViewType.CLEARED_CODES
            LogbookListItem.LoadingFooter -> ViewType.LOADING_FOOTER
        }

        // onCreateViewHolder turns this ordinal back into a ViewType through ViewType.values().
        return viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is LogbookListItem.DateHeader -> (holder as HeaderItemViewHolder).setDate(item.date)
            is LogbookListItem.LogItem -> {
                (holder as LogViewHolder).setLog(item.log)
                // The listener is set on every bind because holders are reused, so it must capture
                // the entry now at this position.
                holder.itemView.setOnClickListener { onLogClicked(item.log) }
            }
            is LogbookListItem.ProblemItem -> {
                (holder as ProblemsViewHolder).setProblem(item.problem)
                holder.itemView.setOnClickListener { onProblemClicked(item.problem) }
            }
            is LogbookListItem.NoProblemItem -> (holder as NoProblemsViewHolder).setDate(item.occurredAt)
            is LogbookListItem.ClearedCodesItem -> (holder as ClearCodesViewHolder).setDate(item.occurredAt)
            is LogbookListItem.LoadingFooter -> return
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Indexes by the ordinal produced in getItemViewType.
        val type = ViewType.values()[viewType]
        return when (type) {
            ViewType.HEADER -> HeaderItemViewHolder(parent)
            ViewType.LOG -> LogViewHolder(parent)
            ViewType.PROBLEM -> ProblemsViewHolder(parent)
            ViewType.NO_PROBLEM -> NoProblemsViewHolder(parent)
            ViewType.CLEARED_CODES -> ClearCodesViewHolder(parent)
            ViewType.LOADING_FOOTER -> LoadingFooterViewHolder(parent)
        }
    }

    /**
     * Sorts a copy newest first, which updateItems needs for its month headers; entries with equal
     * times keep their given order, since Kotlin's sort is stable.
     */
    fun setItems(logbookItems: List<LogbookItem>) {
        this.logbookItems = logbookItems.sortedByDescending { it.occurredAt }
        updateItems()
    }

    /**
     * Runs the full rebuild, so switching the flag shows up as a single inserted or removed footer
     * row in the diff.
     */
    fun setLoadingSubsequent(loadingSubsequent: Boolean) {
        this.loadingSubsequent = loadingSubsequent
        updateItems()
    }

    override fun getItemCount(): Int = items.size

    inner class HeaderItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_logbook_month_header,
            parent,
            false
        )
    ) {

        /**
         * The standalone month name and year pattern, so a header reads like "March" followed by
         * the year in an English locale.
         */
        private val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())

        /**
         * Looked up on each access rather than cached.
         */
        private val headerText: TextView
            get() = itemView.findViewById(R.id.logbook_list_header_text)

        fun setDate(localDate: LocalDate) {
            headerText.text = localDate.format(formatter)
        }
    }

    /**
     * Shared base for the logbook rows that use the item_logbook layout. Its init sets default
     * visibilities, and each subclass init runs afterwards, so subclasses can override them.
     */
    abstract inner class LogbookItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_logbook, parent, false)
    ) {

        /**
         * Built in code and not attached to the layout; ProblemsViewHolder fills it and places it
         * in noteLayout on each bind.
         */
        val problemsLayout: LinearLayout = LinearLayout(itemView.context)
        private val formatter: DateTimeFormatter = DateTimeFormatter
            .ofLocalizedDate(FormatStyle.SHORT)
            .withLocale(Locale.getDefault())
        /**
         * These view getters each call findViewById on every access.
         */
        val arrowImageView: ImageView
            get() = itemView.findViewById(R.id.logbook_list_arrow_image)
        val bottomLayout: RelativeLayout
            get() = itemView.findViewById(R.id.logbook_list_bottom_layout)
        val dateTextView: TextView
            get() = itemView.findViewById(R.id.logbook_list_date_text)
        val itemsTextView: TextView
            get() = itemView.findViewById(R.id.logbook_list_items_text)
        val listImageView: ImageView
            get() = itemView.findViewById(R.id.logbook_list_image)
        val noteImageView: ImageView
            get() = itemView.findViewById(R.id.logbook_list_note_image)
        val noteLayout: RelativeLayout
            get() = itemView.findViewById(R.id.logbook_list_note_layout)
        val noteTextView: TextView
            get() = itemView.findViewById(R.id.logbook_list_note_text)
        val titleTextView: TextView
            get() = itemView.findViewById(R.id.logbook_list_title_text)

        init {
            arrowImageView.visibility = View.GONE
            bottomLayout.visibility = View.VISIBLE
            itemsTextView.visibility = View.GONE
            noteImageView.visibility = View.GONE
        }

        /**
         * The date shown is the local calendar date of the instant in the device's default time
         * zone, in the short localized style.
         */
        fun setDate(occurredAt: Instant) {
            dateTextView.text = occurredAt.atZone(ZoneId.systemDefault())
                .toLocalDate().format(formatter)
        }
    }

    inner class LogViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {

        init {
            arrowImageView.visibility = View.VISIBLE
        }

        /**
         * Formats the amount with the default locale's currency format but the entry's own
         * currency, then puts it into the logbook_item_cost string.
         */
        private fun getCostMessage(cost: Money): String {
            val formatter = NumberFormat.getCurrencyInstance()
            formatter.currency = cost.currency
            return itemView.context.getString(
                R.string.logbook_item_cost,
                formatter.format(cost.amount)
            )
        }

        /**
         * For null or empty input this also hides itemsTextView, as a side effect. Otherwise the
         * plural form follows the count and the names are joined with ", ", so two service names
         * give quantity 2 and "A, B" as the argument.
         */
        private fun getServiceTypeMessage(serviceTypes: List<String>?): String? {
            return if (serviceTypes.isNullOrEmpty()) {
                itemsTextView.visibility = View.GONE
                null
            } else {
                itemView.context.resources.getQuantityString(
                    R.plurals.logbook_items,
                    serviceTypes.size,
                    serviceTypes.joinToString(", ")
                )
            }
        }

        /**
         * Any type value not listed here falls back to the generic icon.
         */
        private fun setIcon(logType: String) {
            when (logType) {
                Log.Type.CAR_WASH.value -> listImageView.setImageResource(R.drawable.logbook_car_wash)
                Log.Type.FINES.value -> listImageView.setImageResource(R.drawable.logbook_fines)
                Log.Type.GAS.value -> listImageView.setImageResource(R.drawable.logbook_gas)
                Log.Type.MAINTENANCE_AND_REPAIR.value -> listImageView.setImageResource(R.drawable.logbook_maintenance)
                Log.Type.PARKING.value -> listImageView.setImageResource(R.drawable.logbook_parking)
                Log.Type.REGISTRATION.value -> listImageView.setImageResource(R.drawable.logbook_registration)
                Log.Type.TOLLS.value -> listImageView.setImageResource(R.drawable.logbook_tolls)
                else -> listImageView.setImageResource(R.drawable.logbook_other)
            }
        }

        /**
         * Every branch sets noteTextView and itemsTextView, because a reused holder may still show
         * a previous log's values.
         */
        fun setLog(log: Log) {
            titleTextView.text = log.type
            setDate(log.occurredAt)
            setIcon(log.type)

            if (log.type == Log.Type.MAINTENANCE_AND_REPAIR.value) {
                if (log.cost == null) {
                    // With no cost, the service list moves into the note line, and a null message
                    // leaves the note empty.
                    noteTextView.text = getServiceTypeMessage(log.serviceTypes)
                    itemsTextView.visibility = View.GONE
                } else {
                    noteTextView.text = getCostMessage(log.cost!!)
                    // Made visible before getServiceTypeMessage, which hides it again when there
                    // are no service types, so a priced repair with an empty list shows no items
                    // line.
                    itemsTextView.visibility = View.VISIBLE
                    itemsTextView.text = getServiceTypeMessage(log.serviceTypes)
                }
            } else {
                if (log.cost != null) {
                    noteTextView.text = getCostMessage(log.cost!!)
                    itemsTextView.visibility = View.GONE
                } else {
                    noteTextView.text = ""
                    itemsTextView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The text and icons never change per entry, so they are set once when the holder is created;
     * onBindViewHolder only sets the date.
     */
    inner class NoProblemsViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {

        init {
            titleTextView.text = itemView.context.getString(R.string.logbook_item_no_problems_detected)
            noteTextView.text =
                itemView.context.getString(R.string.logbook_item_no_problems_detected_note)
            listImageView.setImageResource(R.drawable.logbook_cel_green)
            noteImageView.setImageResource(R.drawable.dot_green)
            // Overrides the base init, which hides the note icon.
            noteImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the fixed codes-cleared title with the bottom area hidden, and binding only sets
     * the date.
     */
    inner class ClearCodesViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {

        init {
            titleTextView.text = itemView.context.getString(R.string.logbook_item_codes_cleared)
            bottomLayout.visibility = View.GONE
        }
    }

    inner class LoadingFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_loading_footer, parent, false)
    )

    inner class ProblemsViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {

        /**
         * Returns the flags with the strike-through bit set when strikeThru is true and cleared
         * when it is false. The xor runs only when the bit is already set, so it always clears it,
         * and all other bits pass through. This matters because a reused TextView keeps the flags
         * from its previous bind.
         */
        private fun setStrikeThru(flags: Int, strikeThru: Boolean): Int {
            var flg = flags
            flg = if (flags and Paint.STRIKE_THRU_TEXT_FLAG == Paint.STRIKE_THRU_TEXT_FLAG) {
                if (strikeThru) flg else flg xor Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                if (strikeThru) flg or Paint.STRIKE_THRU_TEXT_FLAG else flg
            }
            return flg
        }

        private fun setupProblemImages(view: View, dtc: Dtc) {
            val problemImage = view.findViewById<View>(R.id.problem_image) as ImageView
            // Only YELLOW gets the yellow dot; any other level, including null, shows red.
            val image = if (dtc.threatLevel == Dtc.ThreatLevel.YELLOW) {
                R.drawable.dot_yellow_2
            } else {
                R.drawable.dot_red_2
            }
            problemImage.setImageResource(image)

        }

        @SuppressLint("SetTextI18n")
        private fun setupProblemText(view: View, dtc: Dtc, state: DtcState) {
            val problemText = view.findViewById<View>(R.id.problem_text) as TextView
            // When shortName is null, the raw code is shown instead.
            problemText.text = when (state) {
                DtcState.ADDED -> itemView.context.getString(
                    R.string.logbook_problem_added,
                    dtc.shortName ?: dtc.code
                )
                else -> {
                    dtc.shortName ?: dtc.code
                }
            }

            // Only removed codes are struck through, and the flag is cleared again for the other
            // states.
            problemText.paintFlags = setStrikeThru(problemText.paintFlags, state == DtcState.REMOVED)
        }

        fun setProblem(problem: Problem) {
            // clear out the older view
            noteLayout.removeView(problemsLayout)
            problemsLayout.removeAllViews()

            setDate(problem.detectedAt)

            // The count is the size of dtcs, so codes in addedDtcs or removedDtcs but not in dtcs
            // are listed yet not counted.
            titleTextView.text = itemView.context.resources.getQuantityString(
                R.plurals.logbook_item_scan_problems_detected,
                problem.dtcs.size, problem.dtcs.size
            )
            arrowImageView.visibility = View.VISIBLE

            // Rows go in a fixed order: added codes, then codes in dtcs that are neither added nor
            // removed, then removed codes.
            for (dtc in problem.addedDtcs) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_logbook_problem, problemsLayout, false)
                setupProblemImages(view, dtc)
                setupProblemText(view, dtc, DtcState.ADDED)
                problemsLayout.addView(view)
            }

            for (dtc in problem.dtcs) {
                // Membership is decided by Dtc equality.
                if (!problem.addedDtcs.contains(dtc) && !problem.removedDtcs.contains(dtc)) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_logbook_problem, problemsLayout, false)
                    setupProblemImages(view, dtc)
                    setupProblemText(view, dtc, DtcState.UNCHANGED)
                    problemsLayout.addView(view)
                }
            }

            for (dtc in problem.removedDtcs) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_logbook_problem, problemsLayout, false)
                setupProblemImages(view, dtc)
                setupProblemText(view, dtc, DtcState.REMOVED)
                problemsLayout.addView(view)
            }

            // A code with no threat level counts as RED, and maxByOrNull picks whichever level is
            // declared last in Dtc.ThreatLevel among those present. With no codes the result is
            // null, which takes the yellow icon below.
            val threatLevel = problem.dtcs
                .map { it.threatLevel ?: Dtc.ThreatLevel.RED }
                .maxByOrNull { it.ordinal }

            listImageView.setImageResource(
                if (threatLevel == Dtc.ThreatLevel.RED) {
                    R.drawable.logbook_cel_red_2
                } else {
                    R.drawable.logbook_cel_yellow_2
                }
            )

            problemsLayout.orientation = LinearLayout.VERTICAL
            noteLayout.addView(problemsLayout)
        }
    }

    /**
     * Tells DiffUtil how to match rows between two builds of the list, so unchanged rows keep
     * their positions and animations.
     */
    class DiffCallback(
        private val oldList: List<LogbookListItem>,
        private val newList: List<LogbookListItem>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        /**
         * Logs and problems match by id. Dated rows with no id match by time or month, and the
         * footer matches any footer. A row never matches a row of a different kind.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when (oldItem) {
                is LogbookListItem.LogItem -> (newItem is LogbookListItem.LogItem && newItem.log != null && oldItem.log.id == newItem.log.id)
                is LogbookListItem.ProblemItem -> (newItem is LogbookListItem.ProblemItem && newItem.problem != null && oldItem.problem.id == newItem.problem.id)
                is LogbookListItem.NoProblemItem -> oldItem.occurredAt == (newItem as? LogbookListItem.NoProblemItem)?.occurredAt
                is LogbookListItem.ClearedCodesItem -> oldItem.occurredAt == (newItem as? LogbookListItem.ClearedCodesItem)?.occurredAt
                is LogbookListItem.DateHeader -> oldItem.date == (newItem as? LogbookListItem.DateHeader)?.date
                is LogbookListItem.LoadingFooter -> newItem is LogbookListItem.LoadingFooter
            }
        }

        /**
         * Uses data-class equality, so any change in the wrapped value or date rebinds the row,
         * and the footer object equals only itself.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
