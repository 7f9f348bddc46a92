/*
 * Shows a weekly availability list that is loaded through the injected presenter each time the
 * fragment resumes and again on every pull-to-refresh. The view is inflated and bound in
 * onCreateView, the refresh listener is attached in onViewCreated, and the bindings are released
 * in onDestroyView. Each load callback returns early when failActivity reports true for the list.
 * Otherwise it stops the refresh spinner and shows either the result or a toast.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;

import javax.inject.Inject;

public class AvailabilityWeeklyFragment extends BaseFragment {

  @BindView(R.id.availability_weekly_list) RecyclerView mWeeklyList;
  @BindView(R.id.availability_weekly_swipe_refresh) SwipeRefreshLayout mSwipeWeekly;
  @Inject AvailabilityPresenter mAvailabilityPresenter;

  private Unbinder mUnbinder;

  public static AvailabilityWeeklyFragment newInstance() {
    return new AvailabilityWeeklyFragment();
  }

  @Override
  protected void injectFragment() {
    HumanityApplication.get(activity).getAppComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // setStatusBarColor exists only from API 21, so devices below that keep their status bar
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getActivity().getWindow()
          .setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.backgroundColor));
    }
    View availabilityWeeklyView = inflater.inflate(R.layout.fragment_availability_weekly, container, false);
    mUnbinder = ButterKnife.bind(this, availabilityWeeklyView);
    return availabilityWeeklyView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    DateViewUtils.setRefreshColors(mSwipeWeekly);
    mSwipeWeekly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getWeeklyAvailability();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null, so view work from a later load callback depends
    // on the failActivity check before it.
    mUnbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading here means the list is fetched again every time the fragment returns to the
    // foreground, not only on first display.
    getWeeklyAvailability();
  }

  /**
   * On success it installs a fresh GroupAdapter that holds the single returned group, so each load
   * replaces the earlier content instead of merging into it. Both outcomes turn the refresh
   * indicator off, whether the load came from onResume or from a swipe.
   */
  private void getWeeklyAvailability() {
    mAvailabilityPresenter.loadWeeklyAvailability(new AvailabilityPresenter.WeeklyAvailabilityCallback() {
      @Override
      public void onSuccess(ItemGroup item) {
        if (failActivity(mWeeklyList)) return;

        mSwipeWeekly.setRefreshing(false);

        // The layout manager and the fixed-size flag are set again on every successful load,
        // together with the new adapter.
        mWeeklyList.setHasFixedSize(true);
        mWeeklyList.setLayoutManager(new LinearLayoutManager(getActivity()));

        GroupAdapter adapter = new GroupAdapter();
        adapter.add(item);
        mWeeklyList.setAdapter(adapter);
      }

      @Override
      public void onError(String error) {
        if (failActivity(mWeeklyList)) return;
        mSwipeWeekly.setRefreshing(false);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
