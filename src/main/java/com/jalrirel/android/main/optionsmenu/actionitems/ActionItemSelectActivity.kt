package com.jalrirel.android.main.optionsmenu.actionitems

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.two.R

class ActionItemSelectActivity : BaseActivity() {

    object Bindings {
        fun getTitleRes(item: ActionItem): Int = when (item.itemType) {
            ActionItem.ItemType.NEW_ISSUE,
            ActionItem.ItemType.UNRESOLVED_ISSUE -> R.string.action_item_new_issue_title
            ActionItem.ItemType.SCAN_REMINDER -> R.string.action_item_scan_reminder_title
            ActionItem.ItemType.UPDATE_MILEAGE -> R.string.action_item_update_mileage_title
            ActionItem.ItemType.SCHEDULED_MAINTENANCE -> R.string.action_item_scheduled_maintenance_title
            ActionItem.ItemType.WEAR_ITEM -> R.string.action_item_wear_item_title
            ActionItem.ItemType.WINBACK_FLOW -> R.string.action_item_winback_flow_title
            ActionItem.ItemType.EXPIRATION_RECOVERY -> R.string.action_item_expiration_recovery_title
            ActionItem.ItemType.UNKNOWN -> throw IllegalStateException("Trying to get title for unknown action item!!")
        }

        fun getSubtextRes(item: ActionItem): Int = when (item.itemType) {
            ActionItem.ItemType.NEW_ISSUE,
            ActionItem.ItemType.UNRESOLVED_ISSUE -> R.string.action_item_new_issue_subtext
            ActionItem.ItemType.SCAN_REMINDER -> R.string.action_item_scan_reminder_subtext
            ActionItem.ItemType.UPDATE_MILEAGE -> R.string.action_item_update_mileage_subtext
            ActionItem.ItemType.SCHEDULED_MAINTENANCE -> R.string.action_item_scheduled_maintenance_subtext
            ActionItem.ItemType.WEAR_ITEM -> R.string.action_item_wear_item_subtext
            ActionItem.ItemType.WINBACK_FLOW -> R.string.action_item_winback_flow_subtext
            ActionItem.ItemType.EXPIRATION_RECOVERY -> R.string.action_item_expiration_recovery_subtext
            ActionItem.ItemType.UNKNOWN -> throw IllegalStateException("Trying to get title for unknown action item!!")
        }

        fun getIconRes(item: ActionItem): Int = when (item.itemType) {
            ActionItem.ItemType.NEW_ISSUE,
            ActionItem.ItemType.SCHEDULED_MAINTENANCE,
            ActionItem.ItemType.UNRESOLVED_ISSUE -> R.drawable.app_inbox_maintenance
            ActionItem.ItemType.SCAN_REMINDER -> R.drawable.app_inbox_scan
            ActionItem.ItemType.UPDATE_MILEAGE,
            ActionItem.ItemType.WEAR_ITEM -> R.drawable.app_inbox_feature_highlight
            ActionItem.ItemType.WINBACK_FLOW,
            ActionItem.ItemType.EXPIRATION_RECOVERY -> R.drawable.app_inbox_promotion
            ActionItem.ItemType.UNKNOWN -> throw IllegalStateException("Trying to get title for unknown action item!!")
        }

        fun getIconImage(item: ActionItem): AndroidImage.ResourceId = AndroidImage.fromImageId(getIconRes(item))

        fun forItemType(item: ActionItem): ActionItemBinding? {
            if (item.itemType == ActionItem.ItemType.UNKNOWN) {
                return null
            }
            return ActionItemBinding(item, getIconImage(item), getTitleRes(item), getSubtextRes(item))
        }
    }

