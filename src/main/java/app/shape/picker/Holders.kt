/*
 * View holders that keep the binding or RecyclerView they wrap. Adapters can then reach child
 * views at bind time without looking them up again.
 */
package app.shape.picker

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeItemBinding

class ShapeItemHolder(val binding: ShapeItemBinding) : RecyclerView.ViewHolder(binding.root)

class PageHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)

class RelatedWallpaperHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
