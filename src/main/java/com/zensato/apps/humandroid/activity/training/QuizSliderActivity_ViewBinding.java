/*
 * Ties a QuizSliderActivity to its layout. The constructor fills eleven activity fields by
 * resource id and attaches debouncing click listeners that call onNextQuestion, doItLater and
 * repeatQuiz. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener and may run only once per binding; a
 * second call throws.
 */
package com.zensato.apps.humandroid.activity.training;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class QuizSliderActivity_ViewBinding implements Unbinder {
  private QuizSliderActivity target;

  /**
   * Holds the next-question button so its listener can be cleared in unbind.
   */
  private View view2131297341;

  /**
   * Holds the do-it-later view. It is not stored on the activity, so this field is the only
   * reference used to detach its listener.
   */
  private View view2131296711;

  /**
   * Holds the repeat-quiz view, for the same reason as the do-it-later view.
   */
  private View view2131297595;

  @UiThread
  public QuizSliderActivity_ViewBinding(QuizSliderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizSliderActivity_ViewBinding(final QuizSliderActivity target, View source) {
    this.target = target;

    View view;
    target.mQuestionProgressText = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'mQuestionProgressText'", TextView.class);
    target.mQuizPager = Utils.findRequiredViewAsType(source, R.id.quiz_pager, "field 'mQuizPager'", ViewPager.class);
    target.mNextPanel = Utils.findRequiredViewAsType(source, R.id.next_button_panel, "field 'mNextPanel'", ViewGroup.class);
    target.mDoItLaterPanel = Utils.findRequiredViewAsType(source, R.id.do_it_later_button_panel, "field 'mDoItLaterPanel'", ViewGroup.class);
    target.mRepeatPanel = Utils.findRequiredViewAsType(source, R.id.repeat_button_panel, "field 'mRepeatPanel'", ViewGroup.class);
    // The next-question button is both stored on the activity and given the onNextQuestion handler
    // from a single lookup.
    view = Utils.findRequiredView(source, R.id.next_question, "field 'mNextButton' and method 'onNextQuestion'");
    target.mNextButton = Utils.castView(view, R.id.next_question, "field 'mNextButton'", Button.class);
    view2131297341 = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap advances by only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextQuestion();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress, "field 'mProgressBar'", ProgressBar.class);
    // These two are bound as plain View with no cast, so any view type at those ids is accepted.
    target.mNextButtonHolder = Utils.findRequiredView(source, R.id.button_panel_holder, "field 'mNextButtonHolder'");
    target.mFailedQuizHolder = Utils.findRequiredView(source, R.id.failed_quiz_holder, "field 'mFailedQuizHolder'");
    target.mFailedText = Utils.findRequiredViewAsType(source, R.id.failed_text, "field 'mFailedText'", TextView.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mMainView'", ViewGroup.class);
    // The do-it-later and repeat-quiz views get handlers only, so a layout change to them needs no
    // activity field.
    view = Utils.findRequiredView(source, R.id.do_it_later, "method 'doItLater'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doItLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_quiz, "method 'repeatQuiz'");
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatQuiz();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizSliderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionProgressText = null;
    target.mQuizPager = null;
    target.mNextPanel = null;
    target.mDoItLaterPanel = null;
    target.mRepeatPanel = null;
    target.mNextButton = null;
    target.mProgressBar = null;
    target.mNextButtonHolder = null;
    target.mFailedQuizHolder = null;
    target.mFailedText = null;
    target.mMainView = null;

    // Each listener captures the activity. Removing all three stops the views from keeping it
    // reachable.
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
  }
}
