/*
 * Turns a flat list of logbook entries into a RecyclerView list grouped by month, and binds each
 * row. setItems sorts the entries newest first, and updateItems rebuilds the LogbookListItem rows:
 * it adds a DateHeader whenever the month changes and an optional LoadingFooter, diffs the new
 * rows against the current ones with DiffCallback and dispatches the changes. getItemViewType and
 * onCreateViewHolder map each row kind to a ViewType ordinal and back to one of the inner view
 * holders, which fill a shared item layout. Subclasses supply onLogClicked and onProblemClicked,
 * which run when log and problem rows are tapped.
 */
package com.jalrirel.android.main.logbook.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.LogbookItem
import com.jalrirel.android.models.Money
import com.jalrirel.android.pullevent.models.Dtc
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.two.R

import java.text.NumberFormat
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle

abstract class LogbookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry's ordinal is the view type number handed to RecyclerView, and onCreateViewHolder
     * decodes it with values()[viewType]. Both sides read this one enum, so entries can be added
     * or reordered as long as each has a branch in both places.
     */
    private enum class ViewType {
        HEADER,
        LOG,
        PROBLEM,
        NO_PROBLEM,
        CLEARED_CODES,
        LOADING_FOOTER
    }

    /**
     * The rows currently shown, headers and footer included. Only updateItems replaces this list,
     * and it does so after computing the diff against the previous value.
     */
    private var items: List<LogbookListItem> = emptyList()
    /**
     * Source entries, kept sorted newest first by setItems. updateItems rebuilds items from this
     * list, and a change to loadingSubsequent rebuilds it again.
     */
    private var logbookItems: List<LogbookItem> = emptyList()

    /**
     * Each assignment rebuilds the rows, so switching it on or off adds or removes the footer
     * through the diff, without touching the other rows.
     */
    var loadingSubsequent = false
        set(value) {
            field = value
            updateItems()
        }

    /**
     * One row per case. The data classes give structural equality, which
     * DiffCallback.areContentsTheSame relies on.
     */
    sealed class LogbookListItem {
        data class DateHeader(val date: LocalDate) : LogbookListItem()
        data class LogItem(val log: Log) : LogbookListItem()
        data class ProblemItem(val problem: Problem) : LogbookListItem()
        data class NoProblemItem(val occurredAt: Instant) : LogbookListItem()
        data class ClearedCodesItem(val occurredAt: Instant) : LogbookListItem()
        object LoadingFooter: LogbookListItem()
    }

    override fun getItemCount() = items.size

    /**
     * An exhaustive when over the sealed class, so a new row kind does not compile until it gets a
     * ViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LogbookListItem.DateHeader -> ViewType.HEADER
            is LogbookListItem.LogItem -> ViewType.LOG
            is LogbookListItem.ProblemItem -> ViewType.PROBLEM
            is LogbookListItem.NoProblemItem -> ViewType.NO_PROBLEM
            is LogbookListItem.ClearedCodesItem -> ViewType.CLEARED_CODES
            is LogbookListItem.LoadingFooter -> ViewType.LOADING_FOOTER
        }.ordinal
    }

    /**
     * The cast in each branch holds because onCreateViewHolder built the holder for the same view
     * type that getItemViewType reported for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LogbookListItem.DateHeader -> {
                (holder as HeaderItemViewHolder).setDate(item.date)
            }
            is LogbookListItem.LogItem -> {
                (holder as LogViewHolder).apply {
                    setLog(item.log)
                    // The listener is set again on every bind, so a recycled holder calls back
                    // with the log now bound to it and not the one it showed before.
                    holder.itemView.setOnClickListener {
                        onLogClicked(item.log)
                    }
                }

            }
            is LogbookListItem.ProblemItem -> {
                (holder as ProblemsViewHolder).apply {
                    setProblem(item.problem)
                    // Replaced on each bind for the same reason as the log row, so a tap reports
                    // the problem now bound to this holder.
                    itemView.setOnClickListener {
                        onProblemClicked(item.problem)
                    }
                }

            }
            is LogbookListItem.NoProblemItem -> {
                (holder as NoProblemsViewHolder).setDate(item.occurredAt)
            }
            is LogbookListItem.ClearedCodesItem -> {
                (holder as ClearCodesViewHolder).setDate(item.occurredAt)
            }
            is LogbookListItem.LoadingFooter -> {
                // pass
            }
        }
    }

    /**
     * Turns the ordinal from getItemViewType back into a ViewType and inflates the matching
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (ViewType.values()[viewType]) {
            ViewType.HEADER -> HeaderItemViewHolder(parent)
            ViewType.LOG -> LogViewHolder(parent)
            ViewType.PROBLEM -> ProblemsViewHolder(parent)
            ViewType.NO_PROBLEM -> NoProblemsViewHolder(parent)
            ViewType.CLEARED_CODES -> ClearCodesViewHolder(parent)
            ViewType.LOADING_FOOTER -> LoadingFooterViewHolder(parent)
        }

    /**
     * sortedByDescending returns a new list and leaves the caller's list unchanged. The sort is
     * stable, so entries with equal occurredAt keep their input order.
     */
    fun setItems(logbookItems: List<LogbookItem>) {
        this.logbookItems = logbookItems
            .sortedByDescending { it.occurredAt }
        updateItems()
    }

    private fun updateItems() {
        val itemList = mutableListOf<LogbookListItem>()
        // The list is sorted newest first, so the first item's month opens the list. Each date is
        // cut to the 1st of its month in the system zone, so items on the 15th and the 2nd of one
        // month both map to the 1st and share one header. With no items the list is cleared, and
        // holds only the loading footer when loadingSubsequent is set.
        var lastDateHeader = logbookItems.firstOrNull()?.let { ZonedDateTime.ofInstant(it.occurredAt, ZoneId.systemDefault()) }
            ?.toLocalDate()?.withDayOfMonth(1) ?: LocalDate.MAX
        // A header opens the list only when there are entries, so an empty logbook shows no header
        // and LocalDate.MAX is never displayed.
        if (logbookItems.isNotEmpty()) itemList.add(LogbookListItem.DateHeader(lastDateHeader))
        logbookItems.forEach {
            val itemLocalDateTime = ZonedDateTime.ofInstant(it.occurredAt, ZoneId.systemDefault()).toLocalDate()
                .withDayOfMonth(1)
            // The entries are sorted newest first, so a month is lower only when it is older. For
            // example, entries for 20 March, 3 March and 28 February map to 1 March, 1 March and 1
            // February, which adds a second header before the February entry.
            if (itemLocalDateTime < lastDateHeader) {
                lastDateHeader = itemLocalDateTime
                itemList.add(LogbookListItem.DateHeader(lastDateHeader))
            }
            // The header check runs before the type check. An entry whose type matches no branch,
            // or a LOG or PROBLEM entry with a null payload, adds no row, but it can still open a
            // new month header.
            when (it.type) {
                LogbookItem.Type.LOG.value -> {
                    if (it.log != null)
                        itemList.add(LogbookListItem.LogItem(it.log!!))
                }
                LogbookItem.Type.PROBLEM.value -> {
                    if (it.problem != null)
                        itemList.add(LogbookListItem.ProblemItem(it.problem!!))
                }
                LogbookItem.Type.NO_PROBLEM.value -> {
                    itemList.add(LogbookListItem.NoProblemItem(it.occurredAt))
                }
                LogbookItem.Type.CODES_CLEARED.value -> {
                    itemList.add(LogbookListItem.ClearedCodesItem(it.occurredAt))
                }
            }
        }
        if (loadingSubsequent) {
            itemList.add(LogbookListItem.LoadingFooter)
        }
        // The diff is taken from the old rows to the new ones. The second argument turns on move
        // detection, which finds rows that shift position.
        val callback = DiffCallback(items, itemList)
        val diffResult = DiffUtil.calculateDiff(callback, true)
        // items is swapped in before dispatch, so the positions sent in the notifications index
        // into the list that getItemCount and onBindViewHolder now read.
        items = itemList
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    abstract fun onLogClicked(log: Log)
    abstract fun onProblemClicked(problem: Problem)

    inner class LoadingFooterViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading_footer, parent, false))

    inner class HeaderItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_logbook_month_header, parent, false)
        ),
        LayoutContainer {
        override val containerView: View?
            get() = itemView

        // Built once per holder with the default locale at creation. A header for the 1st of a
        // month shows its full standalone month name and four-digit year.
        val formatter = DateTimeFormatterBuilder().appendPattern("LLLL yyyy").toFormatter(Locale.getDefault())

        // Receives the first of a month from updateItems. Only the month and year reach the text.
        fun setDate(localDate: LocalDate) {
            containerView!!.findViewById<TextView>(R.id.logbook_list_header_text).text =
                localDate.format(formatter)
        }
    }

    /**
     * Base for all non-header entry rows. Each of them inflates item_logbook and shows or hides
     * parts of it. This init runs before the subclass init blocks, so subclasses can override the
     * visibility set here.
     */
    abstract inner class LogbookItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_logbook, parent, false)
        ),
        LayoutContainer {
        override val containerView: View?
            get() = itemView
        /**
         * Created once per holder and reused across binds. Only ProblemsViewHolder puts it into
         * the layout and fills it.
         */
        val problemsLayout = LinearLayout(itemView.context)

        init {
            containerView!!.findViewById<ImageView>(R.id.logbook_list_arrow_image).visibility =
                View.GONE
            containerView!!.findViewById<RelativeLayout>(R.id.logbook_list_bottom_layout).visibility =
                View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                View.GONE
            containerView!!.findViewById<ImageView>(R.id.logbook_list_note_image).visibility =
                View.GONE
        }

        /**
         * A short date style in the default locale, fixed when the holder is created.
         */
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault())

        /**
         * Converts the instant to a date in the system zone. An instant late in the evening in UTC
         * can fall on the next calendar day in a zone east of UTC.
         */
        fun setDate(occurredAt: Instant) {
            containerView!!.findViewById<TextView>(R.id.logbook_list_date_text).text =
                ZonedDateTime.ofInstant(occurredAt, ZoneId.systemDefault()).toLocalDate()
                    .format(formatter)
        }
    }

    /**
     * The title is the same for every cleared-codes row, so it is set once at creation, and only
     * the date changes on bind.
     */
    inner class ClearCodesViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {
        init {
            containerView!!.findViewById<TextView>(R.id.logbook_list_title_text).text =
                itemView.context.getString(R.string.logbook_item_codes_cleared)
            containerView!!.findViewById<RelativeLayout>(R.id.logbook_list_bottom_layout).visibility =
                View.GONE
        }
    }

    inner class LogViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {
        init {
            containerView!!.findViewById<ImageView>(R.id.logbook_list_arrow_image).visibility =
                View.VISIBLE
        }

        /**
         * Each branch below sets the note text and the visibility of the items text, so a recycled
         * holder does not keep values from its last log.
         */
        fun setLog(log: Log) {
            containerView!!.findViewById<TextView>(R.id.logbook_list_title_text).text =
                log.type
            setDate(log.occurredAt)
            setIcon(log.type)

            val cost = log.cost

            // Maintenance entries show the cost in the note and the service list in the items
            // line. Without a cost, the service list moves into the note instead.
            if (log.type == Log.Type.MAINTENANCE_AND_REPAIR.value) {
                if (cost == null) {
                    containerView!!.findViewById<TextView>(R.id.logbook_list_note_text).text =
                        getServiceTypeMessage(log.serviceTypes)
                    containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                        View.GONE
                } else {
                    containerView!!.findViewById<TextView>(R.id.logbook_list_note_text).text =
                        getCostMessage(cost)
                    containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                        View.VISIBLE
                    // getServiceTypeMessage runs before this assignment. With no service types, it
                    // hides the items line again, which undoes the VISIBLE above, and returns
                    // null, so the line ends up hidden and empty.
                    containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).text =
                        getServiceTypeMessage(log.serviceTypes)
                }
            } else {
                if (cost != null) {
                    containerView!!.findViewById<TextView>(R.id.logbook_list_note_text).text =
                        getCostMessage(cost)
                    containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                        View.GONE
                } else {
                    // Other log types never show the items line, only the cost or nothing.
                    containerView!!.findViewById<TextView>(R.id.logbook_list_note_text).text = ""
                    containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                        View.GONE
                }
            }
        }

        /**
         * Formats the amount with the currency format of the default locale, but with the money's
         * own currency. The result is then placed into the logbook_item_cost string.
         */
        fun getCostMessage(money: Money): String {
            val format = NumberFormat.getCurrencyInstance()
            format.currency = money.currency
            return itemView.context.getString(
                R.string.logbook_item_cost,
                format.format(money.amount)
            )
        }

        /**
         * Returns null for a null or empty list, after hiding the items line as a side effect.
         * Otherwise it picks the plural form by the count and joins the names with commas, for
         * example ["Oil", "Tires"] gives quantity 2 and the text "Oil, Tires".
         */
        fun getServiceTypeMessage(serviceTypes: List<String>?): String? {
            return if (serviceTypes.isNullOrEmpty()) {
                containerView!!.findViewById<TextView>(R.id.logbook_list_items_text).visibility =
                    View.GONE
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
         * A null or unrecognised type falls through to the generic icon.
         */
        fun setIcon(type: String?) {
            when (type) {
                Log.Type.CAR_WASH.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_car_wash)
                }
                Log.Type.FINES.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_fines)
                }
                Log.Type.GAS.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_gas)
                }
                Log.Type.MAINTENANCE_AND_REPAIR.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_maintenance)
                }
                Log.Type.PARKING.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_parking)
                }
                Log.Type.REGISTRATION.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_registration)
                }
                Log.Type.TOLLS.value -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_tolls)
                }
                else -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_other)
                }
            }
        }
    }

    /**
     * All of this content is the same for every row, so it is set once at creation. Binding only
     * sets the date.
     */
    inner class NoProblemsViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {
        init {
            containerView!!.findViewById<TextView>(R.id.logbook_list_title_text).text =
                itemView.context.getString(R.string.logbook_item_no_problems_detected)
            containerView!!.findViewById<TextView>(R.id.logbook_list_note_text).text =
                itemView.context.getString(R.string.logbook_item_no_problems_detected_note)
            containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                .setImageResource(R.drawable.logbook_cel_green)
            containerView!!.findViewById<ImageView>(R.id.logbook_list_note_image)
                .setImageResource(R.drawable.dot_green)
            containerView!!.findViewById<ImageView>(R.id.logbook_list_note_image).visibility =
                View.VISIBLE
        }
    }

    /**
     * Decides how setupProblemText labels a DTC and whether the label gets a strike-through.
     */
    enum class DtcState {
        ADDED,
        REMOVED,
        UNCHANGED
    }

    inner class ProblemsViewHolder(parent: ViewGroup) : LogbookItemViewHolder(parent) {
        fun setProblem(problem: Problem) {

            // problemsLayout is reused across binds. It is detached and emptied first, because
            // adding a view that still has a parent throws, and the old DTC rows would otherwise
            // pile up.
            containerView!!.findViewById<RelativeLayout>(R.id.logbook_list_note_layout)
                .removeView(problemsLayout)
            problemsLayout.removeAllViews()
            setDate(problem.detectedAt)
            // The count covers problem.dtcs only and fills both the plural quantity and the format
            // argument. DTCs listed only in removedDtcs are not counted.
            containerView!!.findViewById<TextView>(R.id.logbook_list_title_text).text =
                itemView.context.resources.getQuantityString(
                    R.plurals.logbook_item_scan_problems_detected,
                    problem.dtcs.size,
                    problem.dtcs.size
                )
            containerView!!.findViewById<ImageView>(R.id.logbook_list_arrow_image).visibility =
                View.VISIBLE

            // Rows go in this order: added DTCs, then DTCs that are neither added nor removed,
            // then removed ones. Membership is checked with the equals of Dtc.
            problem.addedDtcs.forEach {
                val problemItemView =
                    LayoutInflater.from(itemView.context).inflate(R.layout.item_logbook_problem, problemsLayout, false)
                setupProblemImages(problemItemView, it)
                setupProblemText(problemItemView, it, DtcState.ADDED)
                problemsLayout.addView(problemItemView)
            }

            // A DTC in dtcs that also appears in addedDtcs or removedDtcs is skipped here, so it
            // is not shown twice.
            problem.dtcs.forEach {
                if (!problem.addedDtcs.contains(it) && !problem.removedDtcs.contains(it)) {
                    val problemItemView =
                        LayoutInflater.from(itemView.context).inflate(R.layout.item_logbook_problem, problemsLayout, false)
                    setupProblemImages(problemItemView, it)
                    setupProblemText(problemItemView, it, DtcState.UNCHANGED)
                    problemsLayout.addView(problemItemView)
                }
            }

            problem.removedDtcs.forEach {
                val problemItemView =
                    LayoutInflater.from(itemView.context).inflate(R.layout.item_logbook_problem, problemsLayout, false)
                setupProblemImages(problemItemView, it)
                setupProblemText(problemItemView, it, DtcState.REMOVED)
                problemsLayout.addView(problemItemView)
            }

            // A null threat level counts as RED, and the maximum follows the enum's declared
            // order. With no DTCs the result is null, and the yellow icon is shown.
            val threatLevel = problem.dtcs.map { it.threatLevel ?: Dtc.ThreatLevel.RED }.maxOrNull()
            when (threatLevel) {
                Dtc.ThreatLevel.RED -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_cel_red_2)
                }
                else -> {
                    containerView!!.findViewById<ImageView>(R.id.logbook_list_image)
                        .setImageResource(R.drawable.logbook_cel_yellow_2)
                }
            }
            problemsLayout.orientation = LinearLayout.VERTICAL

            // Attached again only after it is filled. This pairs with the removal at the start of
            // the method.
            containerView!!.findViewById<RelativeLayout>(R.id.logbook_list_note_layout)
                .addView(problemsLayout)
        }

        fun setupProblemImages(problemItemView: View, dtc: Dtc) {
            val problemImage = problemItemView.findViewById<ImageView>(R.id.problemPdf)
            // Only YELLOW gets a yellow dot. Any other level, including null, gets red.
            val imageRes = when (dtc.threatLevel) {
                Dtc.ThreatLevel.YELLOW -> {
                    R.drawable.dot_yellow_2
                }
                else -> {
                    R.drawable.dot_red_2
                }
            }
            problemImage.setImageResource(imageRes)
        }

        fun setupProblemText(problemItemView: View, dtc: Dtc, dtcState: DtcState) {
            val problemText = problemItemView.findViewById<TextView>(R.id.problemText)
            // The DTC's short name is used when present, and its code otherwise. Only added DTCs
            // are wrapped in the logbook_problem_added string.
            problemText.text = when (dtcState) {
                DtcState.ADDED -> {
                    itemView.context.getString(R.string.logbook_problem_added, dtc.shortName ?: dtc.code)
                }
                DtcState.REMOVED,
                DtcState.UNCHANGED -> {
                    dtc.shortName ?: dtc.code
                }
            }
            // Rows are inflated fresh on each bind, but the flag is still set or cleared
            // explicitly, so only REMOVED rows end up struck through.
            problemText.paintFlags = problemText.paintFlags setStrikeThru (dtcState == DtcState.REMOVED)
        }


        //returns the new value for these flags
        //if strikeThru is true, set the strike-through flag else, unset it.
        private infix fun Int.setStrikeThru(strikeThru: Boolean) =
            if (this.hasFlag(Paint.STRIKE_THRU_TEXT_FLAG) != strikeThru) this xor Paint.STRIKE_THRU_TEXT_FLAG else this

        /**
         * Kotlin gives infix calls higher precedence than ==, so this reads (this and flag) ==
         * flag. It is true only when every bit of flag is set.
         */
        private fun Int.hasFlag(flag: Int) = this and flag == flag
    }

    /**
     * Holds both row lists for a single diff, without copying them.
     */
    class DiffCallback(private val oldList: List<LogbookListItem>, private val newList: List<LogbookListItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        /**
         * Row equality comes from the data classes, so a log or problem row counts as unchanged
         * only when its whole Log or Problem is equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Decides identity across the two lists: logs and problems by id, no-problem and
         * cleared-codes rows by instant, headers by month, and the footer matches only the footer.
         * A row never matches a row of another kind, so a type change shows up as a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when (oldItem) {
                is LogbookListItem.LogItem -> newItem is LogbookListItem.LogItem
                        && oldItem.log.id == newItem.log.id
                is LogbookListItem.ProblemItem -> newItem is LogbookListItem.ProblemItem
                        && oldItem.problem.id == newItem.problem.id
                is LogbookListItem.NoProblemItem -> {
                    // The safe cast gives null for a different row kind, and that null never
                    // equals a non-null instant.
                    oldItem.occurredAt == (newItem as? LogbookListItem.NoProblemItem)?.occurredAt
                }
                is LogbookListItem.ClearedCodesItem -> {
                    oldItem.occurredAt == (newItem as? LogbookListItem.ClearedCodesItem)?.occurredAt
                }
                is LogbookListItem.DateHeader -> oldItem.date == (newItem as? LogbookListItem.DateHeader)?.date
                LogbookListItem.LoadingFooter -> newItem is LogbookListItem.LoadingFooter
            }
        }
    }
}
