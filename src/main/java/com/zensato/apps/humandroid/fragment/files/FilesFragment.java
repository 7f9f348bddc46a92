/*
 * Shows a list of shared files in a RecyclerView, asking the injected FilePresenter to load them
 * and receiving the result through the FilesLoadListener callbacks onItemLoaded and onError. The
 * first load starts in onViewCreated behind a progress dialog. Later loads come from pulling
 * either of two SwipeRefreshLayouts: one wraps the list, the other wraps the empty state, and only
 * one is visible at a time. A toolbar SearchView filters the adapter as the text changes and
 * switches among the list, the empty state and a no-match view. Tapping a FileItem hands it to the
 * presenter to open in a browser.
 */
package com.zensato.apps.humandroid.fragment.files;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.adapter.FilesAdapter;
import com.zensato.apps.humandroid.adapter.items.FileItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.FilePresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import javax.inject.Inject;

public class FilesFragment extends BaseFragment implements FilePresenter.FilesLoadListener {

    /**
     * Holds the fully qualified class name.
     */
    public static final String TAG = FilesFragment.class.getName();

    @BindView(R.id.files_recycler)
    RecyclerView mFilesRecycler;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.files_swipe_refresh)
    SwipeRefreshLayout mFilesSwipe;
    @BindView(R.id.empty_files_swipe)
    SwipeRefreshLayout mEmptySwipe;
    @BindView(R.id.no_files_view)
    View mNoFilesFound;

    /**
     * Set by the injector reached from injectFragment; every load and every browser open goes
     * through it.
     */
    @Inject
    FilePresenter mFilePresenter;

    /**
     * Created on the first successful load and kept for the fragment's lifetime, so it outlives
     * view destruction. It stays null until then, which is why the search action refuses to
     * expand.
     */
    private FilesAdapter mAdapter;
    /**
     * Non-null only between showDialog and a dismissal in closeDialog; showDialog rebuilds it when
     * needed.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Reassigned on each onCreateView and released in onDestroyView.
     */
    Unbinder mUnbinder;


    public FilesFragment() {
        // Required Empty Constructor
    }

    public static FilesFragment newInstance() {
        return new FilesFragment();
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity)
                .getAppComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)  {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
        }
        View mView = inflater.inflate(R.layout.fragment_files, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Without this, onCreateOptionsMenu is never called and the search action is never
        // installed.
        setHasOptionsMenu(true);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle("");
        BottomNavigationMainActivity mainActivity = (BottomNavigationMainActivity) getActivity();
        // The cast fails if the fragment is hosted by any other activity type.
        mainActivity.setSupportActionBar(mToolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mFilesRecycler.setHasFixedSize(true);
        mFilesRecycler.setLayoutManager(layoutManager);
        mFilesSwipe.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));

        // Both refresh layouts rerun the same load with this fragment as listener, so a pull from
        // either ends in onItemLoaded or onError.
        mFilesSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFilePresenter.getShareFilesItem(FilesFragment.this);
            }
        });

        mEmptySwipe.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));

        mEmptySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFilePresenter.getShareFilesItem(FilesFragment.this);
            }
        });
        // Only the first load shows the dialog; pull-to-refresh relies on the swipe spinner
        // instead.
        showDialog();
        mFilePresenter.getShareFilesItem(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(failActivity(mToolbar)) return;

        getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Does nothing when failActivity flags the empty-state layout; otherwise filters
                // on each change.
                if(failActivity(mEmptySwipe)) return false;
                searchAdapter(newText);
                return false;
            }
        });

        MenuItemCompat.OnActionExpandListener expandListener = new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning false blocks expansion, so search cannot open before the first load
                // has created mAdapter, which searchAdapter dereferences.
                return mAdapter != null;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        };

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.search), expandListener);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, because closeDialog passes mToolbar to failActivity and unbind
        // sets that field to null.
        closeDialog();
        mUnbinder.unbind();
    }

    @Override
    public void onItemLoaded(RecyclerItem shareFilesItem) {
        // Returns without touching any view when failActivity flags the toolbar.
        if(failActivity(mToolbar)) return;

        closeDialog();
        mFilesSwipe.setRefreshing(false);
        mEmptySwipe.setRefreshing(false);
        // Picks the visible refresh layout from the item count; for example, 0 shows the empty
        // layout.
        setSwipeVisibilities(shareFilesItem.getItemCount());

        // The first load creates the single adapter. Later loads clear it so the new item replaces
        // the old one instead of being appended.
        if (mAdapter == null) {
            mAdapter = new FilesAdapter();
            mAdapter.setSpanCount(1);
            mFilesRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
        }
        // A recreated view brings a new RecyclerView with no adapter while mAdapter survives, so
        // it is attached again here.
        if (mFilesRecycler.getAdapter() != mAdapter) {
            mFilesRecycler.setAdapter(mAdapter);
        }

        mAdapter.add(shareFilesItem);

        // Reset on every load; only FileItem clicks are forwarded, and other item types are
        // ignored.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                if(item instanceof FileItem)
                    mFilePresenter.openBrowser(getActivity(), (FileItem) item);
            }
        });
    }

    /**
     * Re-enables both layouts, undoing the disable applied during a search, then shows exactly one
     * of them: the list when itemCount is above 0 (for example 3), otherwise the empty layout.
     */
    private void setSwipeVisibilities(int itemCount) {
        mFilesSwipe.setEnabled(true);
        mEmptySwipe.setEnabled(true);
        if (itemCount > 0) {
            mFilesSwipe.setVisibility(View.VISIBLE);
            mEmptySwipe.setVisibility(View.GONE);
        } else {
            mFilesSwipe.setVisibility(View.GONE);
            mEmptySwipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if(failActivity(mToolbar)) return;

        closeDialog();
        // The adapter and layout visibility are left as they were; only the message is shown and
        // the spinners stopped.
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
        mFilesSwipe.setRefreshing(false);
        mEmptySwipe.setRefreshing(false);
    }

    /**
     * Relies on mAdapter being non-null, which the expand listener ensures. Empty text restores
     * the full list and its normal visibility. Any other text hides the empty layout and disables
     * pull-to-refresh on the list while filtering. A zero result count then shows the no-files
     * view in place of the list.
     */
    private void searchAdapter(String newText) {
        if(TextUtils.isEmpty(newText)) {
            mAdapter.resetSearch();
            setSwipeVisibilities(mAdapter.getItemCount());
            mNoFilesFound.setVisibility(View.GONE);

        } else {

            mEmptySwipe.setVisibility(View.GONE);
            mFilesSwipe.setEnabled(false);

            mAdapter.searchFiles(newText);
            if(mAdapter.getItemCount() == 0) {
                mNoFilesFound.setVisibility(View.VISIBLE);
                mFilesSwipe.setVisibility(View.GONE);
            } else {
                mNoFilesFound.setVisibility(View.GONE);
                mFilesSwipe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * If closeDialog returned early without dismissing, the existing instance is shown again
     * instead of a second one being built.
     */
    private void showDialog() {
        closeDialog();

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), getString(R.string.getting_files));
        }

        mProgressDialog.show();
    }

    /**
     * Does nothing when the toolbar check fails or the fragment is not added. The reference is
     * cleared only after a showing dialog is dismissed, so a built but hidden dialog is kept for
     * showDialog to reuse.
     */
    private void closeDialog() {
        if(failActivity(mToolbar)) return;
        if(!isAdded()) return;
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
