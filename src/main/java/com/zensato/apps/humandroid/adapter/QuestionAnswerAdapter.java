package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.training.Question;
import com.zensato.apps.humandroid.adapter.items.AnswerItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;

/**
 * Groupie adapter for answer choices of a question
 */
public class QuestionAnswerAdapter extends GroupieAdapter {
    /**
     * The last group passed to add. applyAnswer walks its items.
     */
    public Group currentGroup;

    public QuestionAnswerAdapter() {
        currentGroup = new ItemGroup();
    }

    /**
     * Add answer choices to list
     * @param group Current answer choices of question
     */
    @Override
    public void add(@NonNull Group group) {
        super.add(group);
        currentGroup = group;
    }

    @Override
    public void clear() {
        super.clear();
        currentGroup = new ItemGroup();
    }

    /**
     * Handle update of answer choices depending on given answer
     * @param answer Given answer to question
     */
    public void applyAnswer(Question.Answer answer) {
        // For a correct answer, only the chosen item is updated. For a wrong answer, both the
        // chosen item and the correct one are updated.
        boolean isAnswerCorrect = answer.isCorrect();
        AnswerItem answerItem;

        for(int i = 0; i < currentGroup.getItemCount(); i++) {
            if(currentGroup.getItem(i) instanceof AnswerItem) {
                answerItem = (AnswerItem)currentGroup.getItem(i);

                if(answerItem.getAnswer().getId() == answer.getId()) {
                    answerItem.updateCorrectness();
                    // i is used as the adapter position. This holds only while currentGroup is the
                    // first group in the adapter.
                    notifyItemChanged(i);
                    // If answer is correct we end the loop since no other answer
                    // has to be updated
                    if(isAnswerCorrect) {
                        break;
                    }
                }

                // If selected answer is wrong, also update the correct answer and notify
                // data changed
                if(!isAnswerCorrect && answerItem.getAnswer().isCorrect()) {
                    answerItem.updateCorrectness();
                    notifyItemChanged(i);
                }
            }
        }
    }
}