    data class ActionItemBinding(val item: ActionItem,
                                 val iconImage: AndroidImage,
                                 val titleRes: Int,
                                 val subtextRes: Int)

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, ActionItemSelectActivity::class.java)
        }

        fun getSelectedItem(intent: Intent?, serializer: SerializationService): ActionItem? {
            intent ?: return null
            return serializer.deserializeExtra(intent, SELECTED_ACTION_ITEM_KEY, ActionItem::class.java)
        }

        private const val SELECTED_ACTION_ITEM_KEY: String = "SELECTED_ACTION_ITEM_KEY"
    }

    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val unreadRecycler: RecyclerView get() = findViewById(R.id.unread_recycler)
    private val readRecycler: RecyclerView get() = findViewById(R.id.read_recycler)
    private val viewModel by bindViewModel<Arguments, ActionItemSelectViewModel>()
    private val engagement by bindEventTracking<ActionItemsEngagement>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_item_select)
        giveToolbarBackButton(toolbar)
        unreadRecycler.layoutManager = LinearLayoutManager(RecyclerView.VERTICAL, false)
        readRecycler.layoutManager = LinearLayoutManager(RecyclerView.VERTICAL, false)
    }

    private fun onItemSelected(item: ActionItem) {
        engagement.tappedActionItem(item)

        val data = Intent()
        serializationService.serializeExtra(data, SELECTED_ACTION_ITEM_KEY, item, ActionItem::class.java)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onResume() {
        super.onResume()
        engagement.viewedActionItemPage()
    }

    override fun onStart() {
        super.onStart()
        disposeOnStop(viewModel.stateStream.subscribe(::onState))
    }

    private fun onState(state: ActionItemSelectViewModel.State) {
        val unreadItems = state.items.getUnreadItems().toBindings()
        val readItems = state.items.getReadItems().toBindings()

        unreadRecycler.adapter = ActionItemAdapter(unreadItems)
        readRecycler.adapter = ActionItemAdapter(readItems)
    }

    private fun showItemDismissalDialog(item: ActionItem) {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(R.string.action_item_dismiss_warning)
        dialog.setPositiveButton(R.string.ok) { _, _ -> viewModel.actionItemDismissed(item) }
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setCancelable(true)
        dialog.create().show()
    }

    private fun List<ActionItem>.getUnreadItems(): List<ActionItem> = filterForStates(ActionItem.State.INCOMPLETE)

    private fun List<ActionItem>.getReadItems(): List<ActionItem> = filterForStates(
            ActionItem.State.DISMISSED,
            ActionItem.State.COMPLETE
    )

    @Suppress("IncorrectScaleUsage")
    private fun List<ActionItem>.toBindings(): List<ActionItemBinding> = mapNotNull { Bindings.forItemType(it) }

    private fun List<ActionItem>.filterForStates(vararg states: ActionItem.State): List<ActionItem> =
            filter { it.state in states }

    @Suppress("ViewHolder")
    private inner class ActionItemAdapter(private val bindings: List<ActionItemBinding>) : RecyclerView.Adapter<ActionItemAdapter.VH>() {

        override fun getItemCount(): Int {
            return bindings.size
        }

        private fun getLayoutInflater(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val itemView = getLayoutInflater(parent).inflate(R.layout.item_action_item, null, false)
            itemView.layoutParams = parent.context.getItemLayoutParams()
            return VH(itemView)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(bindings[position])
        }

        private fun Context.getItemLayoutParams(): ViewGroup.LayoutParams {
            val margin = resources.getDimension(R.dimen.margin_small).toInt()
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, margin, margin, margin)
            return params
        }

        @Suppress("ViewHolder")
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val iconImage: AppCompatImageView get() = itemView.findViewById(R.id.action_icon_image)
            private val xButtonFrame: FrameLayout get() = itemView.findViewById(R.id.x_button_frame)
            private val titleText: TextView get() = itemView.findViewById(R.id.action_title_text)
            private val subtext: TextView get() = itemView.findViewById(R.id.action_subtext)
            private val baseLayout: LinearLayoutCompat get() = itemView.findViewById(R.id.action_item_base_layout)

            fun bind(binding: ActionItemBinding) {
                binding.iconImage.bindToImageView(iconImage)
                titleText.setText(binding.titleRes)
                subtext.setText(binding.subtextRes)
                itemView.setOnClickListener { onItemSelected(binding.item) }
                xButtonFrame.setOnClickListener { showItemDismissalDialog(binding.item) }

                if (binding.item.state == ActionItem.State.DISMISSED || binding.item.state == ActionItem.State.COMPLETE) {
                    xButtonFrame.visibility = View.GONE
                    baseLayout.alpha = 0.5f
                }

            }
        }
    }
}
