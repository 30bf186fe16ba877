/*
 * Custom `FrameLayout` that inflates the survey's face-picker layout into itself and looks up the
 * happy, neutral and sad face images by id.
 */
package com.jalrirel.android.emissions.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.two.R

class FacesView @kotlin.jvm.JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr) {

  init {

    // Passing `this` as the root attaches the inflated children to this view, so the
    // `findViewById` getters below can find them once construction ends.
    View.inflate(context, R.layout.view_emissions_survey_faces, this)
  }

  /**
   * These are getters, not cached fields, so every read runs a fresh `findViewById` lookup.
   */
  private val happyFace: AppCompatImageView get() = findViewById(R.id.happy_face)
  private val neutralFace: AppCompatImageView get() = findViewById(R.id.neutral_face)
  private val sadFace: AppCompatImageView get() = findViewById(R.id.sad_face)
}
