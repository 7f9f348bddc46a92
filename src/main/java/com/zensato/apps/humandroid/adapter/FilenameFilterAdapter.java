package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.FileItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;

/**
 * Groupie adapter that allows for filtering of files by filename
 */
public class FilenameFilterAdapter extends GroupieAdapter {
    /**
     * The last group passed to add. showCurrent and filterByFilename both read from it.
     */
    public Group currentGroup = new ItemGroup();

    /**
     * Add groups to adapter
     * @param group New group to show
     */
    @Override
    public void add(@NonNull Group group) {
        // Only the latest group is kept as the filter source. An earlier group stays shown but is
        // no longer filtered.
        super.add(group);
        currentGroup = group;
    }

    /**
     * Clear data and update dataset
     */
    @Override
    public void clear() {
        super.clear();
        currentGroup = new ItemGroup();
    }

    /**
     * Show unfiltered file list
     */
    public void showCurrent() {
        // Uses super.clear so currentGroup is kept. The overridden clear would reset it.
        super.clear();
        super.add(currentGroup);
    }

    /**
     * Filter and show current file list by filename
     * @param filename Text to filter with
     */
    public void filterByFilename(String filename) {
        // Uses super.clear so currentGroup stays the source of the unfiltered list.
        super.clear();

        ItemGroup itemGroup = new ItemGroup();
        String filter = filename.toLowerCase();

        FileItem item;

        for(int i = 0; i < currentGroup.getItemCount(); i++) {
            if(currentGroup.getItem(i) instanceof FileItem) {
                item = (FileItem)currentGroup.getItem(i);
                // Case-insensitive substring match. An empty filename matches every file.
                if(item.getFileResponse().getFilename().toLowerCase().contains(filter)) {
                    itemGroup.addItem(item);
                }
            }
        }

        super.add(itemGroup);
    }
}
