/*
 * Shows the condition footer as a grid of tiles. The layout is inflated when the view is built. On
 * attach, the view subscribes to the view model's state stream and hands the subscription to
 * disposeOnDetach. Each new state rebuilds the grid adapter from that state's footer items.
 */
package com.jalrirel.android.main.condition.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.two.R
import org.kodein.di.instance

class ConditionFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {
  companion object {}

  init {
    View.inflate(context, R.layout.view_condition_footer, this)
  }

  /**
   * Resolved through the delegate on first use with empty arguments, so the view model is only
   * looked up when onAttachedToWindow reads the stream.
   */
  private val viewModel by dependencyProvider.instance<Arguments, ConditionFooterViewModel>(arg = emptyArguments())
  /**
   * A getter, so findViewById runs again on every access rather than caching the view.
   */
  private val recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.condition_recycler)

  private fun onState(state: ConditionFooterViewModel.State) {
    // Every state replaces both the layout manager and the adapter, so the old tiles are dropped
    // rather than diffed.
    recycler.layoutManager = GridLayoutManager(recycler.context, 3)
    // Capped at six items, which fills at most two rows of three; four items give one full row
    // plus one tile, and an empty list shows nothing.
    recycler.adapter = TileAdapter(state.footerItems.take(6))
  }

  class TileAdapter(private val footerItems: List<ConditionFooterItem>) :
    RecyclerView.Adapter<TileAdapter.TileHolder>() {

    override fun getItemCount(): Int = footerItems.count()

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
      // The position is passed along with the item so the tile knows its index.
      holder.conditionView.bindConditionItem(footerItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
      TileHolder(TileButton.newInstance(parent.context))

    class TileHolder(itemView: TileButton) : RecyclerView.ViewHolder(itemView) {
      // The cast holds because the constructor only accepts a TileButton.
      val conditionView get() = itemView as TileButton
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    recycler.setHasFixedSize(false)

    disposeOnDetach(viewModel.stateStream.subscribe { onState(it) })
  }
}
