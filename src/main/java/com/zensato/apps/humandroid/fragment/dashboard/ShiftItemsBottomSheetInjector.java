/*
 * Writes a HumanityViewModelFactory into the humanityViewModelFactory field of a
 * ShiftItemsBottomSheet through one static setter.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftItemsBottomSheetInjector {
	public static void injectViewModel(ShiftItemsBottomSheet instance, HumanityViewModelFactory factory) {
		instance.humanityViewModelFactory = factory;
	}
}
