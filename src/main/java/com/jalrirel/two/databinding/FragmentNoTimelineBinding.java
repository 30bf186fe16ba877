/*
 * Binds the no-timeline layout, whose ConstraintLayout root is also exposed as the
 * timelineNoTimeline field, plus one required text view. Both inflate methods feed the inflated
 * root to bind. bind casts the root, looks up the text view, and throws with the missing ID's name
 * if the text view is absent.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

/// View binding for fragment_no_timeline.xml.
public final class FragmentNoTimelineBinding {
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  public final ConstraintLayout timelineNoTimeline;

  public final AppCompatTextView timelineTxtNoTimeline;

  private FragmentNoTimelineBinding(ConstraintLayout rootView,
      ConstraintLayout timelineNoTimeline,
      AppCompatTextView timelineTxtNoTimeline) {
    this.rootView = rootView;
    this.timelineNoTimeline = timelineNoTimeline;
    this.timelineTxtNoTimeline = timelineTxtNoTimeline;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNoTimelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoTimelineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the layout's own ConstraintLayout. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_no_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoTimelineBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before a missing child could be reported.
    ConstraintLayout timelineNoTimeline = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.timeline_txt_no_timeline;
      AppCompatTextView timelineTxtNoTimeline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timelineTxtNoTimeline == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and timelineNoTimeline.
      return new FragmentNoTimelineBinding(timelineNoTimeline, timelineNoTimeline,
          timelineTxtNoTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
