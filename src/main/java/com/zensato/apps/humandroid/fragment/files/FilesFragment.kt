/*
 * Shows the user's shared files in a searchable list. onViewCreated shows a progress dialog and
 * asks FileSharePresenter to load the files, and either swipe layout repeats that load. Results
 * come back through onResult and onError. onResult refills a single FilenameFilterAdapter,
 * switches between the list and empty layouts, and sets a click handler that downloads a FileItem
 * behind the same progress dialog. Typing in the toolbar SearchView filters the adapter by
 * filename. The dialog is dismissed on each result, error and download outcome, and when the view
 * is destroyed.
 */
package com.zensato.apps.humandroid.fragment.files

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleableIds
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.adapter.FilenameFilterAdapter
import com.zensato.apps.humandroid.adapter.items.FileItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.FilesBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.FileSharePresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class FilesFragment : BaseFragment(), ResultCallback<ItemGroup> {

    @Inject
    lateinit var filePresenter : FileSharePresenter
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding relies on this.
     */
    private var binding: FilesBinding? = null
    /**
     * One dialog serves both loading and downloading; showProgress replaces whatever it holds.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Created by the first onResult and reused afterwards; while it is null the search action
     * refuses to expand.
     */
    private var adapter: FilenameFilterAdapter? = null

    companion object {
        @JvmField
        val TAG: String = FilesFragment::class.java.name

        fun newInstance() = FilesFragment()
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getContentRoot(): View? {
        return requireBinding().toolbar
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if(isFragmentGone) {
            return
        }

        // The menu is inflated through the host activity's inflater rather than the one passed in.
        requireActivity().menuInflater.inflate(StyleableIds.files_menu, menu)
        val searchItem = menu.findItem(ResourceIds.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(ResourceIds2.search_hint)

        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(requireActivity(), ColorIds.search_text))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, because filtering already happens on every text
            // change.
            override fun onQueryTextSubmit(query: String) = false
            override fun onQueryTextChange(s: String): Boolean {
                if(isFragmentGone) {
                    return false
                }

                applySearch(s)
                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(
            menu.findItem(ResourceIds.action_search),
            object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true // true for collapse
                }

                // Refusing to expand until the first result has created the adapter keeps
                // applySearch, which dereferences adapter, from running before data exists.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return adapter != null
                }
            }
        )

        super.onCreateOptionsMenu(menu, inflater)
    }

    fun requireBinding(): FilesBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilesBinding.inflate(inflater, container, false)
        // Without this call the options-menu callback above would not be invoked.
        setHasOptionsMenu(true)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing before binding is cleared keeps a load or download dialog from outliving the
        // view.
        dismissProgressDialog()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().toolbar.title = ""
        (activity as BottomNavigationMainActivity).setSupportActionBar(requireBinding().toolbar)

        requireBinding().recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
        }

        requireBinding().swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), ColorIds.refresh_indicator))
        // Only one of the two refresh layouts is visible at a time, so each gets the same reload
        // listener.
        requireBinding().swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                filePresenter.loadFiles(this@FilesFragment)
            }
        })

        requireBinding().emptyRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), ColorIds.refresh_indicator))
        requireBinding().emptyRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                filePresenter.loadFiles(this@FilesFragment)
            }
        })

        showProgress(getString(ResourceIds2.loading_files))
        filePresenter.loadFiles(this@FilesFragment)
    }

    /**
     * Re-enables both refresh gestures, since applySearch turns off the list's gesture, then shows
     * the list for a positive count or the empty layout otherwise; for example, a count of 0 shows
     * emptyRefreshLayout.
     */
    fun updateEmptyState(count: Int) {
        requireBinding().apply {
            swipeRefreshLayout.isEnabled = true
            emptyRefreshLayout.isEnabled = true

            if (count > 0) {
                swipeRefreshLayout.visibility = View.VISIBLE
                emptyRefreshLayout.visibility = View.GONE
            } else {
                swipeRefreshLayout.visibility = View.GONE
                emptyRefreshLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onResult(entity: ItemGroup) {
        if(isFragmentGone) {
            return
        }

        // Every result ends both spinners and the dialog, whichever one started the load.
        dismissProgressDialog()
        requireBinding().swipeRefreshLayout.isRefreshing = false
        requireBinding().emptyRefreshLayout.isRefreshing = false
        updateEmptyState(entity.itemCount)

        // Clearing and then adding replaces the previous contents on each refresh instead of
        // appending to them.
        if (adapter == null) {
            adapter = FilenameFilterAdapter().apply { setSpanCount(1) }
            requireBinding().recyclerView.adapter = adapter
        } else {
            adapter!!.clear()
            requireBinding().recyclerView.adapter = adapter
        }

        adapter!!.add(entity)
        // The click handler is set again on each result; only FileItem clicks start a download,
        // keyed by the file response id.
        adapter!!.setOnItemClickListener { item, view ->
            if (item is FileItem) {
                showProgress(getString(ResourceIds2.downloading_file))
                filePresenter.downloadFile(requireActivity(), (item as FileItem).fileResponse.id, object : VoidCallback {
                    override fun onSuccess() {
                        dismissProgressDialog()
                    }

                    override fun onError(errorMessage: String) {
                        dismissProgressDialog()
                        activity?.showToast(errorMessage)
                    }
                })
            }
        }
    }

    override fun onError(errorMessage: String) {
        if(isFragmentGone) {
            return
        }

        dismissProgressDialog()
        requireActivity().showToast(errorMessage)

        requireBinding().apply {
            swipeRefreshLayout.isRefreshing = false
            emptyRefreshLayout.isRefreshing = false
        }
    }

    /**
     * An empty query restores the full list and the normal empty state. A non-empty query filters
     * by filename and keeps the list's refresh gesture off until the query is cleared. For
     * example, a query with no matches shows noResultsView and hides the list.
     */
    private fun applySearch(s: String) {
        if (TextUtils.isEmpty(s)) {
            adapter!!.showCurrent()
            updateEmptyState(adapter!!.itemCount)
            requireBinding().noResultsView.visibility = View.GONE
        } else {
            requireBinding().apply {
                emptyRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.isEnabled = false
                adapter!!.filterByFilename(s)
                if (adapter!!.itemCount == 0) {
                    noResultsView.visibility = View.VISIBLE
                    swipeRefreshLayout.visibility = View.GONE
                } else {
                    noResultsView.visibility = View.GONE
                    swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Usually this creates a new dialog with the given message: a showing dialog is dismissed and
     * dropped, and a non-null one that is not showing is dropped here. An existing dialog is
     * reused only when dismissal was skipped because the fragment was gone or detached.
     */
    private fun showProgress(message: String) {
        dismissProgressDialog()
        if (progressDialog?.isShowing == false) {
            progressDialog = null
        }
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(activity, message)
        }
        progressDialog!!.show()
    }

    /**
     * The reference is cleared only when a showing dialog is dismissed; when the fragment is gone
     * or not added, nothing changes.
     */
    private fun dismissProgressDialog() {
        if(isFragmentGone) {
            return
        }

        if(!isAdded()) {
            return
        }

        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
}
