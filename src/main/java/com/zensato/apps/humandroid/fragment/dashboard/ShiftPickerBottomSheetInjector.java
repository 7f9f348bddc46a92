/*
 * Writes a HumanityViewModelFactory into the humanityViewModelFactory field of a
 * ShiftPickerBottomSheet through one static setter.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftPickerBottomSheetInjector {
	public static void injectViewModel(ShiftPickerBottomSheet instance, HumanityViewModelFactory vm) {
		instance.humanityViewModelFactory = vm;
	}
}
