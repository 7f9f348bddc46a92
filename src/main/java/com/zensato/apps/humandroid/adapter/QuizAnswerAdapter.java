/*
 * Shows a question's answer options from the last added group. After the user picks one, it marks
 * the picked answer and, when that answer is wrong, the correct answers as well.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.training.Question;
import com.zensato.apps.humandroid.adapter.items.AnswerItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class QuizAnswerAdapter extends GroupAdapter {
	private Group mGroup = new RecyclerItem();

	@Override
	public void add(@NonNull Group group) {
		super.add(group);
		mGroup = group;
	}

	@Override
	public void clear() {
		super.clear();
		mGroup = new RecyclerItem();
	}

	/**
	 * Walks the AnswerItem rows. The row whose id matches the chosen answer gets updateCorrectness
	 * and a refresh, and if that answer is correct the loop stops there. Otherwise every row
	 * flagged correct is updated and refreshed too. Example: picking wrong answer at row 2 when
	 * the answer at row 4 is correct refreshes rows 2 and 4.
	 */
	public void showAnswerResult(Question.Answer answer) {
		boolean isQuestionCorrect = answer.isCorrect();
		for (int j = 0; j < mGroup.getItemCount(); j++) {
			if (mGroup.getItem(j) instanceof AnswerItem) {
				AnswerItem item = (AnswerItem) mGroup.getItem(j);
				if (item.getAnswer().getId() == answer.getId()) {
					item.updateCorrectness();
					notifyItemChanged(j);
					if (isQuestionCorrect) {
						break;
					}
				}
				if (!isQuestionCorrect && item.getAnswer().isCorrect()) {
					item.updateCorrectness();
					notifyItemChanged(j);
				}
			}
		}
	}
}
