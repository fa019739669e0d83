/*
 * Wraps a data-binding root as a RecyclerView view holder.
 */
package app.themestore

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DetailViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
