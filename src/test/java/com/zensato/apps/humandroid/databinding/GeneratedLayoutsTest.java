/*
 * Inflates generated binding classes under a Robolectric application themed with AppTheme and
 * checks that each binding's fields point at the views its layout names. Every test gets its
 * inflater from one helper, so all layouts see the same theme. Plain view binding, data binding
 * through DataBindingUtil, and layouts that include other layouts each get their own test.
 */
package com.zensato.apps.humandroid.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zensato.apps.humandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The layouts inflate under the app theme and their binding classes find every view they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeneratedLayoutsTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void viewBindingFindsItsViewsUnderTheRootItCasts() {
        ToolbarListBinding binding = ToolbarListBinding.inflate(inflater());

        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        assertSame(binding.toolbar, binding.getRoot().findViewById(R.id.toolbar));
        // The title is looked up under the toolbar rather than the root, so it must sit inside the
        // toolbar.
        assertSame(binding.titleText, binding.toolbar.findViewById(R.id.toolbar_title));
        // The field name list differs from the layout id items_list, so this checks the binding
        // maps to the right id.
        assertSame(binding.list, binding.getRoot().findViewById(R.id.items_list));
    }

    @Test
    public void dataBindingLayoutBindsThroughTheAppMapper() {
        DashboardOnNowBinding binding = DashboardOnNowBinding.inflate(inflater());

        assertNotNull(binding.onNowMessage);
        // DataBindingUtil.getBinding reads the binding back from the root view, so this checks
        // that inflate registered the binding there.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Inflating by layout id goes through the app's data binding mapper, which must hand back
        // the generated Impl class.
        assertTrue(DataBindingUtil.inflate(inflater(), R.layout.dashboard_on_now, null, false)
                instanceof DashboardOnNowBindingImpl);
    }

    @Test
    public void includedLayoutsAndLayoutAliasesBind() {
        // toolbarLayout and searchLayout are bindings of included layouts, so reaching their
        // fields shows the includes were bound.
        ActivityListSelectionBinding screen = ActivityListSelectionBinding.inflate(inflater());
        assertNotNull(screen.toolbarLayout.toolbarTitle);
        assertNotNull(screen.searchLayout.searchView);

        InfoItemBinding item = InfoItemBinding.inflate(inflater());
        assertNotNull(item.infoTextView);
    }
}
