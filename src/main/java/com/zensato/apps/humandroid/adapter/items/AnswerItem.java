/*
 * Shows one training answer as a text row and colors it by the correctness code. Code 0 leaves the
 * view's default look, 1 uses the correct-answer text and background colors, and 2 uses the
 * incorrect-answer text color. updateCorrectness sets the code from the answer's isCorrect flag.
 * The answer must be set before bind or updateCorrectness runs, since both read it.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.deserialization.training.Question;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.MessageTextBinding;
import com.xwray.groupie.viewbinding.BindableItem;

public class AnswerItem extends BindableItem<MessageTextBinding> {
    public Question.Answer answer;
    public int correctness;

    @Override
    public int getLayout() {
        return R.layout.message_text;
    }

    @Override
    public void bind(@NonNull MessageTextBinding binding, int index) {
        Context context = binding.getRoot().getContext();

        binding.messageText.setText(answer.getAnswer());
        // Row views are recycled, so on the first bind the view's original text colors and
        // background are saved in its tag. They are restored on every bind, so colors from an
        // earlier answer do not carry over.
        if (!(binding.messageText.getTag() instanceof Object[])) {
            binding.messageText.setTag(new Object[]{binding.messageText.getTextColors(), binding.messageText.getBackground()});
        }
        Object[] defaults = (Object[]) binding.messageText.getTag();
        binding.messageText.setTextColor((ColorStateList) defaults[0]);
        binding.messageText.setBackground((Drawable) defaults[1]);
        if (correctness == 1) { // correct
            binding.messageText.setTextColor(ContextCompat.getColor(context, ColorIds.correct_answer_text));
            binding.messageText.setBackground(new ColorDrawable(ContextCompat.getColor(context, ColorIds.correct_answer_background)));
        } else if (correctness == 2) { // incorrect
            binding.messageText.setTextColor(ContextCompat.getColor(context, ColorIds.incorrect_answer_text));
        }
    }

    public Question.Answer getAnswer() {
        return answer;
    }

    @NonNull
    @Override
    public MessageTextBinding initializeViewBinding(@NonNull View view) {
        return MessageTextBinding.bind(view);
    }

    public void setAnswer(Question.Answer answer) {
        this.answer = answer;
    }

    public void updateCorrectness() {
        // Any answer not marked correct maps to 2, so 0 only occurs before this method has been
        // called.
        correctness = answer.isCorrect() ? 1 : 2;
    }
}
