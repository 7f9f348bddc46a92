/*
 * Shows a training progress card with the share of completed items as a bar and a percentage, plus
 * a button that opens the training screen when the host is BottomNavigationMainActivity.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.databinding.DashboardTrainingBinding;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.xwray.groupie.Item;

import java.util.Locale;

public class DashboardTraining extends Item<DashboardTrainingBinding> {
  private int mTotal;
  private int mCompleted;
  /**
   * Starts at 0 and becomes 1 once either setter runs; bind passes it to loadShimmerOrShake and
   * stops early whenever that returns false.
   */
  private int status = 0;

  @Override
  public void bind(final DashboardTrainingBinding viewBinding, int position) {
    if (!UiUtils.loadShimmerOrShake(viewBinding.content,
            viewBinding.emptyView, viewBinding.shimmerViewContainer, status)) {
      return;
    }

    // The percentage is truncated: 3 completed of 8 gives 37.5, shown as 37%. Locale.US keeps the
    // digits in ASCII form whatever the device locale.
    final int percent = (int) (mCompleted * 100.0f / mTotal);
    viewBinding.sectionProgress.setProgress(percent);
    viewBinding.progress.setText(String.format(Locale.US, "%d%%", percent));

    viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final Context context = viewBinding.getRoot().getContext();
        if (context instanceof BottomNavigationMainActivity) {
          ((BottomNavigationMainActivity) context).openTraining();
        }
      }});
  }

  public void setTotal(int total) {
    status = 1;
    this.mTotal = total;
  }

  public void setCompleted(int completed) {
    status = 1;
    this.mCompleted = completed;
  }

  public int getTotal() {
    return mTotal;
  }

  public int getCompleted() {
    return mCompleted;
  }

  @Override
  public int getLayout() {
    return R.layout.dashboard_training;
  }
}
