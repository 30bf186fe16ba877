/*
 * Holds direct references to the issue-list layout: a RecyclerView of possible problems, a header
 * banner, a title and a question-mark image. inflate builds R.layout.view_issue_list, optionally
 * adds it to a parent and hands it to bind. bind treats the root itself as the base layout and
 * then looks up the four children, failing with the name of the first missing id.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.two.R;

public final class ViewIssueListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final RecyclerView diagnosticReportPossibleProblemsRecyclerView;

  @NonNull
  public final ConstraintLayout headerBanner;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final AppCompatImageView possibleProblemsQuestionMark;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private ViewIssueListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseLayout,
      @NonNull RecyclerView diagnosticReportPossibleProblemsRecyclerView,
      @NonNull ConstraintLayout headerBanner, @NonNull TextView listTitle,
      @NonNull AppCompatImageView possibleProblemsQuestionMark) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.diagnosticReportPossibleProblemsRecyclerView = diagnosticReportPossibleProblemsRecyclerView;
    this.headerBanner = headerBanner;
    this.listTitle = listTitle;
    this.possibleProblemsQuestionMark = possibleProblemsQuestionMark;
  }

  @NonNull
  public static ViewIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; addView below attaches only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIssueListBinding bind(@NonNull View rootView) {
    // The base layout is the root itself rather than a lookup, so this cast runs before any child
    // is checked and a root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout baseLayout = (LinearLayout) rootView;

    // Updated before every lookup so that after a break it names the missing view.
    int id;
    // The first missing child breaks out of this block, and lookups after it are skipped.
    missingId: {
      id = R.id.diagnostic_report_possible_problems_recycler_view;
      RecyclerView diagnosticReportPossibleProblemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticReportPossibleProblemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_banner;
      ConstraintLayout headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.possible_problems_question_mark;
      AppCompatImageView possibleProblemsQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (possibleProblemsQuestionMark == null) {
        break missingId;
      }

      return new ViewIssueListBinding((LinearLayout) rootView, baseLayout,
          diagnosticReportPossibleProblemsRecyclerView, headerBanner, listTitle,
          possibleProblemsQuestionMark);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
