/*
 * Writes a TimeClockPresenter2 into the presenter field of a TipFragment through one static
 * setter.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class BottomSheetMembersInjector {
	public static void injectPresenter(TipFragment instance, TimeClockPresenter2 presenter) {
		instance.presenter = presenter;
	}
}
