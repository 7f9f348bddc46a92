/*
 * Shows a list of break periods in a RecyclerView, one row per BreakTimes with its date, a
 * start–end time range and a delete icon. Entries are added through addItem and read back in bulk
 * through getTimes. Tapping delete removes the entry locally, unless both of its break ids are
 * positive and the hosting context implements RemoveBreakFromServerListener; in that case the
 * position and both ids are handed to that context and this adapter does not remove the entry
 * itself.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.app.core.model.BreakTimes;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;

public class BreaksAdapter extends RecyclerView.Adapter<BreaksAdapter.ViewHolder> {
	private Context mContext;
	private ArrayList<BreakTimes> mList;

	public BreaksAdapter(Context context) {
		this.mContext = context;
		mList = new ArrayList<BreakTimes>();
	}

	@Override
	public BreaksAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.break_list_item, viewGroup, false);

		return new BreaksAdapter.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final BreaksAdapter.ViewHolder viewHolder, final int i) {
		final BreakTimes item = mList.get(i);
		viewHolder.date.setText(DateViewUtils.formatDayMonthYear(item.getBreakDate()));
		viewHolder.time.setText(DateViewUtils.formatTimeInContext(mContext, item.getBreakStart()) + " - " +
				DateViewUtils.formatTimeInContext(mContext, item.getBreakEnd()));

		viewHolder.deleteBreak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The entry is looked up again by the position captured at bind time. addItem and
				// removeItem call notifyDataSetChanged, which rebinds the rows, so the captured
				// position keeps pointing at the current entry after the list changes.
				BreakTimes breakTimes = mList.get(i);
				if (breakTimes.getBreakStartId() > 0 &&
						breakTimes.getBreakEndId() > 0 &&
						mContext instanceof RemoveBreakFromServerListener) {
					((RemoveBreakFromServerListener) mContext).remove(
							i, breakTimes.getBreakStartId(), breakTimes.getBreakEndId());
				} else {
					removeItem(i);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	public ArrayList<BreakTimes> getTimes() {
		return mList;
	}

	public void addItem(BreakTimes item) {
		if (mList == null) {
			mList = new ArrayList<BreakTimes>();
		}
		mList.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		mList.remove(position);
		notifyDataSetChanged();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView date;
		TextView time;
		ImageView deleteBreak;

		public ViewHolder(View view) {
			super(view);
			deleteBreak = view.findViewById(R.id.delete_break);
			date = view.findViewById(R.id.date);
			time = view.findViewById(R.id.time);
		}
	}

	/**
	 * Implemented by the hosting Context to take over deletion of breaks whose start and end ids
	 * are both positive. It receives the row position and the two ids.
	 */
	public interface RemoveBreakFromServerListener {
		void remove(int position, long idBreakStart, long idBreakEnd);
	}
}
