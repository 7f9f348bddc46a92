/*
 * Shows one training question from the fragment arguments as a heading, with its answers as a
 * clickable list, and submits the tapped answer through the presenter. newInstance stores the
 * question, onCreateView reads it back and takes its answer list, and onViewCreated builds one row
 * per answer. A tap passes the answer and a QuestionAnswerListener to the presenter; on success
 * the listener marks the question answered, updates the adapter and tells a hosting
 * QuizSliderActivity, and on error it shows the message. Two flags gate taps: submitting blocks
 * repeats while a request is pending, and answered blocks any further submission after a success.
 * The presenter must be injected before the first tap.
 */
package com.zensato.apps.humandroid.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zensato.app.core.deserialization.training.Question;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.training.QuizSliderActivity;
import com.zensato.apps.humandroid.adapter.QuestionAnswerAdapter;
import com.zensato.apps.humandroid.adapter.items.AnswerItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.RecyclerTextBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.xwray.groupie.Item;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows a training question and lets the user pick an answer.
 */
public class QuestionFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the question and onCreateView reads it back.
     */
    private static final String KEY_QUESTION = "question";

    /**
     * Filled through the app component in inject(); it is public so that code outside the class
     * can assign it.
     */
    @Inject
    @NonNull
    public TrainingPresenter presenter;

    @Nullable
    private Question question;

    /**
     * Taken from the question in onCreateView; it stays null when the arguments hold no question.
     */
    @Nullable
    private List<Question.Answer> answers;
    /**
     * Set only by a successful submission and reset to false in every onCreateView, so a recreated
     * view accepts one new answer.
     */
    private boolean answered;

    /**
     * True while a submission awaits its response, so further taps are ignored until it returns.
     */
    private boolean submitting;

    @Nullable
    private RecyclerTextBinding binding;

    /**
     * Built in onViewCreated and read by the success callback to apply the returned answer.
     */
    private QuestionAnswerAdapter adapter;

    // region Callbacks

    private static class QuestionAnswerListener implements TrainingPresenter.AnswerCallback {

        @NonNull
        private final QuestionFragment questionFragment;

        public QuestionAnswerListener(@NonNull QuestionFragment questionFragment) {
            this.questionFragment = questionFragment;
        }

        @Override
        public void onSuccess(@NonNull Question.Answer answer) {
            // Cleared before the activity check, so a response that arrives after the view is gone
            // still leaves the flag false and does not block later taps.
            questionFragment.submitting = false;
            if (questionFragment.isNotActive()) return;

            // Only success sets answered; after an error the user may tap another answer.
            questionFragment.answered = true;
            // The adapter gets the answer the presenter returned, not the item that was tapped.
            questionFragment.adapter.applyAnswer(answer);
            // Only a QuizSliderActivity host is told about the answer; any other host gets no
            // notification.
            if (questionFragment.getActivity() instanceof QuizSliderActivity) {
                ((QuizSliderActivity) questionFragment.getActivity()).onAnswerSelected(answer);
            }
        }

        @Override
        public void onError(@NonNull String message) {
            questionFragment.submitting = false;
            if (questionFragment.isNotActive()) return;

            // The presenter's message is shown as given, for a long duration.
            Toast.makeText(questionFragment.requireActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    // endregion

    /*
    Default constructor
     */
    public QuestionFragment() {
    }

    /**
     * The question travels as a Parcelable argument, so it is restored along with the arguments
     * when the system recreates the fragment.
     */
    public static QuestionFragment newInstance(@NonNull Question question) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_QUESTION, question);

        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable ViewBinding getViewBinding() {
        // Null before onCreateView and after onDestroyView.
        return binding;
    }

    @Nullable
    @Override
    public View getRootView() {
        // Returns the list view, not the binding's root layout.
        return binding.recyclerView;
    }

    @Override
    public void inject() {
        HumanityApplication.getInstance(requireActivity()).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        binding = RecyclerTextBinding.inflate(inflater, parent, false);

        // When the arguments hold no question, both question and answers stay null.
        question = getArguments().getParcelable(KEY_QUESTION);
        if (question != null) {
            answers = question.getAnswers();
        }
        answered = false;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here means nothing keeps the destroyed view hierarchy alive until
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The question text is placed in the binding's emptyText view, which serves as the heading
        // above the answers.
        binding.emptyText.setText(question.getQuestion());

        adapter = new QuestionAnswerAdapter();
        ItemGroup itemGroup = new ItemGroup();

        // All answers go into one group, in list order; for example, three answers give three
        // rows, with index 0 at the top.
        for (int i = 0; i < answers.size(); i++) {
            AnswerItem answerItem = new AnswerItem();
            answerItem.setAnswer(answers.get(i));
            itemGroup.addItem(answerItem);
        }
        adapter.add(itemGroup);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Taps on anything other than an AnswerItem are ignored.
     */
    private void onItemClick(@Nullable Item item, @Nullable View view) {
        if (item instanceof AnswerItem) {
            // Only one answer may be submitted per question
            if (answered) {
                // The answered check comes before the submitting check, so after a success the
                // user is prompted to continue; taps during a pending request are dropped
                // silently.
                Toast.makeText(requireActivity(), getString(R.string.please_continue), Toast.LENGTH_LONG).show();
                return;
            }
            if (submitting) return;
            AnswerItem answerItem = (AnswerItem) item;
            // Set before submitAnswer, so that a callback delivered during the call can still
            // clear the flag; setting it after the call would leave it stuck at true.
            submitting = true;
            presenter.submitAnswer(answerItem.getAnswer(), new QuestionAnswerListener(this));
        }
    }

}
