/*
 * Lists the two picture effect keys as text rows. Clicking a row writes its key to the activity's
 * currentEffect and effectType, records it as selectedKey and rebinds every row, so only that row
 * shows as selected.
 */
package com.liveeffectlib

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The picture effects to choose from; the one whose key is selectedKey is shown selected. */
class PictureEffectAdapter(val activity: PictureEffectSettingActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val keys = listOf("picture_float", "picture_disc")
    var selectedKey: String? = null

    override fun getItemCount() = keys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(activity).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val key = keys[position]
        view.text = key
        // While selectedKey is null, no row shows as selected.
        view.isSelected = key == selectedKey
        view.setOnClickListener {
            activity.currentEffect = key
            activity.effectType = key
            selectedKey = key
            notifyDataSetChanged()
        }
    }
}
