/*
 * Handles the reply to the on-call removal request: success ignores the body and starts a position
 * update, whose result ShiftSaveListener saves and delivers, while failure goes straight to the
 * caller's listener.
 */
package com.zensato.app.core.manager;

import android.content.Context;

import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.interfaces.api.ApiValueListener;
import com.zensato.app.core.model.Shift;
import com.selvavik.apps.common.content.AppError;

import retrofit2.Call;
import retrofit2.Response;

public class RemoveOnCallCallback extends AppCallback<LegacyAPIResponse<Shift>> {
    public final ShiftManager2 manager;

    public final long shiftId;

    public final long positionId;

    public final ApiValueListener<Shift> callback;

    public RemoveOnCallCallback(ShiftManager2 manager,  Context context,  long shiftId,  long positionId,
                                                 ApiValueListener<Shift> callback) {
        super(context);
        this.manager = manager;
        this.shiftId = shiftId;
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<LegacyAPIResponse<Shift>> call, Response<LegacyAPIResponse<Shift>> response) {
        // shiftId and positionId fill updateShiftPosition2's min and max; ShiftSaveListener later
        // reads manager and callback from this object.
        this.manager.updateShiftPosition2(this.shiftId, this.positionId, new ShiftSaveListener(this));
    }

    @Override
    public void onError(AppError error) {
        callback.onError(error);
    }
}
