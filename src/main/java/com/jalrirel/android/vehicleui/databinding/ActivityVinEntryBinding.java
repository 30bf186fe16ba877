/*
 * Holds typed references to the VIN entry screen's views: the toolbar, the top card, the VIN text
 * field and the OK button. Callers inflate the layout, optionally into a parent, or bind an
 * existing root. bind finds all four children in order. It either returns a binding whose getRoot
 * gives the ConstraintLayout root or throws, naming the first missing id.
 */
package com.jalrirel.android.vehicleui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.vehicleui.R;

/**
 * Binding class used to get views from {@code activity_vin_entry.xml}
 */
public final class ActivityVinEntryBinding {
    /**
     * Root cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Button the user taps to confirm the VIN.
     */
    public final Button okButton;

    /**
     * The screen's {@link Toolbar}.
     */
    public final Toolbar toolbar;

    /**
     * The top card of the screen.
     */
    public final CardView topBox;

    /**
     * VIN entry {@link AppCompatEditText}.
     */
    public final AppCompatEditText vinEditText;

    private ActivityVinEntryBinding(ConstraintLayout rootView, Button okButton, Toolbar toolbar, CardView topBox, AppCompatEditText vinEditText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.toolbar = toolbar;
        this.topBox = topBox;
        this.vinEditText = vinEditText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent nothing is attached, and the root element's layout_ attributes have no
     * parent to be resolved against.
     */
    public static ActivityVinEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call always passes attachToRoot false, so the result is the layout root. parent
     * is still used to build its layout params. When attachToParent is true, parent receives the
     * root through addView, so it must not be null then.
     */
    public static ActivityVinEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vin_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVinEntryBinding bind(View rootView) {
        // Set before each lookup so the throw below reports the id that failed.
        int id;
        missingId: {
            id = R.id.ok_button;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // R.id.toolbar is searched only inside rootView, so a view with the same id outside
            // this layout is not matched.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_box;
            CardView topBox = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (topBox == null) {
                break missingId;
            }

            id = R.id.vin_edit_text;
            AppCompatEditText vinEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (vinEditText == null) {
                break missingId;
            }

            return new ActivityVinEntryBinding(
                    (ConstraintLayout) rootView,
                    okButton,
                    toolbar,
                    topBox,
                    vinEditText);
        }
        // Example: a layout with the OK button and toolbar but no top card leaves id at
        // R.id.top_box. The VIN field is never searched, and the message names top_box.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
