/*
 * Binds the survey question layout, giving typed access to the question text, the selectable list
 * view and the submit button. The only inflate overload inflates without attaching, adds the root
 * to parent itself when asked, and then calls bind. bind looks up the three children in
 * declaration order and throws, naming the first one that is absent.
 */
package com.jalrirel.android.warrantysurvey.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.selectablelist.SelectableListView;
import com.jalrirel.android.warrantysurvey.R$id;
import com.jalrirel.android.warrantysurvey.R$layout;

public final class ViewSurveyQuestionBinding {
  private final LinearLayoutCompat rootView;

  public final TextView questionText;

  public final SelectableListView selectableListView;

  public final Button submitButton;

  private ViewSurveyQuestionBinding(LinearLayoutCompat rootView, TextView questionText,
      SelectableListView selectableListView, Button submitButton) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.selectableListView = selectableListView;
    this.submitButton = submitButton;
  }

  public static ViewSurveyQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps bind working on the layout's own root,
    // whether or not it ends up attached; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R$layout.view_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSurveyQuestionBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R$id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R$id.selectable_list_view;
      SelectableListView selectableListView = ViewBindings.findChildViewById(rootView, id);
      if (selectableListView == null) {
        break missingId;
      }

      id = R$id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, or it throws
      // ClassCastException.
      return new ViewSurveyQuestionBinding((LinearLayoutCompat) rootView, questionText,
          selectableListView, submitButton);
    }
    // For example, if question_text and selectable_list_view exist but submit_button does not, id
    // holds R$id.submit_button here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
