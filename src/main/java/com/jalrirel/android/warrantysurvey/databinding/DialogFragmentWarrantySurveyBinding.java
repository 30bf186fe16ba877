/*
 * Binds the warranty survey dialog layout, exposing its question view and thank-you text. inflate
 * creates the layout detached, optionally adds it to a parent, and passes it to bind. bind finds
 * the question view first and then the thank-you text, and throws with the name of the first id
 * that is missing.
 */
package com.jalrirel.android.warrantysurvey.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirel.android.warrantysurvey.R$id;
import com.jalrirel.android.warrantysurvey.R$layout;
import com.jalrirel.android.warrantysurvey.internal.SurveyQuestionView;

public final class DialogFragmentWarrantySurveyBinding {
  private final RelativeLayout rootView;

  public final SurveyQuestionView questionView;

  public final TextView thankYouText;

  private DialogFragmentWarrantySurveyBinding(RelativeLayout rootView,
      SurveyQuestionView questionView, TextView thankYouText) {
    this.rootView = rootView;
    this.questionView = questionView;
    this.thankYouText = thankYouText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the returned root has no layout params from a parent until
   * something adds it.
   */
  public static DialogFragmentWarrantySurveyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentWarrantySurveyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_fragment_warranty_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentWarrantySurveyBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R$id.question_view;
      SurveyQuestionView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R$id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // Both children were found; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new DialogFragmentWarrantySurveyBinding((RelativeLayout) rootView, questionView,
          thankYouText);
    }
    // Runs only after a break, when id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
