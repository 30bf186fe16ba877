/*
 * Binds the dialog_fragment_confirmed_fix_survey layout, whose root is a RelativeLayout holding a
 * SurveyQuestionView and a TextView. inflate builds the tree and passes its root to bind, which
 * finds both children by id and stores them with the root. If either child is absent, bind throws
 * instead of returning a partly filled holder.
 */
package com.jalrirel.android.repairpalsurvey.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.android.repairpalsurvey.R;
import com.jalrirel.android.repairpalsurvey.internal.SurveyQuestionView;

public final class DialogFragmentConfirmedFixSurveyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurveyQuestionView questionView;

  @NonNull
  public final TextView thankYouText;

  private DialogFragmentConfirmedFixSurveyBinding(@NonNull RelativeLayout rootView,
      @NonNull SurveyQuestionView questionView, @NonNull TextView thankYouText) {
    this.rootView = rootView;
    this.questionView = questionView;
    this.thankYouText = thankYouText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmedFixSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmedFixSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root, which bind needs;
    // attaching happens on the next line only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_confirmed_fix_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmedFixSurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // question_view is checked before thank_you_text, so when both are absent the error names
    // question_view.
    missingId: {
      id = R.id.question_view;
      SurveyQuestionView questionView = (SurveyQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new DialogFragmentConfirmedFixSurveyBinding((RelativeLayout) rootView, questionView,
          thankYouText);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
