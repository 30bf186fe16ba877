/*
 * `TextView` helpers that make text clickable. The whole text can become one link, styled with a
 * span but handled by the view's click listener, or selected substrings can get `ClickableSpan`s
 * dispatched through `LinkMovementMethod`. The bracket variant finds `[[...]]` markers, strips
 * them, and then links the bare text.
 */
package com.jalrirel.android.extensions

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView

fun TextView.bindStringResource(@StringRes res: Int) {

  text = context.resources.getString(res)
}

private fun styleAllTextAsLink(view: AppCompatTextView) {

  view.setText(SpannableString(view.text).fullyStyledAsLink(), TextView.BufferType.SPANNABLE)
}

private fun prepareForRegularClickListener(view: AppCompatTextView) {

  view.isClickable = true
}

private fun prepareForLinkSpan(view: AppCompatTextView) {

  view.isClickable = true
  view.linksClickable = true
  // Without `LinkMovementMethod`, taps never reach a `ClickableSpan`'s `onClick`.
  view.movementMethod = LinkMovementMethod()
}

fun AppCompatTextView.turnAllTextIntoALink(onClicked: () -> Unit) {

  prepareForRegularClickListener(this)

  styleAllTextAsLink(this)

  setOnClickListener { onClicked.invoke() }
}

fun AppCompatTextView.turnSubsetOfTextIntoALink(
  matchers: List<Regex>,
  onClicked: (matchResultIndex: Int) -> Unit
) {

  prepareForLinkSpan(this)

  setText(SpannableStringBuilder(text).apply {

    // Indices run over the combined list: every match of the first regex comes first, then every
    // match of the next one. With matchers for "Terms" and "Privacy", one occurrence of each gives
    // Terms index 0 and Privacy index 1; a second "Terms" would take index 1.
    combineAllMatches(matchers, toString()).forEachIndexed { index, matchResult ->

      setClickableAtMatch(this, matchResult, callback = { onClicked.invoke(index) })
    }
  }, TextView.BufferType.SPANNABLE)
}

private fun combineAllMatches(matchers: Collection<Regex>, input: String): List<MatchResult> {

  val matches = mutableListOf<MatchResult>()

  matchers.forEach { regex -> matches.addAll(regex.findAll(input)) }

  return matches
}

private fun setClickableAtMatch(
  stringBuilder: SpannableStringBuilder,
  matchResult: MatchResult,
  callback: () -> Unit
) {

  stringBuilder.setSpan(
    object : ClickableSpan() {

      override fun onClick(widget: View) {

        callback.invoke()
      }
    },
    matchResult.range.first,
    matchResult.range.last + 1,
    SPAN_EXCLUSIVE_EXCLUSIVE
  )
}

@VisibleForTesting
internal fun String.stripOutDoubleBrackets() = replace("[[", "").replace("]]", "")

private fun getMatchersForTextBetweenBrackets(text: String) = getBracketsRegex().findAll(text)
    .map(MatchResult::value)
    .map(String::stripOutDoubleBrackets)
    .map { Regex(it, RegexOption.LITERAL) }
    .toList()

fun AppCompatTextView.turnTextIntoLinksUsingBrackets(onClicked: (Int) -> Unit) {

  // Matchers are built before the brackets are stripped, because the bracket regex needs them:
  // "Read [[Terms]]" yields a literal matcher "Terms", and the text then becomes "Read Terms".
  val matchers = getMatchersForTextBetweenBrackets(this.text.toString())

  this.text = this.text.toString().stripOutDoubleBrackets()

  turnSubsetOfTextIntoALink(matchers, onClicked)
}

/**
 * Matches `[[text]]` with an optional `|digits` suffix. The suffix is kept in the stripped text,
 * so "[[Terms|2]]" displays and matches as "Terms|2".
 */
private fun getBracketsRegex() = Regex("\\[\\[(.*?)(\\|([0-9]*?))?\\]\\]")

private fun SpannableString.fullyStyledAsLink() = apply {

  setSpan(BlankClickableSpan, 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
}
