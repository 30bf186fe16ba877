/*
 * A FrameLayout that shows a list of vehicle issues in a RecyclerView. The list title comes from
 * the first issue's certainty, and a question-mark button opens a dialog that explains that
 * certainty. setIssues wraps each issue in IssueData with a recency flag, sorts the list and
 * passes it to one IssueAdapter that is reused across calls. Each row's view holder picks an icon
 * from the module type and severity, shows a new badge, and sends row clicks to the listener
 * stored by setOnIssueClicked.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.pulleventapi.models.Issue.DtcIssue.ModuleType
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewIssueListBinding
import java.time.temporal.ChronoUnit

class IssueListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface OnIssueClickedListener {
        fun onIssueClicked(issue: Issue)
    }

    data class IssueData(
        val issue: Issue,
        val isNew: Boolean
    )

    private val binding = ViewIssueListBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnIssueClickedListener? = null

    init {
        with(binding) {
            with(diagnosticReportPossibleProblemsRecyclerView) {
                // The divider takes its orientation from the layout manager, which is vertical by
                // default, so the lines fall between rows.
                val layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DividerItemDecoration(context, layoutManager.orientation)
                )
                this.layoutManager = layoutManager
            }
        }
    }

    /**
     * The OK button has a null listener, so it only dismisses the dialog, and setCancelable also
     * lets back or an outside tap close it.
     */
    private fun showDescriptionDialog(@StringRes title: Int, @StringRes message: Int) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create().show()
    }

    fun setIssues(issues: List<Issue>) {
        // The list must not be empty, or indexing throws. Only the first issue, taken before
        // sorting, sets the title and the dialog text, so a mixed list is labeled by whichever
        // issue callers put first.
        val firstIssue = issues[0]
        val title = titleRes(firstIssue)
        val message = messageRes(firstIssue)

        with(binding) {
            listTitle.text = resources.getString(title)
            possibleProblemsQuestionMark.setOnClickListener { showDescriptionDialog(title, message) }
            // New issues come first, then higher severity, then lower moduleOrder. For example, A
            // (new, severity 2), B (old, severity 5, order 3) and C (old, severity 5, order 1)
            // sort as A, C, B.
            val items = issues.map { IssueData(it, isNew(it)) }
                .sortedWith(compareByDescending<IssueData> { it.isNew }
                    .thenByDescending { it.issue.severity }
                    .thenBy { it.issue.moduleOrder })
            diagnosticReportPossibleProblemsRecyclerView.apply {
                // The existing adapter is kept if present. On the first call a new one is built
                // with the items and attached, and setItems then runs for it too.
                val adapter = adapter as? IssueAdapter ?: IssueAdapter(items).also { adapter = it }
                adapter.setItems(items)
            }
        }
    }

    /**
     * A missing startedAt counts as not new. Otherwise the issue is new when happenedWithin
     * reports a start within three days.
     */
    private fun isNew(issue: Issue) = issue.startedAt?.happenedWithin(3, ChronoUnit.DAYS) ?: false

    @StringRes
    private fun messageRes(issue: Issue) = when (issue.certainty) {
        Issue.Certainty.DETECTED -> R.string.diagnostic_report_stored_codes_description
        else -> R.string.diagnostic_report_pending_codes_description
    }

    @StringRes
    private fun titleRes(issue: Issue) = when (issue.certainty) {
        Issue.Certainty.DETECTED -> R.string.diagnostic_report_stored_codes
        else -> R.string.diagnostic_report_pending_codes
    }

    fun setOnIssueClicked(block: (Issue) -> Unit) {
        // Each call replaces the previous listener. Rows read this field only when clicked, so
        // setting it after setIssues still takes effect.
        listener = object : OnIssueClickedListener {
            override fun onIssueClicked(issue: Issue) {
                block.invoke(issue)
            }
        }
    }

    inner class IssueAdapter(
        initialItems: List<IssueData>
    ) : BaseListAdapter<IssueData, IssueViewHolder>(initialItems) {
        /**
         * Rows whose issues share an id are treated as the same item, even if other fields differ.
         */
        override fun isSameItem(a: IssueData, b: IssueData): Boolean = a.issue.id == b.issue.id

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder =
            IssueViewHolder(parent)
    }

    inner class IssueViewHolder(parent: ViewGroup) :
        BaseViewHolder<IssueData>(R.layout.item_dtc_detail, parent) {

        /**
         * These getters call findViewById on every access, so the views are looked up again each
         * time rather than cached.
         */
        private val celImage: ImageView
            get() = itemView.findViewById(R.id.dtc_detail_cel_image)
        private val nameText: TextView
            get() = itemView.findViewById(R.id.dtc_detail_dtc_name_text)
        private val errorCodeText: TextView
            get() = itemView.findViewById(R.id.dtc_detail_error_code_text)
        private val rightArrow: ImageView
            get() = itemView.findViewById(R.id.right_arrow)
        private val newIssueBadge: TextView
            get() = itemView.findViewById(R.id.new_issue_badge)

        // Severities 4 and 5 get the red icon variants.
        @DrawableRes
        private fun getIcon(issue: Issue): Int = when (issue) {
            is Issue.DtcIssue -> when (issue.moduleType) {
                ModuleType.ENGINE -> if (issue.severity in 4..5) {
                    R.drawable.engine_issue_icon_red
                } else {
                    R.drawable.engine_issue_icon_orange
                }

                ModuleType.ABS -> if (issue.severity in 4..5) {
                    R.drawable.abs_issue_icon_red
                } else {
                    R.drawable.abs_issue_icon_yellow_2
                }

                // Transmission issues reuse the engine drawables.
                ModuleType.TRANSMISSION -> if (issue.severity in 4..5) {
                    R.drawable.engine_issue_icon_red
                } else {
                    R.drawable.engine_issue_icon_orange
                }

                // Airbag, TPMS and unknown modules all share the default drawables.
                ModuleType.AIRBAG,
                ModuleType.TPMS,
                ModuleType.UNKNOWN,
                    -> if (issue.severity in 4..5) {
                    R.drawable.default_issue_icon_red
                } else {
                    R.drawable.default_issue_icon_yellow_2
                }
            }

            is Issue.UnknownIssue -> if (issue.severity in 4..5) {
                R.drawable.default_issue_icon_red
            } else {
                R.drawable.default_issue_icon_yellow_2
            }
        }

        override fun bind(value: IssueData) {
            val (issue, isNew) = value
            val ctx = celImage.context
            celImage.setImageResource(getIcon(issue))
            nameText.text = issue.title
            errorCodeText.text = issue.subtitle
            newIssueBadge.visibility = if (isNew) View.VISIBLE else View.GONE

            // The wobble animation restarts every time a row is bound, including when a row is
            // recycled.
            rightArrow.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.arrow_wobble))

            itemView.setOnClickListener {
                listener?.onIssueClicked(issue)
            }
        }
    }

    companion object
}
