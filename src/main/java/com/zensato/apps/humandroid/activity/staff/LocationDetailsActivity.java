/*
 * Shows one location's name, address and time zone, then either its list of positions or its
 * notes, with controls to edit the location, add a position or open a position. onResume loads the
 * location from the intent's id and position ids through LocationPresenter, stores it in the
 * location field, binds the header and then fetches positions through PositionLoader. A swipe
 * refresh re-resolves the stored location and rebinds only the header. The location field stays
 * null until the first load succeeds: the refresh listener checks for that, while the click
 * handlers read it directly. Offline mode, read from the intent, hides the add and edit controls
 * and is forwarded to position details.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.databinding.PagedListBinding;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationDetailsActivity extends BaseActivity {

    public LocationPresenter presenter;

    public PositionLoader positionPresenter;

    public PagedListBinding binding;

    /**
     * Holds the last loaded item. It is null before the first successful load and is replaced on
     * every load or refresh.
     */
    public LocationItem location;

    /**
     * Read from the "key_offline_mode" extra in onCreate. It hides the add button and the edit
     * text and is passed on to each position's details.
     */
    public boolean offlineMode = false;

    /**
     * Created anew by showPositions for each non-empty result rather than updated in place.
     */
    public PositionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PagedListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.iconBarBack);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        DateViewUtils.setRefreshColors(binding.refreshLayout);

        // A missing extra means online mode, so the add button shows.
        offlineMode = getIntent().getBooleanExtra("key_offline_mode", false);
        binding.addButton.setVisibility(offlineMode ? View.GONE : View.VISIBLE);

        // The secondary text acts as the edit-location control. bindLocationInfo hides it when
        // offline or when the location is locked.
        binding.secondaryText.setOnClickListener(v -> onEditLocationClick(v));
        binding.addButton.setOnClickListener(v -> onAddPositionClick(v));

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With nothing loaded yet there is nothing to refresh, so the spinner is stopped
                // at once instead of spinning forever.
                if (location == null) {
                    binding.refreshLayout.setRefreshing(false);
                    return;
                }

                // A refresh re-resolves the stored location and rebinds the header only. The
                // positions list is left as it was.
                presenter.resolveLocationDetails(location.getLocation(), new ResultCallback<LocationItem>() {
                    @Override
                    public void onResult(LocationItem item) {
                        // The result may arrive after the activity has started finishing, and in
                        // that case the views are left alone.
                        if (isActivityFinishing()) {
                            return;
                        }

                        LocationDetailsActivity.this.location = item;
                        bindLocationInfo();

                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String error) {
                        if (isActivityFinishing()) {
                            return;
                        }

                        Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
                        // The spinner is stopped on error too, so the user can pull again.
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // This runs on every resume, so coming back from add-position or position details reloads
        // the location. An absent id becomes -1 and is passed to the presenter as is.
        final long locationId = intent.getLongExtra("key_location", -1L);
        // The cast gives a raw list, which is null when the extra is absent.
        ArrayList positionIds = (ArrayList) intent.getSerializableExtra("key_position_ids");

        presenter.loadLocationDetails(locationId, positionIds, new ResultCallback<LocationItem>() {
            @Override
            public void onResult(LocationItem item) {
                if (isActivityFinishing()) {
                    return;
                }

                LocationDetailsActivity.this.location = item;
                bindLocationInfo();
                // Positions load only after the item is stored, because loadPositions reads
                // this.location.
                loadPositions();
            }

            @Override
            public void onError(String error) {
                if (isActivityFinishing()) {
                    return;
                }

                Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public final void showPositions(List<Position> positions) {
        // Null and empty lists are treated alike: the list is hidden and the header view is shown
        // in its place.
        if (positions == null || positions.isEmpty()) {
            binding.listView.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.listView.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);

            adapter = new PositionAdapter(this, positions);

            binding.listView.setHasFixedSize(true);
            binding.listView.setLayoutManager(new LinearLayoutManager(this));
            binding.listView.setAdapter(adapter);
        }
    }

    public final void loadPositions() {
        // The fallback to the "none" location only decides which branch below runs.
        Location location = this.location.getLocation();
        if (location == null) {
            location = Location.getNoneLocation(this);
        }

        // Only regular or default locations load a positions list. Any other location shows its
        // notes instead.
        if (location.isRegular() || location.isDefaultLocation()) {
            positionPresenter.loadPositionsByLocation(this.location.getLocation().getId(), new PositionLoader.PositionListCallback() {

                @Override
                public void onPositionsLoaded(List<Position> positions) {
                    // The thread the loader calls back on is not assumed. Posting to the main
                    // looper keeps view changes on the UI thread, and the finishing check runs at
                    // posting time.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityFinishing()) {
                                return;
                            }

                            showPositions(positions);
                        }
                    });
                }
            });
        } else {
            // Neither a regular nor the default location: show its notes instead of positions
            binding.listView.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.GONE);
            binding.primaryText.setVisibility(View.GONE);

            binding.subtitleText.setVisibility(View.VISIBLE);
            // Empty or null notes fall back to the available-offline label.
            binding.subtitleText.setText(
                    TextUtils.isEmpty(location.getNotes()) ? getString(StringIds.lbl_available_offline) : location.getNotes());
        }
    }

    private void onEditLocationClick(View view) {
        openEditLocation();
    }

    public final void openEditLocation() {
        // Collects the ids of the location's current positions so the edit screen starts with
        // them. A null list gives an empty id list.
        ArrayList<Long> resultIds = new ArrayList<>();
        List<Position> list = this.location.getPositions();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                resultIds.add(list.get(i).getId());
            }
        }

        startActivity(AddNewLocationActivity.createEditIntent(this, this.location.getLocation().getId(), resultIds));
        // Finishes this screen so that going back from the editor does not return to details bound
        // before the edit.
        finish();
    }

    private void onAddPositionClick(View view) {
        openAddPosition();
    }

    public final void openAddPosition() {
        Intent intent = new Intent(this, AddNewPositionActivity.class);
        // The whole Location object travels as the extra, not just its id.
        intent.putExtra("key_location", this.location.getLocation());

        startActivity(intent);
    }

    public final void bindLocationInfo() {
        Location location = this.location.getLocation();
        if (location == null) {
            location = Location.getNoneLocation(this);
        }

        // Empty or null names and addresses fall back to placeholder strings.
        binding.captionText.setText(
                TextUtils.isEmpty(location.getName()) ? getString(StringIds.lbl_location_default_name) : location.getName());
        binding.tertiaryText.setText(
                TextUtils.isEmpty(location.getAddress()) ? getString(StringIds.lbl_location_no_details) : location.getAddress());

        // A time zone id of 0 counts as unset. Remote locations hide the footer even when a zone
        // is set.
        int timeZoneId = location.getTimeZoneId();
        if (timeZoneId != 0 && !location.isRemote()) {
            binding.footerText.setVisibility(View.VISIBLE);
            binding.footerText.setText(TimeZoneIds.getTimeZoneLabel(timeZoneId));
        } else {
            binding.footerText.setVisibility(View.GONE);
        }

        // The location with id 0 shows the business phone number
        if (location.getId() == 0L) {
            // The phone number comes from the business settings stored in prefs.
            AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
            binding.emptyText.setText(business.getPhoneNumber());
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }

        // Editing is hidden when offline or locked. Otherwise it is shown again, so a later rebind
        // restores it.
        if (offlineMode || location.getLockedMode()) {
            binding.secondaryText.setVisibility(View.GONE);
        } else {
            binding.secondaryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared non-static so rows can read offlineMode and start activities from the enclosing
     * screen.
     */
    public class PositionAdapter extends RecyclerView.Adapter<PositionViewHolder> {

        public Context context;

        public List<Position> positions;

        public PositionAdapter(Context context, List<Position> positions) {
            this.context = context;
            this.positions = positions;
        }

        @Override
        public void onBindViewHolder(PositionViewHolder holder, int position) {
            final Position item = positions.get(position);

            // Only the roleColor swatch takes the position's color, because the holder's rootView
            // points at that child view.
            holder.rootView.setBackgroundColor(ColorResolver.resolveColor(context, item.getColor()));
            holder.nameView.setText(item.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens position details for its id and location id, carrying
                    // the offline flag along.
                    Intent intent = PositionDetailsActivity.Companion
                            .newIntentOffline(LocationDetailsActivity.this, item.getId(), item.getLocationId(), offlineMode);
                    LocationDetailsActivity.this.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return positions != null ? positions.size() : 0;
        }

        @Override
        public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View rootView =
                    LayoutInflater.from(context).inflate(LayoutIds.row_available_location, parent, false);
            return new PositionViewHolder(rootView);
        }
    }

    public static class PositionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;

        public PositionViewHolder(@NonNull View rootView) {
            super(rootView);
            // Despite its name, rootView holds the roleColor child, not the inflated row. The row
            // itself stays reachable as itemView.
            this.rootView = rootView.findViewById(ResourceIds.roleColor);
            this.nameView = (TextView) rootView.findViewById(ResourceIds.roleName);
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(this);
        // Hands this activity to the application's component for injection. Nothing else in the
        // class assigns presenter or positionPresenter, which onResume, the refresh listener and
        // loadPositions all use.
        application.getAppComponent().inject(this);
    }
}
