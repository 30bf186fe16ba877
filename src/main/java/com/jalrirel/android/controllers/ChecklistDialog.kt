/*
 * Shows a titled list of checkbox rows in an alert dialog and returns the chosen item or items,
 * either through callbacks or by suspending the caller. Subclasses supply the items and their
 * labels, and the adapter keeps the selection in a set. One inflated view is reused by every show
 * call. Each call sets the list's choice mode, which the rows read to decide between single and
 * multiple toggling. It then installs a fresh adapter seeded with the initial selection.
 */
package com.jalrirel.android.controllers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.core.R
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class ChecklistDialog<T : Any>(private val title: String, private val context: Context) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val view = layoutInflater.inflate(R.layout.dialog_checklist, null, false)

    private val listView = view.findViewById(R.id.list_view) as ListView
    private val titleTextView = view.findViewById(R.id.checklist_title) as TextView
    private val cancelButton = view.findViewById(R.id.cancel_button) as Button
    private val saveButton = view.findViewById(R.id.save_button) as Button

    fun showForSingleResult(
        initialSelection: T? = null,
        isCancellable: Boolean = true,
        onCancelled: (() -> Unit)? = null,
        onResult: (T) -> Unit
    ) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The detach above is needed because the reused view may still belong to an earlier
        // dialog, and a view that already has a parent cannot be added again.
        val dialog = AlertDialog.Builder(context)
            .apply {
                setView(view)
                setCancelable(isCancellable)
                // This fires on a back press or an outside touch when the dialog is cancellable.
                // Dismissing from the buttons does not call it, so onCancelled runs only once.
                setOnCancelListener { onCancelled?.invoke() }
            }
            .create()

        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // A null initial selection gives an empty set, so pressing Save with nothing chosen only
        // dismisses the dialog.
        val adapter = ChecklistDialogAdapter(initialSelection?.let { mutableSetOf(it) } ?: mutableSetOf())
        listView.adapter = adapter

        titleTextView.text = title
        cancelButton.setOnClickListener { handleCancel(onCancelled, dialog, it) }
        saveButton.setOnClickListener { handleSave(adapter, onResult, dialog, it) }
        dialog.show()
    }

    suspend fun showForSingleResultAsync(
        initialSelection: T? = null,
        isCancellable: Boolean = true
    ) = suspendCancellableCoroutine<T> { cont ->
        (view.parent as? ViewGroup)?.removeView(view)
        val dialog = AlertDialog.Builder(context)
            .apply {
                setView(view)
                setCancelable(isCancellable)
                // Cancelling makes the suspended call throw CancellationException in the caller
                // instead of returning a value.
                setOnCancelListener { cont.cancel() }
            }
            .create()

        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        val adapter = ChecklistDialogAdapter(initialSelection?.let { mutableSetOf(it) } ?: mutableSetOf())

        listView.adapter = adapter

        titleTextView.text = title
        cancelButton.setOnClickListener(SingleResultCancelListener(cont, dialog))
        saveButton.setOnClickListener(SingleResultSaveListener(adapter, cont, dialog))
        dialog.show()
    }


    suspend fun showForMultipleResultsAsync(
        initialSelections: List<T> = emptyList(),
        isCancellable: Boolean = true
    ) = suspendCancellableCoroutine<List<T>> { cont ->
        (view.parent as? ViewGroup)?.removeView(view)
        val dialog = AlertDialog.Builder(context)
            .apply {
                setView(view)
                setCancelable(isCancellable)
                setOnCancelListener { cont.cancel() }
            }
            .create()

        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // Duplicates in initialSelections collapse into one entry.
        val adapter = ChecklistDialogAdapter(initialSelections.toMutableSet())

        listView.adapter = adapter

        titleTextView.text = title
        cancelButton.setOnClickListener(MultipleResultsCancelListener(cont, dialog))
        saveButton.setOnClickListener(MultipleResultsSaveListener(adapter, cont, dialog))
        dialog.show()
    }

    abstract fun getObjects(): List<T>

    abstract fun getStringFromObject(item: T): String

    inner class ChecklistDialogAdapter(
        var selectedItems: MutableSet<T>
    ) : BaseAdapter() {

        /**
         * getObjects is called on every count and item lookup, so it must return the same items in
         * the same order while the dialog is open.
         */
        override fun getCount() = getObjects().count()

        override fun getItem(position: Int) = getObjects()[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = convertView ?: layoutInflater.inflate(R.layout.checklist_item, parent, false)
            // Recycled row views carry their holder in the tag, so the holder and its child
            // lookups are made only once per row view.
            var holder = view.tag as? ChecklistViewHolder

            if (holder == null) {
                holder = ChecklistViewHolder(view)
                view.tag = holder
            }
            holder.setItem(getItem(position))
            return view
        }

        inner class ChecklistViewHolder(private val view: View) : View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {
            private lateinit var item: T
            private val checklistCheckBox = view.findViewById(R.id.checklist_check_box) as CheckBox
            private val checklistText = view.findViewById(R.id.checklist_text) as TextView

            fun setItem(item: T) {
                this.item = item
                checklistText.text = getStringFromObject(item)

                // Listeners are removed before isChecked is set, so rebinding a row does not count
                // as a user toggle and loop back through notifyDataSetChanged.
                checklistText.setOnClickListener(null)
                checklistCheckBox.setOnCheckedChangeListener(null)
                checklistCheckBox.isChecked = selectedItems.contains(item)
                checklistText.setOnClickListener(this)
                checklistCheckBox.setOnCheckedChangeListener(this)
            }

            override fun onClick(v: View?) = toggle()

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) =
                toggle()

            /**
             * Single mode replaces the set with this item alone, so tapping an item that is
             * already checked keeps it selected. Multiple mode flips membership instead. For
             * example, with selection {a}, tapping b gives {b} in single mode and {a, b} in
             * multiple mode.
             */
            private fun toggle() {
                when (listView.choiceMode) {
                    AbsListView.CHOICE_MODE_SINGLE -> selectedItems = mutableSetOf(this.item)
                    AbsListView.CHOICE_MODE_MULTIPLE -> {
                        with(selectedItems) {
                            val item = this@ChecklistViewHolder.item
                            if (contains(item)) remove(item) else add(item)
                        }

                    }
                }
                // Redraws the rows so the checkboxes match the new selection; in single mode this
                // unchecks the previously chosen item.
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Passes on the first item of the selection, if there is one, then closes the dialog whether
     * or not a result was given.
     */
    private fun handleSave(
        adapter: ChecklistDialogAdapter,
        onResult: (T) -> Unit,
        dialog: AlertDialog,
        view: View
    ) {
        if (adapter.selectedItems.isNotEmpty()) {
            onResult(adapter.selectedItems.elementAt(0))
        }
        dialog.dismiss()
    }

    /**
     * Runs the callback before dismissing. Dismiss does not trigger the dialog's cancel listener,
     * so onCancelled is not invoked twice.
     */
    private fun handleCancel(
        onCancelled: (() -> Unit)?,
        dialog: AlertDialog,
        view: View
    ) {
        onCancelled?.invoke()
        dialog.dismiss()
    }

}
