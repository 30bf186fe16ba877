/*
 * Binds fragment_what_you_need, a LinearLayoutCompat root containing a text link, a continue
 * button and a RecyclerView. inflate builds the tree and hands the root to bind. bind resolves the
 * three ids in order, building the binding only when all are present and otherwise throwing with
 * the name of the first one missing. The fields are final, so a binding keeps referring to the
 * same views for as long as it lives.
 */
package com.jalrirel.android.scanprep.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.scanprep.R;

public final class FragmentWhatYouNeedBinding {
    @NonNull
    public final AppCompatTextView noSensorLink;
    @NonNull
    public final AppCompatButton sensorPrepContinueButton;
    @NonNull
    public final RecyclerView sensorPrepRecycler;
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Private; all three arguments have already been checked for null in bind.
     */
    private FragmentWhatYouNeedBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView noSensorLink,
            @NonNull AppCompatButton sensorPrepContinueButton,
            @NonNull RecyclerView sensorPrepRecycler) {
        this.rootView = rootView;
        this.noSensorLink = noSensorLink;
        this.sensorPrepContinueButton = sensorPrepContinueButton;
        this.sensorPrepRecycler = sensorPrepRecycler;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWhatYouNeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWhatYouNeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout parameters while
        // the layout's own root is still returned; parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_what_you_need, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWhatYouNeedBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup jumps past the return to the exception code, with id left at the
        // failing lookup's value.
        missingId: {
            id = R.id.no_sensor_link;
            AppCompatTextView noSensorLink = ViewBindings.findChildViewById(rootView, id);
            if (noSensorLink == null) {
                break missingId;
            }
            id = R.id.sensor_prep_continue_button;
            AppCompatButton sensorPrepContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (sensorPrepContinueButton == null) {
                break missingId;
            }
            id = R.id.sensor_prep_recycler;
            RecyclerView sensorPrepRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sensorPrepRecycler == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException.
            return new FragmentWhatYouNeedBinding((LinearLayoutCompat) rootView, noSensorLink,
                sensorPrepContinueButton, sensorPrepRecycler);
        }
        // Example: if no_sensor_link and sensor_prep_continue_button resolve but
        // sensor_prep_recycler does not, the message names sensor_prep_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
