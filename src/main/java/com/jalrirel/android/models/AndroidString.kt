/*
 * Holds text for a TextView as either a literal string or a string resource with format arguments,
 * and each subtype sets the view's text itself in bindToTextView.
 */
package com.jalrirel.android.models

import android.widget.TextView

sealed class AndroidString {

	companion object {

		fun rawText(text: String) = RawText(text)
		fun resourceId(res: Int) = ResourceId(res)
		fun resourceIdWithArgs(res: Int, vararg args: Any) = ResourceId(res, *args)
	}

	class ResourceId(private val res: Int, private vararg val args: Any) : AndroidString() {

		override fun bindToTextView(textView: TextView) {
			// The resource is formatted with args from the view's own resources each time it is
			// bound.
			textView.text = textView.resources.getString(res, *args)
		}
	}

	data class RawText(val string: String) : AndroidString() {

		override fun bindToTextView(textView: TextView) {
			textView.text = string
		}
	}

	abstract fun bindToTextView(textView: TextView)
}
