/*
 * Writes the given change mediator and requests presenter directly into a DTRActivity's fields, so
 * other code can set them without calling the activity's own methods.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class DTRActivityFieldSetter {
    public static void setChangeMediator(DTRActivity activity, ChangeMediator v) {
        activity.changeMediator = v;
    }

    public static void setPresenter(DTRActivity activity, RequestsPresenter v) {
        activity.dtrPresenter = v;
    }
}
