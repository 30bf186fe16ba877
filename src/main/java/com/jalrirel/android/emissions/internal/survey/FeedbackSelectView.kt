/*
 * Custom `FrameLayout` that shows a feedback list, a text field and a submit button, and hands the
 * typed text to a single registered callback. The layout is inflated at construction, while the
 * listeners are wired only in `onAttachedToWindow`. Both an editor action and a button click go
 * through `readFeedbackFromEditText`, so either path delivers the same raw string.
 */
package com.jalrirel.android.emissions.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.two.R

class FeedbackSelectView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr) {

  class FeedbackStrings(private val applicationContext: Context)

  private val titleText: TextView get() = findViewById(R.id.feedback_title_text)
  private val recycler: RecyclerView get() = findViewById(R.id.feedback_recycler)
  private val editText: AppCompatEditText get() = findViewById(R.id.feedback_edit_text)
  private val submitButton: Button get() = findViewById(R.id.feedback_submit_button)
  /**
   * Defaults to a no-op, so feedback given before `onFeedbackGiven` is called is silently dropped;
   * a later call replaces the earlier callback.
   */
  private var feedbackCallback: (String) -> Unit = {}

  fun onFeedbackGiven(callback: (String) -> Unit) { feedbackCallback = callback }

  private val feedbackStrings: FeedbackStrings
    get() = FeedbackStrings(context.applicationContext)

  init {

    View.inflate(context, R.layout.view_emissions_survey_feedback_select, this)
  }

  override fun onAttachedToWindow() {

    super.onAttachedToWindow()

    recycler.layoutManager = LinearLayoutManager(context)

    // A soft-keyboard action arrives with a null event, and `null != ACTION_UP`, so it submits; a
    // hardware key submits on its down event but not its up event. Returning `true` consumes the
    // action.
    editText.setOnEditorActionListener { _, _, event ->

      if (event?.action != KeyEvent.ACTION_UP) readFeedbackFromEditText()

      true
    }

    submitButton.setOnClickListener {

      readFeedbackFromEditText()
    }
  }

  private fun readFeedbackFromEditText() {

    // Null text becomes an empty string, and the text is passed on untrimmed.
    feedbackCallback.invoke(editText.text?.toString() ?: "")
  }
}
