/*
 * Shows five tappable stars that record a rating. A tap fills the stars up to the tapped one and
 * swaps the prompt for a thanks text. After 500 ms it posts the star count on the MessageBus taken
 * from DI. While attached to a window, the view subscribes to that bus and passes each
 * InvokeBlockMessage to the listener set with onRated, so onRated only needs to be called before
 * that message arrives.
 */
package com.jalrirel.android.askreviewui.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.askreviewui.R
import com.jalrirel.android.messagebus.MessageBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class FiveStarsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

  // Resolves DI from the closest container reachable from this view's context.
  private val diAware: DIAware = object : DIAware {
    override val di by closestDI(this@FiveStarsView.context)
  }

  internal val messageBus by diAware.instance<MessageBus>()

  data class InvokeBlockMessage(val stars: Int): MessageBus.Message

  private var selectedListener: (Int) -> Unit = {}
  private val disposeBag = CompositeDisposable()

  private val promptText: TextView get() = findViewById(R.id.prompt_message)

  private val star1: AppCompatImageView get() = findViewById(R.id.star1)
  private val star2: AppCompatImageView get() = findViewById(R.id.star2)
  private val star3: AppCompatImageView get() = findViewById(R.id.star3)
  private val star4: AppCompatImageView get() = findViewById(R.id.star4)
  private val star5: AppCompatImageView get() = findViewById(R.id.star5)
  private val starsViews: List<AppCompatImageView> get() = listOf(star1, star2, star3, star4, star5)
  private val thanksText: TextView get() = findViewById(R.id.dialog_review_stars_thanks)

  @get:DrawableRes
  private val filledRes get() = R.drawable.rating_star_filled_color

  init {
    inflate(context, R.layout.view_five_stars, this)
  }

  // This runs during construction after init has inflated the layout, so it holds the layout's own
  // star drawables. It must stay below init, because property initializers run in order and before
  // init the stars would not exist.
  private val unfilledDrawables = starsViews.map { it.drawable }

  private fun fillStars(numberToFill: Int) {
    // numberToFill must be at most 5, the size of starsViews; 3 fills star1 to star3. Stars above
    // numberToFill get back the drawable they had from the layout.
    for (i in starsViews.indices)
      if (i < numberToFill) starsViews[i].setImageResource(filledRes)
      else starsViews[i].setImageDrawable(unfilledDrawables[i])
  }

  private fun showStarsWithDelay(starsGiven: Int) {
    // Without a view-tree lifecycle owner nothing is posted and the listener never fires. The
    // coroutine is tied to that owner's lifecycle, so it stops if that lifecycle ends during the
    // delay.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
      delay(500)
      messageBus.post(InvokeBlockMessage(starsGiven))
    }
  }

  private fun starClicked(starNumber: Int) {
    fillStars(starNumber)
    promptText.isVisible = false
    thanksText.isVisible = true
    showStarsWithDelay(starNumber)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    disposeBag += messageBus
        .allMessages
        .ofType<InvokeBlockMessage>()
        .subscribe { selectedListener(it.stars) }
    star1.setOnClickListener { starClicked(1) }
    star2.setOnClickListener { starClicked(2) }
    star3.setOnClickListener { starClicked(3) }
    star4.setOnClickListener { starClicked(4) }
    star5.setOnClickListener { starClicked(5) }
  }

  override fun onDetachedFromWindow() {
    // Clear disposes the subscription but keeps the bag usable, so a later attach subscribes
    // again.
    disposeBag.clear()
    super.onDetachedFromWindow()
  }

  fun onRated(block: (Int) -> Unit) {
    selectedListener = block
  }

  companion object
}
