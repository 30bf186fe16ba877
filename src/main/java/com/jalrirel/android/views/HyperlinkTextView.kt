/*
 * Turns text containing [[text|index]] markers into clickable links and passes taps to a listener.
 * Every setText goes through parseHyperlinks. It splits the text on the marker pattern, collects
 * each marker's text and optional index, and rebuilds the string with a ClickableSpan over each
 * link. Spans read the listener only when tapped, so the listener can be set before or after the
 * text.
 */
package com.jalrirel.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.core.R
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Provides a view that renders specially formatted hyperlink text like so:
 *      [[{hyperlink text}|{index}]]
 *  {index} is optional. Useful for indicating which element in a list the link refers to.
 *
 */
class HyperlinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Label information
    data class Link(
        val text: String,
        val index: Int?
    )

    private var linkClickListener: OnLinkClickListener? = null

    init {
        setLinkTextColor(ContextCompat.getColor(context, R.color.hyperlink_color))
    }

    /**
     * Returns null if the pattern has too few groups; group also returns null for an optional
     * group that did not match.
     */
    private fun Matcher.matchAt(groupNum : Int) =
        if(groupCount() >= groupNum) group(groupNum) else null

    // [[{text}|{index}]]
    private val Matcher.linkText : String? get() = matchAt(1)
    /**
     * Group 3 holds the digits after the bar, and group 2 wraps the whole optional bar-and-digits
     * part.
     */
    private val Matcher.indexText : String? get() = matchAt(3)

    private fun parseHyperlinks(value: CharSequence?) : CharSequence? {
        // TODO: can we retain any prior styles?
        value ?: return null

        // A limit of -1 keeps trailing empty pieces, so there is one more piece than there are
        // markers, and piece i is followed by label i.
        val textPieces = urlPattern.split(value, -1)
        val labels =
            arrayListOf<Link>().apply {
                val matcher = urlPattern.matcher(value)

                while (matcher.find()) {
                    val linkText = matcher.linkText ?: continue
                    // An empty or too-large index gives null here, and the link falls back to its
                    // position.
                    val linkIndex = matcher.indexText?.toIntOrNull()

                    add(
                        Link(
                            linkText,
                            linkIndex
                        )
                    )
                }
            }

        val spanned = SpannableStringBuilder()
        for ((index, text) in textPieces.withIndex()) {
            spanned.append(text)
            if (labels.size > index) {
                val start = spanned.length
                val linkText = labels[index].text
                // For "Tap [[here|2]] or [[there]]" the text becomes "Tap here or there"; a tap
                // reports 2 for here and 1, its zero-based position, for there.
                val linkIndex = labels[index].index ?: index
                spanned.append(linkText)
                spanned.setSpan(
                    object : android.text.style.ClickableSpan() {
                        override fun onClick(widget: View) {
                            val textView = widget as HyperlinkTextView
                            textView.linkClickListener?.onLinkClick(textView, linkText, linkIndex)
                        }
                    },
                    start,
                    start + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // A ClickableSpan only gets taps when a movement method is set, and a method that is
        // already set is kept.
        movementMethod = movementMethod ?: LinkMovementMethod.getInstance()

        return spanned
    }


    interface OnLinkClickListener {
        fun onLinkClick(view: HyperlinkTextView, linkText: String, index: Int)
    }

    fun setOnLinkClickListener(linkClickListener: OnLinkClickListener?) {
        this.linkClickListener = linkClickListener
    }

    fun setOnLinkClickListener(linkClickListener: (view: HyperlinkTextView, linkText: String, index: Int) -> Unit) {
        setOnLinkClickListener(object : OnLinkClickListener {
            override fun onLinkClick(view: HyperlinkTextView, linkText: String, index: Int) {
                linkClickListener(view, linkText, index)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun setSingleLink(text: String, linkClickListener: (view: HyperlinkTextView, linkText: String, index: Int) -> Unit) {
        // With the explicit index 1, the listener always receives 1 for this link.
        setText("[[$text|1]]")
        setOnLinkClickListener(linkClickListener)
    }

    override fun setText(text: CharSequence, type: BufferType) {
        // Forcing a spannable buffer, whatever type was asked for, keeps the parsed spans
        // clickable.
        super.setText(parseHyperlinks(text), BufferType.SPANNABLE)
    }

    companion object {
        private val urlPattern = Pattern.compile("\\[\\[(.*?)(\\|([0-9]*?))?\\]\\]")
    }
}
