package com.jalrirel.android.main.condition.footer

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString

/**
 * a tappable element in the footer.
 * the styler and navigator model the tappable element and what happens when it's tapped.
 * example styler: AccountProgressStyler - gets the badge as tagIcon
 */
interface ConditionFooterItem {

    /**
     * All binds suspend, so they must run in a coroutine. A styler may do slow work here, as
     * AccountProgressStyler reads its repo.
     */
    interface ConditionItemStyler {
        suspend fun bindMainIcon(view: AppCompatImageView)
        suspend fun bindTagIcon(view: AppCompatImageView)
        suspend fun bindTitle(view: TextView)

        /**
         * As a data class, stylers with equal title and icons compare equal. tagIcon defaults to
         * null, meaning no tag.
         */
        data class StaticItemStyler(
            private val titleString: AndroidString,
            private val mainIcon: AndroidImage,
            private val tagIcon: AndroidImage? = null
        ): ConditionItemStyler {
            override suspend fun bindMainIcon(view: AppCompatImageView) {
                mainIcon.bindToImageView(view)
            }

            // Without a tagIcon the view is not cleared and keeps any image it already had.
            override suspend fun bindTagIcon(view: AppCompatImageView) {
                tagIcon?.bindToImageView(view)
            }

            override suspend fun bindTitle(view: TextView) {
                titleString.bindToTextView(view)
            }
        }
    }

    interface ConditionItemNavigator {
        /**
         * @param mainActivity - the activity the item was clicked in
         * @param index - position of the clicked item
         */
        suspend fun onItemClicked(mainActivity: MainActivity, index: Int)

        /**
         * Wraps a plain block as a navigator. The index is dropped, so the block cannot tell which
         * position was clicked.
         */
        class SimpleCallBlock(
            private val block: suspend (MainActivity) -> Unit
        ) : ConditionItemNavigator {
            override suspend fun onItemClicked(mainActivity: MainActivity, index: Int) {
                block(mainActivity)
            }
        }
    }



    val engagementName: String
    val styler: ConditionItemStyler
    val navigator: ConditionItemNavigator

    /**
     * These defaults delegate to styler and navigator, so an item only has to supply the three
     * properties above.
     */
    suspend fun bindMainIcon(view: AppCompatImageView) {
        styler.bindMainIcon(view)
    }

    suspend fun bindTagIcon(view: AppCompatImageView) {
        styler.bindTagIcon(view)
    }

    suspend fun bindTitle(view: TextView) {
        styler.bindTitle(view)
    }

    suspend fun routeOnClick(activity: MainActivity, position: Int) {
        navigator.onItemClicked(activity, position)
    }
}
