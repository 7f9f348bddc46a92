/*
 * Shows the staff screen in offline mode by placing StaffMainFragment, built with
 * newInstance(true), into the main container. The toolbar's home item closes the screen; other
 * menu items go to the base class.
 */
package com.zensato.apps.humandroid.activity.offline

import android.os.Bundle
import android.view.MenuItem
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.OfflineStaffBinding
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment

class OfflineStaffActivity : BaseActivity() {

    private lateinit var binding: OfflineStaffBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OfflineStaffBinding.inflate(layoutInflater)
        setContentView(binding.root);

        // replace rather than add, so after a recreation the restored fragment is swapped out
        // instead of having a second copy stacked on it.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.mainContainer, StaffMainFragment.newInstance(true), StaffMainFragment.TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Returning true marks the home item as consumed, so the base class never sees it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
