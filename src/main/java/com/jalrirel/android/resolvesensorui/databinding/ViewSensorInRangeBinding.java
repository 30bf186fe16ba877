/*
 * Gives typed access to the four required child views of a CardView-rooted layout: two text views
 * and two image views. inflate builds the view tree and passes its root to bind, which looks each
 * child up in a fixed order. bind either returns a binding holding all four views or throws,
 * naming the first view it could not find. The constructor is private, so instances come only from
 * bind.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jalrirel.android.resolvesensorui.R;

public final class ViewSensorInRangeBinding {
    @NonNull
    public final TextView macAddressText;
    @NonNull
    public final AppCompatImageView rssiImage;
    @NonNull
    public final AppCompatImageView sensorImage;
    @NonNull
    public final TextView sensorNameText;
    @NonNull
    private final CardView rootView;

    private ViewSensorInRangeBinding(@NonNull CardView rootView,
            @NonNull TextView macAddressText,
            @NonNull AppCompatImageView rssiImage,
            @NonNull AppCompatImageView sensorImage,
            @NonNull TextView sensorNameText) {
        this.rootView = rootView;
        this.macAddressText = macAddressText;
        this.rssiImage = rssiImage;
        this.sensorImage = sensorImage;
        this.sensorNameText = sensorNameText;
    }

    /**
     * Inflates R.layout.view_sensor_in_range and binds it, optionally adding the new root to
     * parent.
     */
    @NonNull
    public static ViewSensorInRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters without
        // adding the view, so the returned view is the layout's own root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.view_sensor_in_range, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSensorInRangeBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after any break it names the first
        // missing view.
        int id;
        missingId: {
            id = R.id.mac_address_text;
            TextView macAddressText = ViewBindings.findChildViewById(rootView, id);
            if (macAddressText == null) {
                break missingId;
            }
            id = R.id.rssi_image;
            AppCompatImageView rssiImage = ViewBindings.findChildViewById(rootView, id);
            if (rssiImage == null) {
                break missingId;
            }
            id = R.id.sensor_image;
            AppCompatImageView sensorImage = ViewBindings.findChildViewById(rootView, id);
            if (sensorImage == null) {
                break missingId;
            }
            id = R.id.sensor_name_text;
            TextView sensorNameText = ViewBindings.findChildViewById(rootView, id);
            if (sensorNameText == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a CardView; any other root type throws
            // ClassCastException here.
            return new ViewSensorInRangeBinding((CardView) rootView, macAddressText, rssiImage,
                sensorImage, sensorNameText);
        }
        // Example: if rssi_image is absent, mac_address_text is found, the second lookup breaks
        // with id = R.id.rssi_image, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
