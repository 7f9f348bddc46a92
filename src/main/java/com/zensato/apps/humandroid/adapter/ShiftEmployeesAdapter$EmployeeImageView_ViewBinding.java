/*
 * Binds the employee name TextView and image ImageView of a
 * ShiftEmployeesAdapter.EmployeeImageView row by id, and nulls them in unbind. For each field, the
 * id comes from the same R class that the holder's @BindView uses for that field. unbind clears
 * the stored target first, so it can run only once.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humanityV3.R;

public class ShiftEmployeesAdapter$EmployeeImageView_ViewBinding implements Unbinder {
  private ShiftEmployeesAdapter.EmployeeImageView target;

  @UiThread
  public ShiftEmployeesAdapter$EmployeeImageView_ViewBinding(
      ShiftEmployeesAdapter.EmployeeImageView target, View source) {
    this.target = target;

    target.mEmployeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'mEmployeeName'", TextView.class);
    // The image id is taken from the fully qualified R class, while the name id uses the imported
    // one.
    target.mImageView = Utils.findRequiredViewAsType(source, com.zensato.apps.humandroid.R.id.employee_image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftEmployeesAdapter.EmployeeImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmployeeName = null;
    target.mImageView = null;
  }
}
