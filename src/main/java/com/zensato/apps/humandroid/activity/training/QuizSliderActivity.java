/*
 * Runs a quiz for a training topic as a pager with one QuestionFragment per question, moved
 * forward by a single next button. createIntent passes only the topic id, and onCreate fetches the
 * full topic before init and showQuestionPager build the views. Each correct answer passed to
 * onAnswerSelected raises correctCount. On the last page the score is checked against the topic
 * threshold, a signature dialog may be shown, and the completion is submitted, ending with
 * RESULT_OK. A failed threshold switches to a retry layout, and cancelling or a failed fetch ends
 * with RESULT_CANCELED.
 */
package com.zensato.apps.humandroid.activity.training;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.deserialization.training.Question;
import com.zensato.app.core.model.TrainingTopic;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.ActivityQuizSliderBinding;
import com.zensato.apps.humandroid.fragment.training.InputDialogFragment;
import com.zensato.apps.humandroid.fragment.training.QuestionFragment;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.transformations.DepthPageTransformer;

import java.util.List;

public class QuizSliderActivity extends BaseActivity {

    /**
     * Only the id goes in the extras. onCreate fetches the full topic itself.
     */
    public static Intent createIntent(Context context, TrainingTopic topic) {
        Intent intent = new Intent(context, QuizSliderActivity.class);
        intent.putExtra("extra:training_topic", topic.getId());
        return intent;
    }

    public ActivityQuizSliderBinding binding;

    public TrainingTopic topic;

    public List<Question> questions;
    public TrainingPresenter presenter;

    /**
     * Counts correct answers across all onAnswerSelected calls. It is reset to 0 only when
     * checkPassThreshold fails.
     */
    public int correctCount = 0;
    public int questionCount = 0;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivityQuizSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setDimAmount(0.85f);

        // A missing extra yields -1, which is passed to fetchTopic unchanged.
        long topicId = getIntent().getLongExtra("extra:training_topic", -1);
        // Views are set up only once the topic arrives. A null topic leaves the screen without a
        // pager; an error is shown and the screen closes.
        presenter.fetchTopic(topicId, new TrainingPresenter.TopicCallback() {
            @Override
            public void onSuccess(TrainingTopic topic) {
                if (isFinishingOrDestroyed()) return;
                if (topic != null) {
                    QuizSliderActivity.this.topic = topic;
                    init();
                    showQuestionPager();
                }
            }

            @Override
            public void onError(String message) {
                if (isFinishingOrDestroyed()) return;
                Toast.makeText(QuizSliderActivity.this, message, Toast.LENGTH_LONG).show();
                cancelQuiz();
            }
        });
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    /**
     * Every page starts with the next button disabled, so the user must pick an answer before the
     * button enables.
     */
    public void onAnswerSelected(Question.Answer answer) {
        if (answer.isCorrect()) {
            correctCount++;
        }
        enableSubmitButton();
    }

    /**
     * Switches the layout back to question mode, loads the question list and sets progress to
     * question 1.
     */
    private void init() {
        binding.resultText.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.VISIBLE);
        binding.retryLayout.setVisibility(View.GONE);

