/*
 * Binds the views of the fragment_recall_detail layout into one holder. Either inflate overload
 * builds the view tree from that layout and passes its root to bind, which looks up a button, a
 * frame and a RecallDetailView by id and stores them with the root in final fields. Callers then
 * read those fields or getRoot. Every reference points into the one tree handed to bind, and
 * instances share no state.
 */
package com.jalrirel.android.recalls.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.recalls.R;
import com.jalrirel.android.recalls.internal.ui.RecallDetailView;

public final class FragmentRecallDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button detailLinkButton;

  @NonNull
  public final FrameLayout recallDetailFooterFrame;

  @NonNull
  public final RecallDetailView recallDetailView;

  private FragmentRecallDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button detailLinkButton, @NonNull FrameLayout recallDetailFooterFrame,
      @NonNull RecallDetailView recallDetailView) {
    this.rootView = rootView;
    this.detailLinkButton = detailLinkButton;
    this.recallDetailFooterFrame = recallDetailFooterFrame;
    this.recallDetailView = recallDetailView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are not applied until the caller adds getRoot to a view group with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control while a non-null parent still
    // supplies the layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // Lookups run in field order and stop at the first absent view, so the error names only that
    // one. For example, with the button present but the footer frame absent, id is left at
    // recall_detail_footer_frame when the block is exited.
    missingId: {
      id = R.id.detail_link_button;
      Button detailLinkButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailLinkButton == null) {
        break missingId;
      }

      id = R.id.recall_detail_footer_frame;
      FrameLayout recallDetailFooterFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recallDetailFooterFrame == null) {
        break missingId;
      }

      id = R.id.recall_detail_view;
      RecallDetailView recallDetailView = (RecallDetailView) ViewBindings.findChildViewById(rootView, id);
      if (recallDetailView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast needs the layout root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentRecallDetailBinding((ConstraintLayout) rootView, detailLinkButton,
          recallDetailFooterFrame, recallDetailView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the id's name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
