package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Leave;

/**
 * Listener notified of a selected leave.
 */
public interface OnLeaveSelectedListener {
  /**
   * Callback method when a leave is selected.
   *
   * @param leave selected leave
   */
  void onLeaveSelected(@NonNull Leave leave);
}
