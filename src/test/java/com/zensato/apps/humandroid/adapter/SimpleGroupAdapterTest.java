/*
 * Checks, under Robolectric, that SimpleGroupAdapter turns group items into RecyclerView rows,
 * follows later changes to those groups, passes row clicks to its listener, and lists an
 * expandable group's children only while it is expanded. Row and Header bind a label into the
 * platform's one-TextView list layout, and shownRows forces a measure and layout of the shared
 * list and reads back each child's text, so every assertion compares labels in on-screen order.
 * Each test sets a layout manager and attaches the adapter before its first shownRows call,
 * because layout yields no children without both.
 */
package com.zensato.apps.humandroid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.BindableItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rows of a list screen: the groups' items bound into RecyclerView rows, kept in step with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SimpleGroupAdapterTest {

    /**
     * Wraps the inflated row view, which for simple_list_item_1 is itself a TextView, so the cast
     * in the constructor holds and the root is that same view.
     */
    static class RowBinding implements ViewBinding {
        final TextView text;

        RowBinding(View view) {
            text = (TextView) view;
        }

        @NonNull
        @Override
        public View getRoot() {
            return text;
        }
    }

    static class Row extends BindableItem<RowBinding> {
        final String label;

        Row(String label) {
            this.label = label;
        }

        @Override
        public int getLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @NonNull
        @Override
        public RowBinding initializeViewBinding(@NonNull View view) {
            return new RowBinding(view);
        }

        @Override
        public void bind(@NonNull RowBinding viewBinding, int position) {
            viewBinding.text.setText(label);
        }
    }

    /**
     * Keeps the ExpandableGroup passed to setExpandableGroup so the second test can toggle
     * expansion directly through the header.
     */
    static class Header extends Row implements ExpandableItem {
        ExpandableGroup group;

        Header(String label) {
            super(label);
        }

        @Override
        public void setExpandableGroup(@NonNull ExpandableGroup onToggleListener) {
            group = onToggleListener;
        }
    }

    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own list and
     * adapters never carry over between tests.
     */
    private final RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());

    private List<String> shownRows() {
        list.setItemAnimator(null); // rows leave at once instead of fading out
        // An exact 480 by 1600 pixel size leaves room for every row these tests add, so all rows
        // are laid out as children and counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    @Test
    public void groupItemsAreBoundIntoRowsAndTheirChangesAndClicksReachTheList() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        SimpleGroupAdapter adapter = new SimpleGroupAdapter();
        ItemGroup group = new ItemGroup();
        group.addItem(new Row("Ann"));
        Row bob = new Row("Bob");
        group.addItem(bob);
        adapter.add(group);
        // A one-slot array lets the lambda record the clicked item, since a captured local must be
        // effectively final.
        Item[] clicked = new Item[1];
        adapter.setOnItemClickListener((item, view) -> clicked[0] = item);
        list.setAdapter(adapter);
        assertEquals(List.of("Ann", "Bob"), shownRows());

        group.addItem(new Row("Cara"));
        assertEquals(List.of("Ann", "Bob", "Cara"), shownRows());
        // Removing position 0 drops Ann, so Bob becomes the first child and the click below must
        // report bob.
        adapter.removeItemAt(0);
        assertEquals(List.of("Bob", "Cara"), shownRows());

        list.getChildAt(0).performClick();
        assertSame(bob, clicked[0]);
    }

    @Test
    public void anExpandableGroupShowsItsChildrenOnlyWhileExpanded() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        SimpleGroupAdapter adapter = new SimpleGroupAdapter();
        Header header = new Header("Upcoming");
        ExpandableGroup leaves = new ExpandableGroup(header);
        leaves.add(new Row("Mon"));
        leaves.add(new Row("Tue"));
        adapter.add(leaves);
        list.setAdapter(adapter);
        assertEquals(List.of("Upcoming"), shownRows());

        // Each onToggleExpanded call flips the state: the first shows Mon and Tue under the
        // header, and the second hides them again.
        header.group.onToggleExpanded();
        assertEquals(List.of("Upcoming", "Mon", "Tue"), shownRows());
        header.group.onToggleExpanded();
        assertEquals(List.of("Upcoming"), shownRows());
    }
}
