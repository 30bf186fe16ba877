/*
 * Text view that handles taps on ClickableSpans itself while text is not selectable. Down and up
 * events are mapped to a text offset: a span there consumes both, and the first span fires its
 * click on up. setTextIsSelectable keeps textSelectable in step with the platform setting. Once
 * text is selectable, events go back to the normal handling.
 */
package app.textview

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class LinkTextView(
    context: Context?,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {
    @JvmField
    var textSelectable = false

    // Unless the text is selectable, a tap is handed to the ClickableSpan under the touch point.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every up event while not selectable triggers performClick, whether or not a span is hit,
        // so click listeners still run.
        if (event.action == MotionEvent.ACTION_UP && !textSelectable) super.performClick()
        if (textSelectable) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are shifted by padding and scroll into layout space. For example,
            // y 50 with top padding 10 and scrollY 0 looks up the line at 40.
            val offset =
                layout.getOffsetForHorizontal(
                    layout.getLineForVertical(
                        event.y.toInt() - totalPaddingTop + scrollY,
                    ),
                    event.x.toInt() - totalPaddingLeft + scrollX,
                )
            // Text that is not Spannable returns false, leaving the event unconsumed.
            val spans = (text as? Spannable)?.getSpans(offset, offset, ClickableSpan::class.java) ?: return false
            if (spans.isNotEmpty()) {
                if (event.action == MotionEvent.ACTION_UP) spans[0].onClick(this)
                return true
            }
        }
        return false
    }

    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        textSelectable = selectable
    }
}
