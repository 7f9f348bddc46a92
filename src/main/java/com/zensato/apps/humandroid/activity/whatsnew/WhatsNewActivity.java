/*
 * Shows a swipeable series of pages, one for each entry in whats_new_titles. Each page is a
 * WhatsNewFragment built from its index, and a tab strip marks the visible page. Each page reads
 * the title and the description at its own index from two string arrays, so the two arrays must
 * line up by position.
 */
package com.zensato.apps.humandroid.activity.whatsnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;

import butterknife.ButterKnife;

/**
 * Pages through what changed in this version; continue and skip both close the screen.
 */
public class WhatsNewActivity extends BaseActivity {

    ViewGroup mMainView;
    ViewPager mWhatsNewPager;
    ViewGroup mButtonPanel;
    TabLayout mDots;
    AppCompatButton mGetStarted;
    AppCompatButton mSkipButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        ButterKnife.bind(this);

        // Read once in onCreate. For an array of three titles, pages is 3 and indexes 0 to 2 are
        // shown; an empty array gives a pager with no pages.
        final int pages = getResources().getStringArray(R.array.whats_new_titles).length;
        // The state adapter keeps only nearby pages alive and saves the state of the rest. With
        // this behavior only the visible page is resumed, and the others stay started.
        mWhatsNewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this for a page it does not hold, and the index is the only
                // thing passed to the page.
                return WhatsNewFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        // Builds one tab per adapter page and keeps the selected tab in step with swipes.
        mDots.setupWithViewPager(mWhatsNewPager);
    }

    void onSkipClicked() {
        finish();
    }

    /**
     * One page: an image, a title and a description, read from the page's index in the arrays.
     */
    public static class WhatsNewFragment extends Fragment {
        private static final String KEY_PAGE = "key_page";

        AppCompatImageView mImage;
        TextView mDescription;
        TextView mDescriptionTitle;
        ViewGroup mLayout;

        static WhatsNewFragment newInstance(int page) {
            WhatsNewFragment fragment = new WhatsNewFragment();
            Bundle arguments = new Bundle();
            // The index goes into the arguments rather than a field, so it survives when the
            // system recreates the fragment.
            arguments.putInt(KEY_PAGE, page);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.whats_new_page, container, false);
            ButterKnife.bind(this, view);
            // requireArguments throws if the fragment was built without newInstance.
            int page = requireArguments().getInt(KEY_PAGE);
            mDescriptionTitle.setText(getResources().getStringArray(R.array.whats_new_titles)[page]);
            // The index must also exist in whats_new_descriptions, or this lookup throws
            // ArrayIndexOutOfBoundsException.
            mDescription.setText(getResources().getStringArray(R.array.whats_new_descriptions)[page]);
            return view;
        }
    }
}
