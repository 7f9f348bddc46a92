/*
 * Sends requests to a remote shifts API through Retrofit to create, edit, schedule and publish
 * shifts, and reports each outcome to a listener the caller supplies. Each public method builds
 * string or number parameters from its inputs, gets a call from the shifts controller held by the
 * RetrofitService and enqueues it. Results therefore arrive later in the CustomCallback overrides
 * rather than as return values. Only createShift and updateShift write the returned Shift into the
 * local database before notifying; the other methods pass the server's answer straight through.
 * Each instant is split into a date string and a twelve-hour time string before sending.
 */
package com.zensato.app.core.manager;

import android.text.TextUtils;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.ShiftUpdateData;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CreateShiftManager
{
    /**
     * Database handle used both to reach the shift repository and as an argument to its saveShift
     * call; only the create and full-update paths touch it.
     */
    private DatabaseManager persistence;
    /**
     * Source of the shifts controller for every request; each method asks it for the controller
     * again rather than caching one.
     */
    private RetrofitService retrofitService;

    /**
     * Both collaborators are stored as given with no null check; a null service fails on the first
     * request, and a null database fails only when a create or update succeeds with data.
     */
    public CreateShiftManager(RetrofitService retrofitService, DatabaseManager persistence)
    {
        this.retrofitService = retrofitService;
        this.persistence = persistence;
    }

    /**
     * Returns at once, and the outcome reaches the listener asynchronously. For a start of 14:05,
     * the "h:mm a" pattern gives "2:05 PM" while "yyyy-MM-dd" gives a zero-padded year-month-day
     * string, so each instant travels as two separate fields.
     */
    public void createShift(Date startTime, Date endTime, long locationId, String title, long positionId,
                            String note, BaseObjectLoadListener<Shift> listener)
    {
        String startDate = DateUtil.formatDate(startTime, "yyyy-MM-dd");
        String startTimeS = DateUtil.formatDate(startTime, "h:mm a");
        String endDate = DateUtil.formatDate(endTime, "yyyy-MM-dd");
        String endTimeS = DateUtil.formatDate(endTime, "h:mm a");

        retrofitService.getShiftsController().createShift(startDate, startTimeS, endDate, endTimeS,
                locationId, title, positionId, note).enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                // Stays null when the body or its data is missing, so unlike the update methods
                // this path reports success with a null Shift instead of calling onError.
                Shift shift = null;
                if(response.body() != null && response.body().getData() != null)
                {
                    shift = response.body().getData();
                    // Runs before saving so the stored copy carries the values this model sets up
                    // after deserialization.
                    shift.setDeserializedValues();
                    try
                    {
                        persistence.getShiftRepository().saveShift(persistence, shift);
                    }
                    catch (Exception e)
                    {
                        // A failed save is only logged; the listener still receives the server's
                        // Shift, so the local copy can fall behind the server.
                        Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    }
                }

                listener.onEntityLoaded(shift);
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                // Forwards the Throwable's message, which may itself be null.
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * Sends every editable field of the shift in one request; the open-slot type is read from the
     * original Shift rather than from the update data, so this call sends the shift's existing
     * value.
     */
    public void updateShift(ShiftUpdateData shiftModel, BaseObjectLoadListener<Shift> listener)
    {
        long id = shiftModel.getShift().getId();
        String startDate = DateUtil.formatDate(shiftModel.getStartDate(), "yyyy-MM-dd");
        String startTime = DateUtil.formatDate(shiftModel.getStartDate(), "h:mm a");
        String endDate = DateUtil.formatDate(shiftModel.getEndDate(), "yyyy-MM-dd");
        String endTime = DateUtil.formatDate(shiftModel.getEndDate(), "h:mm a");
        long locationId = shiftModel.getLocationId();

        retrofitService.getShiftsController().updateShift(id, startDate, startTime, endDate, endTime, shiftModel.getTitle(),
                shiftModel.getNote(), locationId, shiftModel.getOpenSlots(), shiftModel.getShift().getOpenSlotsType(), shiftModel.getShiftType()).enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                if(response.body() != null && response.body().getData() != null)
                {
                    Shift shift = response.body().getData();
                    shift.setDeserializedValues();
                    try
                    {
                        persistence.getShiftRepository().saveShift(persistence, shift);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    }
                    // Called after the save attempt whether the save succeeded or not.
                    listener.onEntityLoaded(shift);
                }
                else
                {
                    // An empty string marks a response with no body or no data; only its emptiness
                    // sets it apart from transport errors, which carry a message.
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * Sends only the id and the two reformatted instants; the returned Shift is handed on without
     * being saved locally, so the database keeps the old times until something else refreshes it.
     */
    public void updateShiftTime(ShiftUpdateData shiftModel, BaseObjectLoadListener<Shift> listener)
    {
        long id = shiftModel.getShift().getId();
        String startDate = DateUtil.formatDate(shiftModel.getStartDate(), "yyyy-MM-dd");
        String startTime = DateUtil.formatDate(shiftModel.getStartDate(), "h:mm a");
        String endDate = DateUtil.formatDate(shiftModel.getEndDate(), "yyyy-MM-dd");
        String endTime = DateUtil.formatDate(shiftModel.getEndDate(), "h:mm a");

        retrofitService.getShiftsController().updateShiftTimes(id, startDate, startTime, endDate, endTime).enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                if(response.body() != null && response.body().getData() != null)
                {
                    listener.onEntityLoaded(response.body().getData());
                }
                else
                {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * Argument order matters: the position id comes first, then the shift id, matching
     * updateShiftPosition. The returned Shift is not stored locally.
     */
    public void changeShiftPosition(long positionId, long shiftId, BaseObjectLoadListener<Shift> listener)
    {
        retrofitService.getShiftsController().updateShiftPosition(positionId, shiftId).enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                if(response.body() != null && response.body().getData() != null)
                {
                    listener.onEntityLoaded(response.body().getData());
                }
                else
                {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                // Transport failures are also reported with an empty message, so the listener
                // cannot tell them apart from an empty response.
                listener.onError("");
            }
        });
    }

    /**
     * Both lists are optional: a null or empty list is sent as null, and a list such as [4, 7]
     * becomes "4,7". Success is signalled without looking at the response body, and the trailing 0
     * is the same on every call.
     */
    public void assignUnassignEmployees(long shiftId, List<Long> addToShift, List<Long> removeFromShift, BaseActionListener listener)
    {
        String addIds = addToShift != null && addToShift.size() > 0? TextUtils.join(",", addToShift) : null;
        String removeIds = removeFromShift != null && removeFromShift.size() > 0? TextUtils.join(",", removeFromShift) : null;

        retrofitService.getShiftsController().addRemoveEmployeeFromShift(shiftId, addIds, removeIds, 0).
                enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                listener.onActionSuccess();
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * Uses the same id-joining rules as assignUnassignEmployees but sends them to the on-call
     * endpoint; the response body is ignored on success.
     */
    public void addRemoveOnCallEmployees(long shiftId, List<Long> addToShift, List<Long> removeFromShift, BaseActionListener listener)
    {
        String addIds = addToShift != null && addToShift.size() > 0? TextUtils.join(",", addToShift) : null;
        String removeIds = removeFromShift != null && removeFromShift.size() > 0? TextUtils.join(",", removeFromShift) : null;

        retrofitService.getShiftsController().addRemoveOnCall(shiftId, addIds, removeIds).
                enqueue(new CustomCallback<ApiResponse<Shift>>()
                {
                    @Override
                    protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
                    {
                        listener.onActionSuccess();
                    }

                    @Override
                    protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
                    {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * repeatData must be non-null, since getRepeat is called on it directly.
     */
    public void setRepeating(ShiftUpdateData shiftUpdateData, BaseObjectLoadListener<Shift> listener)
    {
        // These stay at zero, and repeatCycle stays null, for any repeat value other than the two
        // handled below, so the request still goes out with empty repeat settings.
        long on = 0, off = 0;
        String repeatCycle = null;

        ShiftUpdateData.RepeatData repeatData = shiftUpdateData.getRepeatData();

        //preparing repeating: 90 repeats by cycle, 91 by days on / days off
        if(repeatData.getRepeat() == 90)
        {
            repeatCycle = repeatData.getRepeatCycle();
            // For cycle repeats, the interval in days is carried in the off slot; for example,
            // everyDays 14 sends off=14 and on=0.
            off = repeatData.getEveryDays();
        }
        else if(repeatData.getRepeat() == 91)
        {
            off = repeatData.getDaysOff();
            // For example, daysOn 3 and daysOff 2 send on=3 and off=2 with a null cycle.
            on = repeatData.getDaysOn();
        }

        // Only the date part of the end bound is sent; its time of day is dropped.
        String repeatUntil = DateUtil.formatDate(repeatData.getRepeatUntil(), "yyyy-MM-dd");

        retrofitService.getShiftsController().setShiftRepeat(shiftUpdateData.getShift().getId(), repeatData.getRepeat(),
                repeatCycle, off, on, repeatData.getRepeatStaff(),
                repeatUntil).enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                if(response.body() != null && response.body().getData() != null)
                {
                    listener.onEntityLoaded(response.body().getData());
                }
                else
                {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });

    }

    public void sendWhichToUpdate(ShiftUpdateData shiftUpdateData, BaseObjectLoadListener<Shift> listener)
    {
        // Sends the shift id with the caller's choice of which shifts in the series to update; the
        // six constant arguments are 1 on every call.
        retrofitService.getShiftsController().setUpdateSeries(shiftUpdateData.getShift().getId(), shiftUpdateData.getUpdateWhich(),
                1, 1, 1, 1, 1, 1)
                .enqueue(new CustomCallback<ApiResponse<Shift>>()
        {
            @Override
            protected void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response)
            {
                if(response.body() != null && response.body().getData() != null)
                {
                    listener.onEntityLoaded(response.body().getData());
                }
                else
                {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Shift>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * The list must be non-null because it is joined without a check; an empty list becomes an
     * empty string.
     */
    public void publishShifts(List<Long> shiftsToPublishList, long employeeId, boolean silentPublish, String publishMessage,
                              BaseActionListener listener)
    {
        // For example, the ids [12, 15] become "12,15".
        String shiftsToPublish = TextUtils.join(",", shiftsToPublishList);

        // Published through the shifts endpoint: notify unless silent, acknowledgements reset.
        retrofitService.getShiftsController().getShiftPublish(shiftsToPublish, silentPublish? 0 : 1, 0, publishMessage).enqueue(
                new CustomCallback<LegacyAPIResponse<String>>()
        {
            @Override
            protected void onSuccess(Call<LegacyAPIResponse<String>> call, Response<LegacyAPIResponse<String>> response)
            {
                // Success ignores the legacy response body, so any status it carries is not
                // checked here.
                listener.onActionSuccess();
            }

            @Override
            protected void onError(Call<LegacyAPIResponse<String>> call, Throwable e)
            {
                listener.onError(e.getMessage());
            }
        });
    }
}
