/*
 * Sets up a staff screen with a tabbed pager of staff lists and, for permitted employees working
 * online, a floating action menu for adding employees, positions and locations. onCreateView
 * inflates the binding, then onViewCreated wires the toolbar to the host activity, reads the
 * offline flag from the arguments and builds the tabs and menu, which need that flag already set.
 * A successful add-employee result asks the selected tab's fragment to refresh if it implements
 * StaffMainListener.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.offline.OfflineStaffActivity
import com.zensato.apps.humandroid.activity.staff.AddEmployeeActivity
import com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity
import com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.databinding.TabPagerBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.ui.fab.FabMenu

class StaffMainFragment : BaseFragment(), Expandable {
    private var _binding: TabPagerBinding? = null
    private lateinit var adapter: TabFragmentAdapter
    private var fabMenu: FabMenu? = null
    private var offlineMode: Boolean = false

    companion object {
        val TAG: String = StaffMainFragment::class.java.name

        /**
         * Stores the flag under the same key and default that onViewCreated reads back.
         */
        fun newInstance(offlineMode: Boolean = false): StaffMainFragment {
            val args = Bundle().apply {
                putBoolean("key_offline_mode", offlineMode)
            }
            return StaffMainFragment().apply {
                arguments = args
            }
        }
    }

    override fun getViewBinding(): ViewBinding? = _binding

    override fun getContentRoot(): View? = _binding?.toolbar

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent.inject(this)
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    val binding: TabPagerBinding
        get() = _binding!!

    /**
     * Collapses the menu if it is open and reports whatever collapseIfOpen returns; it is false
     * whenever no menu was built, such as offline or without permission.
     */
    override val isReady: Boolean
        get() = fabMenu?.collapseIfOpen() ?: false

    private fun setupTabsAndFab() {
        adapter = TabFragmentAdapter(childFragmentManager)

        val employeesFragment = StaffListFragment.newInstance(offlineMode)
        adapter.addFragment(employeesFragment, getString(ResourceIds.staffListTitle))

        val employee = AppPrefs.getCurrentEmployee()

        // The location tab is added only for employees with modify permissions; otherwise only the
        // staff list remains, so the tab strip is hidden.
        if (Employee.checkForModifyPermissions(employee)) {
            val locationFragment = LocationStaffFragment.newInstance(offlineMode)
            adapter.addFragment(locationFragment, getString(ResourceIds.locationStaffTitle))
        } else {
            binding.tabs.visibility = View.GONE
        }

        binding.viewPager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.viewPager)

        val response: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

        // Returning here leaves fabMenu null, so offline screens show tabs but no add actions.
        if (offlineMode) {
            return
        }

        // && binds tighter than ||, so modify-or-supervise rights alone qualify, or group 4 with
        // schedulersCreateDeleteEmployees set; for example, group 4 without those rights and with
        // the flag false gets no menu.
        if (Employee.checkModifyOrSupervise(employee) ||
            employee.groupId == 4L &&
            response.schedulersCreateDeleteEmployees
        ) {
            // Actions: 1 = add employee, 2 = add location, 3 = add position
            val builder = FabMenu.FabMenuBuilder(
                requireActivity(),
                binding.includedBar,
                1,
                object : FabMenu.FabActionListener {
                    override fun onActionSelected(action: Int) {
                        when (action) {
                            1 -> startAddEmployee()
                            2 -> startAddLocation()
                            3 -> startAddPosition()
                        }
                    }
                }
            )

            // Groups 3 and 4 get only the main action
            if (employee.groupId != 3L && employee.groupId != 4L) {
                // Each item's id must match a branch in onActionSelected, or selecting it does
                // nothing.
                builder.addItem(getString(ResourceIds.addEmployeeLabel), StyleIds.addEmployeeIcon, 1)
                builder.addItem(getString(ResourceIds.addPositionLabel), StyleIds.addPositionIcon, 3)
                builder.addItem(getString(ResourceIds.addLocationLabel), StyleIds.addLocationIcon, 2)
            }

            fabMenu = builder.build()
        }
    }

    private fun startAddLocation() {
        startActivity(AddNewLocationActivity.createIntent(activity))
    }

    private fun startAddEmployee() {
        val intent = Intent(activity, AddEmployeeActivity::class.java)
        // Only this launch expects a result, and 1001 is the code onActivityResult checks, so only
        // adding an employee triggers a refresh.
        startActivityForResult(intent, 1001)
    }

    private fun startAddPosition() {
        val intent = Intent(activity, AddNewPositionActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The selected tab index also indexes the adapter: 0 is the staff list and 1 is the
            // location tab when it exists.
            val position = binding.tabs.selectedTabPosition

            if (adapter.getItem(position) is StaffMainListener) {
                val fragment = adapter.getItem(position)
                (fragment as StaffMainListener).refreshList()
            }
        }
        // super is called for every result, so results this fragment ignores still reach the base
        // handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed stops the fragment holding on to stale
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        toolbar.title = ""

        val activity = activity
        // Other host activities get no toolbar wiring; OfflineStaffActivity is treated as a
        // BaseActivity to use setToolbar.
        if (activity is BottomNavigationMainActivity) {
            activity.setSupportActionBar(toolbar)
        } else if (activity is OfflineStaffActivity) {
            (activity as BaseActivity).setToolbar(toolbar)
        }

        // This must run before setupTabsAndFab, because the child fragments and the menu both
        // depend on offlineMode.
        offlineMode = arguments?.getBoolean("key_offline_mode", false) ?: false

        setupTabsAndFab()
    }

    interface StaffMainListener {
        fun refreshList()
    }
}
