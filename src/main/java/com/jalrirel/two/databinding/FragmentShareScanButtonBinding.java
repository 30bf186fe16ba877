/*
 * Binds the share-scan-button layout, whose ConstraintLayout root is also exposed as baseLayout,
 * plus an arrow image, a button container, a title and a banner. Both inflate methods pass the
 * inflated root to bind. bind resolves the four children in order and throws on the first missing
 * one, naming its ID. The root is cast twice, so rootView and baseLayout are the same instance.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

/// View binding for fragment_share_scan_button.xml.
public final class FragmentShareScanButtonBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView arrow;

    public final ConstraintLayout baseLayout;

    public final ConstraintLayout buttonLayout;

    /**
     * Held as TextView rather than an AppCompat type, so any TextView subclass at this ID passes
     * the cast.
     */
    public final TextView listTitle;

    public final ConstraintLayout titleBanner;

    private FragmentShareScanButtonBinding(ConstraintLayout rootView, AppCompatImageView arrow,
            ConstraintLayout baseLayout, ConstraintLayout buttonLayout, TextView listTitle,
            ConstraintLayout titleBanner) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.baseLayout = baseLayout;
        this.buttonLayout = buttonLayout;
        this.listTitle = listTitle;
        this.titleBanner = titleBanner;
    }

    public static FragmentShareScanButtonBinding bind(View view) {
        int id;
        // id is set before each lookup, so after a break it names the missing view for the error
        // message.
        missingId: {
            id = R.id.arrow;
            // The arrow is checked first. If the arrow is missing, bind reports it and the root
            // cast below is never reached.
            AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (arrow == null) {
                break missingId;
            }

            // No lookup is needed because this is the root itself. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the arrow check.
            ConstraintLayout baseLayout = (ConstraintLayout) view;

            id = R.id.button_layout;
            // findChildViewById searches only below the root, so button_layout must be a
            // descendant and cannot be placed on the root.
            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.list_title;
            TextView listTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.title_banner;
            ConstraintLayout titleBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (titleBanner == null) {
                break missingId;
            }

            // The second cast of the same view fills rootView, making it identical to baseLayout.
            return new FragmentShareScanButtonBinding((ConstraintLayout) view, arrow, baseLayout,
                    buttonLayout, listTitle, titleBanner);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentShareScanButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentShareScanButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the layout's own root. A true flag with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_share_scan_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
