/*
 * Shows five star images. A tap fills that many stars, hides the prompt, shows the thanks text,
 * and after half a second reports the count to the onRated callback. The report goes through the
 * injected message bus: a main-dispatcher coroutine posts an InvokeBlockMessage, and the
 * subscription made in onAttachedToWindow passes it to the stored listener. That subscription is
 * disposed on detach, so a message posted after detach is not delivered to this view. onRated may
 * be called before or after attach, because the listener field is read only when each message
 * arrives.
 */
package com.jalrirel.android.reviewflow.stars

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.two.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class FiveStarsView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
  init {
    inflate(context, R.layout.view_five_stars, this)
  }

  private val star1
    get() = findViewById<AppCompatImageView>(R.id.star1)

  private val star2
    get() = findViewById<AppCompatImageView>(R.id.star2)

  private val star3
    get() = findViewById<AppCompatImageView>(R.id.star3)

  private val star4
    get() = findViewById<AppCompatImageView>(R.id.star4)

  private val star5
    get() = findViewById<AppCompatImageView>(R.id.star5)

  private val promptText
    get() = findViewById<TextView>(R.id.prompt_message)

  private val thanksText
    get() = findViewById<TextView>(R.id.dialog_review_stars_thanks)

  private val starsViews
    get() = listOf(star1, star2, star3, star4, star5)

  @get:DrawableRes
  private val filledRes
    get() = R.drawable.rating_star_filled_color

  // The count is treated as a star count from 0 to 5. For example, 3 sets star1 to star3 and
  // leaves star4 and star5 untouched.
  private fun fillStars(count: Int) {
    repeat(count) { position ->
      starsViews[position].setImageResource(filledRes)
    }
  }

  // Defaults to a no-op, so a message that arrives before onRated is called does nothing.
  private var selectedListener: (Int) -> Unit = {}
  private fun showStarsWithDelay(stars: Int) {
    GlobalScope.launch(Dispatchers.Main) {
      // Keeps the thanks state visible for 500 ms before the count is reported.
      delay(500)
      messageBus.post(InvokeBlockMessage(stars))
    }
  }

  private fun starClicked(stars: Int) {
    fillStars(stars)
    promptText.visibility = View.GONE
    thanksText.visibility = View.VISIBLE
    showStarsWithDelay(stars)
  }

  // Resolved from dependencyProvider on first use.
  private val messageBus: MessageBus by dependencyProvider.instance()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    disposeOnDetach(
      messageBus.allMessages.ofType(InvokeBlockMessage::class.java)
        .subscribe { message ->
          selectedListener(message.stars)
        }
    )

    // Each star passes its one-based position as the count.
    star1.setOnClickListener { starClicked(1) }
    star2.setOnClickListener { starClicked(2) }
    star3.setOnClickListener { starClicked(3) }
    star4.setOnClickListener { starClicked(4) }
    star5.setOnClickListener { starClicked(5) }
  }

  // Replaces any earlier callback, which then receives a value from 1 to 5.
  fun onRated(block: (Int) -> Unit) {
    selectedListener = block
  }

  companion object

  data class InvokeBlockMessage(val stars: Int) : MessageBus.Message
}
