/*
 * Binds conversation messages to RecyclerView rows showing the sender's avatar and name, the
 * message rendered from HTML with clickable links, and its send time. Sender details arrive
 * asynchronously. Each bind asks ConversationPresenter for info built from the sender id,
 * positions and individuals. The callback fills in the avatar and name, or on error resets them to
 * a default avatar and an empty name. Tapping the sender area forwards the EmployeeItem to the
 * AdapterItemListener, but only when settings allow opening that employee's details.
 */
package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.StringUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {
	private Context mContext;
	private List<Conversation> mConversations;
	private ConversationPresenter mPresenter;
	private AdapterItemListener<EmployeeItem> mListener;

	public ConversationListAdapter(Context context,
								   List<Conversation> conversations,
								   ConversationPresenter presenter,
								   AdapterItemListener<EmployeeItem> l) {
		this.mContext = context;
		this.mConversations = conversations;
		this.mPresenter = presenter;
		mListener = l;
	}

	@Override
	public ConversationListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.one_conversation_item, viewGroup, false);

		return new ConversationListAdapter.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int i) {
		final Conversation item = mConversations.get(i);
		// Text and time below are set synchronously, while avatar and name change only when this
		// callback answers. A recycled holder therefore keeps the previous row's sender until
		// then.
		mPresenter.getConversationInfo(
				item.getSenderId(),
				item.getPositions(),
				item.getIndividuals(),
				new ConversationPresenter.ConversationInfoListener() {
					@Override
					public void sendConversationInfo(EmployeeItem item,
													 String iconKey) {
						// isFailActivity, given the row view, decides whether the host can still
						// be updated; when it returns true the callback leaves the row unchanged.
						if (mContext instanceof BaseActivity) {
							if (((BaseActivity) mContext).isFailActivity(holder.itemView))
								return;
						}
						// A null employee is replaced by a placeholder from
						// EmployeeItem.getNoInfoItem, so the image, name and click handling below
						// still have data to use.
						if (item == null) {
							item = EmployeeItem.getNoInfoItem(mContext);
						}

						UiHelper.loadImageWithPlaceholder(
								mContext,
								item.getImageUrl(),
								item.getEmployee().getEmployeeFirstLastName(),
								holder.employeeImage,
								ColorPalette.getColorForId(mContext, item.getFirstPositionColor()));

						holder.senderName.setText(item.getEmployee().getDisplayFirstLast());

						// The parameter may have been reassigned above, so a final copy is needed
						// for the anonymous click listener to capture it.
						final EmployeeItem finalItem = item;
						holder.mEmployeeInfoHolder.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!SettingsUtil.canOpenEmployeeDetails(finalItem.getEmployee())) {
									return;
								}
								mListener.onItemClicked(finalItem);
							}
						});
					}

					@Override
					public void onError() {
						holder.employeeImage.setImageResource(R.drawable.avatar);
						holder.senderName.setText("");
					}
				});
		// Links in the HTML message become tappable only because LinkMovementMethod is set on the
		// TextView.
		holder.conversationText.setText(StringUtil.getFromHtml(item.getMessage()));
		holder.conversationText.setMovementMethod(LinkMovementMethod.getInstance());

		holder.conversationTime.setText(DateViewUtils.formatTimeInContext(mContext, item.getSentTS()));
	}

	@Override
	public int getItemCount() {
		return mConversations == null ? 0 : mConversations.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView employeeImage;
		TextView senderName;
		TextView conversationTime;
		TextView conversationText;
		View mEmployeeInfoHolder;

		public ViewHolder(View view) {
			super(view);
			employeeImage = view.findViewById(R.id.employee_image);
			senderName = view.findViewById(R.id.sender_name);
			conversationTime = view.findViewById(R.id.conversation_time);
			conversationText = view.findViewById(R.id.conversation_text);
			mEmployeeInfoHolder = view.findViewById(R.id.employee_details_holder);
		}
	}

	/**
	 * Prepends the batch to the list shared with the caller and notifies only the inserted range,
	 * so existing rows shift down without a full rebind. For example, adding 3 items to a list of
	 * 10 notifies positions 0 to 2, and the old items become 3 to 12. An empty batch returns
	 * before touching the list.
	 */
	public void addToStart(List<Conversation> conversations) {
		if (conversations.size() == 0) return;
		mConversations.addAll(0, conversations);
		notifyItemRangeInserted(0, conversations.size());
	}

}
