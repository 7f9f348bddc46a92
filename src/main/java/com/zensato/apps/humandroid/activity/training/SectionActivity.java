/*
 * Lists the training topics of one section passed in the intent, with a summary of how many the
 * current employee has finished. loadItems runs on every resume and on each pull-to-refresh. It
 * fetches the topic group, then shows either an empty view or a new list with a completion bar and
 * a topic count. Tapping a topic opens TopicActivity with that topic's id.
 */
package com.zensato.apps.humandroid.activity.training;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.model.TrainingSection;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TrainingTopicItem;
import com.zensato.apps.humandroid.databinding.ActivitySectionBinding;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

public class SectionActivity extends BaseActivity {

    public TrainingSection section;
    public TrainingPresenter presenter;
    public ActivitySectionBinding binding;
    public GroupieAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivitySectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        Intent intent = getIntent();
        // The section extra is required, since its title is read right away.
        section = intent.getParcelableExtra("key_section");
        binding.sectionTitle.setText(section.getTitle());

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(() -> loadItems());
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen comes to the foreground, including on return from a
        // topic.
        loadItems();
    }

    public final void loadItems() {
        presenter.fetchTopics(section.getId(), new TrainingPresenter.TopicsCallback() {
            @Override
            public void onSuccess(ItemGroup group) {
                if (isFinishingOrDestroyed()) return;

                // The refresh spinner is stopped in both the success and the failure path.
                binding.swipeRefresh.setRefreshing(false);

                int itemCount = group.getItemCount();

                // With no items, the empty view is shown and the list and progress bar are hidden.
                if (itemCount == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.topicsRecycler.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.topicsRecycler.setVisibility(View.VISIBLE);

                    // Only TrainingTopicItem rows that are finished add to the sum, while
                    // itemCount counts every row.
                    float completionSum = 0;
                    for (int i = 0; i < group.getItemCount(); i++) {
                        if (group.getItem(i) instanceof TrainingTopicItem) {
                            if (((TrainingTopicItem) group.getItem(i)).isFinishedForCurrentEmployee()) {
                                completionSum += 1;
                            }
                        }
                    }

                    // 3 finished of 4 gives 75, and 2 of 3 gives 66.6, truncated to 66. The
                    // complete drawable is used only at exactly 100.
                    int completionRate = (int) (100 * (completionSum / itemCount));
                    if (completionRate == 100) {
                        Drawable progressDrawable = ContextCompat.getDrawable(SectionActivity.this,
                            StyleIds.section_progress_complete);

                        binding.progressBar.setProgressDrawable(progressDrawable);
                    } else {
                        Drawable progressDrawable = ContextCompat.getDrawable(SectionActivity.this,
                            StyleIds.section_progress);

                        binding.progressBar.setProgressDrawable(progressDrawable);
                    }

                    binding.progressBar.setProgress(completionRate);
                    binding.progressPercentage.setText(completionRate + " %");

                    // itemCount picks the plural form and is also the format argument.
                    binding.topicsCount.setText(getResources().getQuantityString(IdIds.topics_count, itemCount, itemCount));

                    // Each load builds a new adapter, replacing the list shown before.
                    adapter = new GroupieAdapter();
                    adapter.add(group);

                    binding.topicsRecycler.setHasFixedSize(true);
                    binding.topicsRecycler.setLayoutManager(new LinearLayoutManager(SectionActivity.this));
                    binding.topicsRecycler.setAdapter(adapter);

                    binding.summaryLayout.setVisibility(View.VISIBLE);

                    adapter.setOnItemClickListener((item, view) -> {
                            onTopicClick(item, view);
                    });
                }
            }

            @Override
            public void onFailure() {
                if (isFinishingOrDestroyed()) return;

                binding.swipeRefresh.setRefreshing(false);

                Toast.makeText(SectionActivity.this, getString(ResourceIds2.error_loading_topics), Toast.LENGTH_LONG).show();
            }

            // Rows that are not topics are ignored. The topic id goes to TopicActivity as a long
            // under "key_topic".
            private void onTopicClick(Item item, View view) {
                if (item instanceof TrainingTopicItem) {
                    Intent intent = new Intent(SectionActivity.this, TopicActivity.class);
                    intent.putExtra("key_topic", ((TrainingTopicItem) item).getTopic().getId());
                    startActivity(intent);
                }
            }
        });
    }
}
