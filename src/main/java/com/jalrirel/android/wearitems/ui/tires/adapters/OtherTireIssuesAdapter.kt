/*
 * Binds each OtherTireIssuesItem to a row of a ListView, showing its drawable icon and its string
 * label. getView reuses a recycled row when one is given and inflates a new one otherwise, then
 * caches the row's two child views in a ViewHolder kept in the view's tag, so findViewById runs
 * once per row.
 */
package com.jalrirel.android.wearitems.ui.tires.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.jalrirel.android.wearitems.ui.tires.controllers.OtherTireIssuesActivity.OtherTireIssuesItem
import com.jalrirel.two.R

class OtherTireIssuesAdapter(
    context: Context,
    private val resource: Int,
    objects: List<OtherTireIssuesItem>
) : ArrayAdapter<OtherTireIssuesItem>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            resource,
            parent,
            false
        ).apply {
            tag = ViewHolder(this)
        }
        // A recycled view whose tag is not a ViewHolder gets a new holder attached here, so later
        // calls find it.
        val holder = view.tag as? ViewHolder ?: ViewHolder(view).also { view.tag = it }
        // A null item returns the row unchanged, still showing whatever it last held.
        val item = getItem(position) ?: return view
        holder.setItem(item)
        return view
    }

    class ViewHolder(view: View) {
        private val otherTireIssuesImage: ImageView = view.findViewById(
            R.id.item_other_tire_issues_image
        )
        private val otherTireIssuesText: TextView = view.findViewById(R.id.item_other_tire_issues_text)

        fun setItem(item: OtherTireIssuesItem) {
            otherTireIssuesImage.setImageResource(item.icon)
            otherTireIssuesText.setText(item.name)
        }
    }
}
