/*
 * Wraps a data-binding root as a search-result view holder.
 */
package app.themestore

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
