package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.accountprogress.ProgressBinding
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.two.R

/**
 * ### ProgressItemCollectionView
 *
 * Collection view for displaying several ProgressItems of a certain category within the app.
 */
internal class ProgressItemCollectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * RecyclerView bindings for the list of ProgressItems to be displayed.
   */
  fun bindProgressItems(bindings: List<ProgressBinding>) {
    // Each call installs a new layout manager and adapter, so the new list fully replaces the old
    // one. The adapter never notifies changes, so call this again to update the rows.
    recycler.layoutManager = LinearLayoutManager(context)
    recycler.adapter = ProgressAdapter(bindings)
  }

  fun setTitleRes(@StringRes titleRes: Int) {
    titleText.bindStringResource(titleRes)
  }

  // ----- child view bindings -----

  private val recycler: RecyclerView
    get() = findViewById(R.id.progress_items_recycler)

  private val titleText: TextView
    get() = findViewById(R.id.list_title_text)

  /**
   * Use a viewholder to bind list items to views
   */
  internal class ProgressAdapter(
    private val bindings: List<ProgressBinding>
  ): RecyclerView.Adapter<ProgressAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bind(bindings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val context = parent.context
      // Every row uses the same container view, and viewType is never consulted.
      val view = ProgressItemContainerView.newInstance(context)

      return ViewHolder(view)
    }

    override fun getItemCount(): Int = bindings.size

    class ViewHolder(itemView: ProgressItemContainerView) : RecyclerView.ViewHolder(itemView) {
      /**
       * The cast cannot fail, because the constructor only accepts a ProgressItemContainerView.
       */
      private val progressView get() = itemView as ProgressItemContainerView

      /**
       * View Holders are bound to each list View which is a ProgressItemContainerView
       * Setup the progress item container to hold the state of the Progress
       */
      fun bind(binding: ProgressBinding) {
        progressView.bind(binding)
      }
    }
  }


}
