/*
 * Shows a fixed list of rip-off items in a RecyclerView under a collapsing toolbar with up
 * navigation, and calls viewedRipoffProtection on a RipoffEngagement each time the screen resumes.
 * The engagement object comes from Kodein through bindDiAware. RipOffAdapter wraps the list from
 * RipOffItems.getAllItems, and each row is a RipOffListView that its ViewHolder fills through
 * bindListItem.
 */
package com.jalrirel.android.ripoffprotection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.ripoffprotection.databinding.ActivityRipOffBinding
import com.jalrirel.android.ripoffprotection.internal.RipOffItems
import com.jalrirel.android.ripoffprotection.internal.RipOffListItem
import com.jalrirel.android.ripoffprotection.internal.RipOffListView
import com.jalrirel.android.ripoffprotection.internal.RipoffEngagement
import org.kodein.di.instance

class RipOffProtectionActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, RipOffProtectionActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * Lazy, so the binding is inflated only on first use in onCreate, once the activity's
     * layoutInflater is ready.
     */
    private val binding by lazy { ActivityRipOffBinding.inflate(layoutInflater) }
    private val diAware = bindDiAware()
    private val engagement: RipoffEngagement by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.let {
            setContentView(it.root)
            setTitle(R.string.ripoff_protection_title)
            val toolbar = it.collapsingToolbar
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { onBackPressed() }

            // The adapter gets the full list once, and nothing here updates it afterwards.
            it.sensorsRecycler.adapter = RipOffAdapter(RipOffItems.getAllItems())
            it.sensorsRecycler.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume, so the call repeats on every return to the foreground, not only on
        // first creation.
        engagement.viewedRipoffProtection()
    }

    class RipOffAdapter(private val ripOffItems: List<RipOffListItem>) : RecyclerView.Adapter<RipOffAdapter.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Indexing the list directly stays in range because getItemCount reports its size.
            holder.bindView(ripOffItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // viewType is ignored, so every row uses the same view type.
            val ripOffListView = RipOffListView(parent.context)
            return ViewHolder(ripOffListView)
        }

        override fun getItemCount(): Int = ripOffItems.size

        class ViewHolder(view: RipOffListView) : RecyclerView.ViewHolder(view) {

            /**
             * The cast always succeeds because the constructor accepts only a RipOffListView.
             */
            private val ripOffListView get() = itemView as RipOffListView

             fun bindView(ripOffListItem: RipOffListItem) {
                ripOffListView.bindListItem(ripOffListItem)
            }
        }
    }
}
