/*
 * Binds the view_survey_question layout, whose LinearLayoutCompat root holds a question TextView,
 * a SelectableListView and a submit Button. Only the three-argument inflate is offered, so callers
 * choose the parent and whether to attach. inflate hands the new root to bind, which resolves the
 * three children by id and either returns a holder of all of them or throws, naming the first id
 * it could not find.
 */
package com.jalrirel.android.repairpalsurvey.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.repairpalsurvey.R;
import com.jalrirel.android.selectablelist.SelectableListView;

public final class ViewSurveyQuestionBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final SelectableListView selectableListView;

  @NonNull
  public final Button submitButton;

  private ViewSurveyQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView questionText, @NonNull SelectableListView selectableListView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.selectableListView = selectableListView;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ViewSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false gives the root its layout params without adding
    // it; with attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.view_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSurveyQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // Search order is question_text, selectable_list_view, then submit_button; for example, if
    // only submit_button is absent, the first two lookups succeed and the message names
    // submit_button.
    missingId: {
      id = R.id.question_text;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.selectable_list_view;
      SelectableListView selectableListView = (SelectableListView) ViewBindings.findChildViewById(rootView, id);
      if (selectableListView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a LinearLayoutCompat or the
      // cast throws ClassCastException.
      return new ViewSurveyQuestionBinding((LinearLayoutCompat) rootView, questionText,
          selectableListView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