        questions = topic.getQuestionsList();
        questionCount = questions.size();
        binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(this, StyleIds.quiz_progress));
        binding.progressText.setText(String.format(getString(ResourceIds2.quiz_question_progress), 1, questionCount));

        // Gives question 1's share of the bar. With 4 questions, 1/4.0*100 = 25; with 3, 33.3
        // truncates to 33.
        int percentage = (int) ((1 / (questionCount * 1.0)) * 100);
        binding.progressBar.setProgress(percentage);
        binding.progressBar.setBackground(ContextCompat.getDrawable(this, StyleIds.quiz_progress));

        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * A threshold of 0 or less always passes. The score is a truncated integer percent: 7 of 9
     * correct gives 77, which fails a threshold of 80.
     */
    public final boolean checkPassThreshold() {
        if (topic.getResultThreshold() > 0) {
            int score = (int) (((double) correctCount / questionCount) * 100);

            if (score < topic.getResultThreshold()) {

                binding.resultText.setVisibility(View.VISIBLE);
                binding.resultText.setText(String.format(getString(ResourceIds2.quiz_score_below_threshold),
                    score, topic.getResultThreshold()));

                // Zeroed so that a retry counts correct answers from scratch.
                correctCount = 0;
                binding.progressBar.setProgressDrawable(new ColorDrawable(ContextCompat.getColor(this, ColorIds.quiz_failed_progress)));
                binding.progressText.setText(ResourceIds2.quiz_failed);
                binding.nextButton.setVisibility(View.GONE);
                binding.retryLayout.setVisibility(View.VISIBLE);
                binding.questionPager.setVisibility(View.GONE);

                return false;
            }
        }
        return true;
    }

    private void disableSubmitButton() {
        binding.nextButton.setEnabled(false);
        binding.nextButton.setBackgroundTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(this, ColorIds.button_disabled_background)));
        binding.nextButton.setTextColor(ContextCompat.getColor(this, ColorIds.button_disabled_text));
    }

    public final void enableSubmitButton() {
        binding.nextButton.setEnabled(true);
        binding.nextButton.setBackgroundTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(this, ColorIds.button_enabled_background)));
        binding.nextButton.setTextColor(ContextCompat.getColor(this, ColorIds.button_enabled_text));
    }

    public final void onNextClick(View v) {
        goToNextQuestion();
    }

    public final void onCancelClick(View v) {
        cancelQuiz();
    }

    public final void onRetryClick(View v) {
        resetQuiz();
    }

    /**
     * On the last page, a topic needing a signature is checked against the threshold first, and
     * the response from the input dialog then goes to submitQuiz, which checks the threshold
     * again. Otherwise the quiz is submitted with a null response. On earlier pages the pager
     * advances and the progress is updated.
     */
    public final void goToNextQuestion() {
        int currentItem = binding.questionPager.getCurrentItem();
        if (currentItem == questionCount - 1) {
            if (topic.isDigitalSignatureRequired()) {
                if (!checkPassThreshold()) {
                    return;
                }

                // This is the framework android.app.Fragment from getFragmentManager, not the
                // androidx manager used by the pager. Any dialog already shown under the same tag
                // is dismissed so two do not stack.
                Fragment fragment = getFragmentManager().findFragmentByTag(InputDialogFragment.TAG);
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }

                InputDialogFragment dialogFragment = DateViewUtils.getTrainingManager();
                dialogFragment.setListener(response -> submitQuiz(response));
                dialogFragment.show(getFragmentManager(), InputDialogFragment.TAG);
            } else {
                submitQuiz(null);
            }
        } else {
            disableSubmitButton();
            // The next button is disabled first, so the new page waits for an answer.
            currentItem++;
            binding.questionPager.setCurrentItem(currentItem);

            if (currentItem == questionCount - 1) {
                binding.nextButton.setText(getString(ResourceIds2.quiz_finish));
            }
            // Moving from page 0 to page 1 of 4 gives (1+1)/4.0*100 = 50, and the text shows
            // question 2 of 4.
            int percentage = (int) (((currentItem + 1) / (questionCount * 1.0)) * 100);
            binding.progressBar.setProgress(percentage);
            binding.progressText.setText(String.format(getString(ResourceIds2.quiz_question_progress), currentItem + 1, questionCount));
        }
    }

    /**
     * Rebuilds the views with a fresh adapter at page 0. correctCount was already zeroed by the
     * failed threshold check.
     */
    public final void resetQuiz() {
        init();
        showQuestionPager();
    }

    /**
     * response is null when no signature was asked for. The button stays disabled while the
     * request runs and is enabled again on either outcome. After an error the user stays on the
     * last page and can press it again.
     */
    public final void submitQuiz(String response) {
        if (!checkPassThreshold()) {
            return;
        }

        disableSubmitButton();
        presenter.submitCompletion(topic.getId(), response, new TrainingPresenter.CompletionCallback() {
            @Override
            public void onSuccess() {
                if (isFinishingOrDestroyed()) return;

                enableSubmitButton();

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                if (isFinishingOrDestroyed()) return;

                enableSubmitButton();

                Toast.makeText(QuizSliderActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void cancelQuiz() {
        // Returns RESULT_CANCELED to the caller, whether the user cancelled or the topic fetch
        // failed.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void showQuestionPager() {
        binding.questionPager.setVisibility(View.VISIBLE);
        // Keeps one page on each side of the current one alive.
        binding.questionPager.setOffscreenPageLimit(1);
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        binding.questionPager.setAdapter(adapter);
        binding.questionPager.setCurrentItem(0);
        disableSubmitButton();
        binding.questionPager.setPageTransformer(true, new DepthPageTransformer());
        // With a single question, the first page is also the last, so the button reads finish from
        // the start.
        if (questionCount == 1) {
            binding.nextButton.setText(getString(ResourceIds2.quiz_finish));
        } else {
            binding.nextButton.setText(getString(ResourceIds2.quiz_next));
        }
    }

    /**
     * Creates a QuestionFragment for each position from the shared questions list, and the page
     * count is that list's size.
     */
    public static class QuestionPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public List<Question> questions;

        public QuestionPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Question> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            Question question = questions.get(position);
            return QuestionFragment.newInstance(question);
        }

        @Override
        public int getCount() {
            return questions.size();
        }
    }
}
