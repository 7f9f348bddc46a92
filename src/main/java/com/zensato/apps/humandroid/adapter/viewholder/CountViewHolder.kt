package com.zensato.apps.humandroid.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.databinding.CountItemBinding

class CountViewHolder(private val binding: CountItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setCountVisibility(count: Int?) {
        // Shown only for a count of exactly zero. Null or any other count makes it INVISIBLE, so
        // it still takes its space.
        binding.countView.setVisibility(if (count == null || count != 0) View.INVISIBLE else View.VISIBLE);
    }

    companion object {
        fun create(parent: ViewGroup): CountViewHolder =
            CountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { CountViewHolder(it) }
    }
}
