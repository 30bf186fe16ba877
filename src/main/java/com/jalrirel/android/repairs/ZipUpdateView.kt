/*
 * Shows the user's current zip code as a tappable link and lets them replace it through a
 * validating dialog. When the view attaches to a window, refreshZip reads the stored or
 * phone-derived zip on the main dispatcher and renders either the no-zip text or the with-zip
 * text, and both versions open ZipUpdateDialog when tapped. A valid submission is persisted,
 * announced on the message bus and followed by another refresh. Work added to disposeBag is
 * cleared when the view detaches.
 */
package com.jalrirel.android.repairs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.extensions.turnTextIntoLinksUsingBrackets
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.zipcode.ZipCodeUtil
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * This is the composite screen that shows the user their zip and provides a method
 * in which to update the zip code.
 *
 * Uses the zip code the user entered before, or tries to get one from the phone.
 */
class ZipUpdateView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  // Resolves dependencies from the DI container closest to this view's context
  private val diAware: DIAware = object : DIAware {
    override val di: DI by closestDI(context)
  }

  /**
   * Kodein delegates resolve on first access, so the lookup happens after the view and its context
   * exist.
   */
  private val persistence: PersistenceService by diAware.instance()
  private val zipCodeUtil: ZipCodeUtil by diAware.instance()
  private val messageBus: MessageBus by diAware.instance()
  private val disposeBag = CompositeDisposable()

  init {
    // Inflating with this view as the parent attaches the layout's children here, which is what
    // lets findViewById below find the link view.
    inflate(context, R.layout.view_zip_update, this)
  }

  /**
   * The view is looked up again on every access instead of being cached.
   */
  private val zipChangeLink: AppCompatTextView get() = findViewById(R.id.zip_change_link)

  private fun refreshZip() {
    // Runs on Main so the result can update the TextView directly.
    CoroutineScope(Dispatchers.Main).launch {
      val zipString = persistence.enteredZipOrTryFromPhone(zipCodeUtil)
      // A null zip means there is neither a user-entered zip nor one obtained from the phone.
      if (zipString == null) {
        onNoZip()
      } else {
        onZip(zipString)
      }
    }.addTo(disposeBag)
  }

  internal fun onNoZip() {
    zipChangeLink.text = context.getString(R.string.zip_update_text_no_zip)
    zipChangeLink.turnAllTextIntoALink { showZipUpdateDialog() }
  }

  internal fun onZip(zipString: String) {
    val zipText = context.getString(R.string.zip_update_text_with_zip, zipString)
    zipChangeLink.text = zipText
    zipChangeLink.turnTextIntoLinksUsingBrackets { showZipUpdateDialog() }
  }

  private fun showZipUpdateDialog() {
    // The callback runs only for input that passed validation. Persisting comes first so the
    // refreshZip that follows reads the new value.
    ZipUpdateDialog(context) {
      persistence.reportUserEnteredZip(it)
      messageBus.post(ZipUpdatedInUiMessage)
      refreshZip()
    }.show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    refreshZip()
  }

  override fun onDetachedFromWindow() {
    // Clears pending work before the view leaves the window, so no late result writes to a
    // detached view.
    disposeBag.clear()
    super.onDetachedFromWindow()
  }

  /**
   * Carries no data, so receivers learn only that the zip changed.
   */
  object ZipUpdatedInUiMessage : MessageBus.Message

  class ZipUpdateDialog(
      context: Context,
      private val onSubmitted: (String) -> Unit) {
    /**
     * Inflated with a null root because the AlertDialog supplies the parent through setView.
     */
    private val childView: View = context.toLayoutInflater().inflate(R.layout.dialog_zip_update, null)
    private val editText: AppCompatEditText = childView.findViewById(R.id.zip_edit_text)
    private val submitButton: Button = childView.findViewById(R.id.submit_button)
    private val dialog: AlertDialog

    init {
      dialog = AlertDialog.Builder(context).apply {
        setView(childView)
        setCancelable(true)
      }.create()
      // A custom button is used instead of a dialog button so invalid input keeps the dialog open
      // and shows an error.
      submitButton.setOnClickListener {
        val text = editText.text.toString()
        if (text.isValidZip()) {
          onSubmitted(text)
          dialog.dismiss()
        } else {
          editText.setZipError()
        }
      }
    }

    // Five digits, optionally followed by four more (with or without a dash)
    private fun String.isValidZip(): Boolean {
      // For example, "12345", "12345-6789" and "123456789" match, while "1234" and "12345-678" do
      // not. The regex is recompiled on every call.
      return "^\\d{5}([\\-]?\\d{4})?$".toRegex().matches(this)
    }

    private fun AppCompatEditText.setZipError() {
      error = context.getString(R.string.zip_error)
    }

    private fun Context.toLayoutInflater(): LayoutInflater =
      getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Constructing the dialog does not display it, so callers must call show.
     */
    fun show() {
      dialog.show()
    }
  }

}
