/*
 * Wraps the shift endpoints of the REST service: each public method turns its arguments into the
 * strings or ids the endpoint takes, enqueues the Retrofit call and turns the asynchronous reply
 * into a call on the caller's listener. Dates become separate date and 12-hour time strings, and
 * id lists become comma-joined strings. Some replies are also written to the local shift
 * repository first, with storage errors only logged. Removing on-call assignments is a two-step
 * chain: the removal request, then a position update whose result RemoveOnCallCallback and
 * ShiftSaveListener save and deliver using this manager's context and database.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.api.ApiValueListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.ShiftDraft;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShiftManager2 {

    /**
     * These fields are set only in the constructor here; the static getters below expose context
     * and database to the helper callbacks in this package.
     */
    public Context context;
    public RetrofitService service;
    public DatabaseManager database;

    public ShiftManager2(Context context, RetrofitService service,
                        DatabaseManager database) {
        this.context = context;
        this.service = service;
        this.database = database;
    }

    /**
     * Used by ShiftSaveListener to reach the database and context through the RemoveOnCallCallback
     * that holds this manager.
     */
    public static Context getContext(ShiftManager2 manager) {
        return manager.context;
    }

    public static DatabaseManager getDatabase(ShiftManager2 manager) {
        return manager.database;
    }

    /**
     * Both bounds are formatted in the user's zone as a "yyyy-MM-dd" date part and a 12-hour time
     * part, so a start at 14:05 sends "2:05 PM" as its time.
     */
    public void createShift3( final Date min,  final Date max, long ids, String info, long otherId,  String parcel, final ResultCallback<Shift> stringCallback) {
        String dst = DateTimeUtils.formatInUserZone( min, "yyyy-MM-dd");
        String tm = DateTimeUtils.formatInUserZone( min, "h:mm a");
        String dst2 = DateTimeUtils.formatInUserZone( max, "yyyy-MM-dd");
        String tm2 = DateTimeUtils.formatInUserZone( max, "h:mm a");

        service.getShiftsController().createShift( dst, tm, dst2, tm2,  ids,  info, otherId,  parcel).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                // Stays null when the body or its data is missing, so the listener then gets
                // onResult(null) rather than onError.
                Shift shift = null;
                if (response.body() != null && response.body().getData() != null) {
                    shift = response.body().getData();
                    // Runs before the save, so the repository receives the shift after this step.
                    shift.setDeserializedValues();

                    try {
                        database.getShiftRepository().saveShift(database, shift);
                    } catch (SQLException ex) {
                        Logger.logError("Database corrupt. Cannot store values: " + ex.getMessage());
                    }
                }

                stringCallback.onResult(shift);
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                // Transport failures pass on only the throwable's message.
                stringCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the draft's default repeat settings for the draft's shift.
     */
    public void updateShiftRepeat( ShiftDraft data, final ResultCallback<Shift> stringCallback) {
        ShiftDraft.ShiftSettings repeatSettings = data.getDefaultSettings();
        // These defaults stay for any other type; for example, type 90 with sortOrder 2 sends
        // weekDays from getMessage and repeatValue 2, while monthValue stays 0.
        long repeatValue = 0;
        long monthValue = 0;
         String weekDays = null;
        int type = repeatSettings.getId();

        // Only repeat types 91 and 90 send extra values
        if (type == 91) {
            repeatValue = repeatSettings.getWeight();
            monthValue = repeatSettings.getRank();
        } else if (type == 90) {
            weekDays = repeatSettings.getMessage();
            repeatValue = repeatSettings.getSortOrder();
        }

        // Only the date part of the settings' date is sent, formatted in the user's zone.
        String dst = DateTimeUtils.formatInUserZone(repeatSettings.getDate(), "yyyy-MM-dd");

        service.getShiftsController().setShiftRepeat(data.getShift().getId(),
                    repeatSettings.getId(), weekDays, repeatValue, monthValue, repeatSettings.getKind(), dst).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                // Unlike createShift3, a missing body or data goes to onError, and the returned
                // shift is not saved locally.
                if (response.body() != null && response.body().getData() != null) {
                    stringCallback.onResult(response.body().getData());
                } else {
                    stringCallback.onError("");
                }
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                stringCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the draft's repeat mode for its shift together with six fixed values of 1; the reply
     * is passed through without being saved.
     */
    public void updateSeries( ShiftDraft data, final ResultCallback<Shift> stringCallback) {

        service.getShiftsController().setUpdateSeries(data.getShift().getId(), data.getRepeatMode(), 1L, 1L, 1L, 1L, 1L, 1L).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    stringCallback.onResult(response.body().getData());
                } else {
                    stringCallback.onError("");
                }
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                stringCallback.onError(t.getMessage());
            }
        });
    }
    /**
     * First step of the on-call removal chain; positionId is not sent here but is carried by
     * RemoveOnCallCallback into the follow-up position update.
     */
    public void removeOnCallFromShift(final long shiftId,  final long positionId,  final List<Long> addIds,  final List<Long> removeIds,
                                       final ApiValueListener<Shift> stringCallback) {

        String p = null;
        String q = null;

        // A null or empty list leaves its parameter null; ids [3, 8] become "3,8".
        if (addIds != null && addIds.size() > 0) {
            p = TextUtils.join(",", addIds);
        }

        if (removeIds != null && removeIds.size() > 0) {
            q = TextUtils.join(",", removeIds);
        }

        // The listener is reached only through RemoveOnCallCallback, either with its AppError or
        // with the shift returned by updateShiftPosition2.
        service.getShiftsController().removeAssignedOnCallFromShift(shiftId, p, q).enqueue(new RemoveOnCallCallback(this, context, shiftId, positionId, stringCallback));
    }
    /**
     * min and max are passed straight through as the endpoint's two ids; RemoveOnCallCallback
     * supplies a shift id and a position id. Both failure paths call onError with an empty
     * message, so transport errors do not forward the throwable's text.
     */
    public void updateShiftPosition2(long min, long max, final ResultCallback<Shift> callback) {
        service.getShiftsController().updateShiftPosition(min, max).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    callback.onResult(response.body().getData());
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                callback.onError("");
            }
        });
    }

    /**
     * Sends only start and end, formatted in the user's zone; the reply is not written to the
     * repository.
     */
    public void updateShiftTimes2( final ShiftDraft data, final ResultCallback<Shift> stringCallback) {
        long shiftId = data.getShift().getId();

        String dst = DateTimeUtils.formatInUserZone(data.getStartDate(), "yyyy-MM-dd");
        String tm = DateTimeUtils.formatInUserZone(data.getStartDate(), "h:mm a");

        String dst2 = DateTimeUtils.formatInUserZone(data.getEndDate(), "yyyy-MM-dd");
        String tm2 = DateTimeUtils.formatInUserZone(data.getEndDate(), "h:mm a");

        service.getShiftsController().updateShiftTimes(shiftId, dst, tm, dst2, tm2).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    stringCallback.onResult(response.body().getData());
                } else {
                    stringCallback.onError("");
                }
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                stringCallback.onError(t.getMessage());
            }
        });
    }


    /**
     * Sends every editable field of the draft. Times are formatted in the zone of the current
     * employee from AppPrefs, while updateShiftTimes2 and createShift3 use the user's zone.
     */
    public void updateShift2(final ShiftDraft data, final ResultCallback<Shift> stringCallback) {
        long shiftId = data.getShift().getId();

        Employee emp = AppPrefs.getCurrentEmployee();

        String dst = DateTimeUtils.formatInEmployeeZone(emp, data.getStartDate(), "yyyy-MM-dd");
        String tm = DateTimeUtils.formatInEmployeeZone(emp, data.getStartDate(), "h:mm a");

        String dst2 = DateTimeUtils.formatInEmployeeZone(emp, data.getEndDate(), "yyyy-MM-dd");
        String tm2 = DateTimeUtils.formatInEmployeeZone(emp, data.getEndDate(), "h:mm a");

        service.getShiftsController().updateShift(shiftId, dst, tm, dst2, tm2, data.getTitle(),
                data.getNotes(), data.getLocationId(), data.getOpenSlots(), data.getOpenSlotsType(), data.getType()).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    Shift shift = response.body().getData();
                    shift.setDeserializedValues();
                    // The reply is saved locally before delivery; a save failure logs the
                    // exception and a message, yet the shift still goes to the listener.
                    try {
                        database.getShiftRepository().saveShift(database, shift);
                    } catch (SQLException ex) {
                        Logger.logException(ex);
                        Logger.logError("Database corrupt. Cannot store values: " + ex.getMessage());
                    }
                    stringCallback.onResult(shift);
                } else {
                    stringCallback.onError("");
                }
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                stringCallback.onError(t.getMessage());
            }
        });
    }


    /**
     * Joins the id lists as removeOnCallFromShift does and sends them with a fixed 1; any reply
     * that reaches onSuccess counts as success, whatever its body.
     */
    public void addRemoveEmployeesFromShift(long shiftId,  List<Long> addIds,  List<Long> removeIds,  final VoidCallback callback) {
        String p = null;
        String q = null;

        if (addIds != null && addIds.size() > 0) {
            p = TextUtils.join(",", addIds);
        }

        if (removeIds != null && removeIds.size() > 0) {
            q = TextUtils.join(",", removeIds);
        }

        service.getShiftsController().addRemoveEmployeeFromShift(shiftId, p, q, 1).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                callback.onSuccess();
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    public void publishShifts(List<Long> shiftIds,  long publishId,  boolean silent,
                                     String message,  final VoidCallback callback) {
        // Ids [4, 9] are sent as "4,9".
        String p = TextUtils.join(",", shiftIds);
        // silent true sends notify 0; false sends 1.
        final long notify = silent ? 0 : 1;

        // AppCallback is built with the manager's context, so failures arrive as an AppError whose
        // joined message goes to the listener.
        service.getShiftsController().getShiftPublish(p, publishId, notify, message).enqueue(new AppCallback<LegacyAPIResponse<String>>(context) {
            @Override
            public void onSuccess( Call<LegacyAPIResponse<String>> call,  Response<LegacyAPIResponse<String>> response) {
                callback.onSuccess();
            }

            @Override
            public void onError( AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Same joining rules as addRemoveEmployeesFromShift, but against the on-call endpoint with no
     * fixed flag; unlike removeOnCallFromShift, it neither follows up with a position update nor
     * saves anything.
     */
    public void addOrRemoveOnCall(long shiftId, List<Long> addIds, List<Long> removeIds, final VoidCallback callback) {
        String p = null;
        String q = null;

        if (addIds != null && addIds.size() > 0) {
            p = TextUtils.join(",", addIds);
        }

        if (removeIds != null && removeIds.size() > 0) {
            q = TextUtils.join(",", removeIds);
        }

        service.getShiftsController().addRemoveOnCall(shiftId, p, q).enqueue(new CustomCallback<ApiResponse<Shift>>() {
            @Override
            public void onSuccess( Call<ApiResponse<Shift>> call,  Response<ApiResponse<Shift>> response) {
                callback.onSuccess();
            }

            @Override
            public void onError( Call<ApiResponse<Shift>> call,  Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
