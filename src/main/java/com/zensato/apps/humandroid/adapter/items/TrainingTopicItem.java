/*
 * Displays a training topic's title and the current user's status on it. bind looks up the
 * signed-in employee's record in the topic's trainingEmployees map. With a record, the outdated
 * icon wins over the finished icon, and the finished icon shows only when that record says the
 * employee finished.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.training.TrainingEmployee;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TrainingTopic;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.TrainingTopicBinding;
import com.xwray.groupie.viewbinding.BindableItem;

import java.util.HashMap;

public class TrainingTopicItem extends BindableItem<TrainingTopicBinding> {

    public TrainingTopic topic;

    @Override
    public int getLayout() {
        return StringIds.item_training_topic;
    }

    @Override
    public void bind(TrainingTopicBinding binding, int i) {
        binding.topicTitle.setText(topic.getTitle());

        Employee currentEmployee = AppPrefs.getCurrentEmployee();
        // A null map is treated the same as a map with no entry for this employee.
        HashMap<Long, TrainingEmployee> trainingEmployees = topic.getTrainingEmployees();
        TrainingEmployee trainingEmployee = null;
        if (trainingEmployees != null) {
            // The map is keyed by employee id, so the current employee's id selects their record.
            trainingEmployee = trainingEmployees.get(currentEmployee.getId());
        }
        // With no record for the current employee, both icons are
        // hidden.
        if (trainingEmployee == null) {
            binding.outdatedIcon.setVisibility(View.GONE);
            binding.finishedIcon.setVisibility(View.GONE);
        } else if (topic.isOutdatedForCurrentEmployee()) {
            binding.outdatedIcon.setVisibility(View.VISIBLE);
            binding.finishedIcon.setVisibility(View.GONE);
        } else {
            binding.outdatedIcon.setVisibility(View.GONE);
            binding.finishedIcon.setVisibility(trainingEmployee.hasEmployeeFinished() ? View.VISIBLE :
                                    View.GONE);
        }
    }

    @NonNull
    @Override
    public TrainingTopicBinding initializeViewBinding(@NonNull View view) {
        return TrainingTopicBinding.bind(view);
    }

    public TrainingTopic getTopic() {
        return topic;
    }

    public void setTopic(TrainingTopic topic) {
        this.topic = topic;
    }

    /**
     * Asks the topic directly and does not use the map lookup that bind performs.
     */
    public boolean isFinishedForCurrentEmployee() {
        return topic.isCurrentEmployeeFinished();
    }
}
