/*
 * Two static setters write a RequestsPresenter and an ItemActionPresenter into a
 * DropTradeReleaseListFragment; the fragment uses the first for every load and the second for row
 * taps.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class DropTradeReleaseListFragmentInjector {
	public static void injectPresenter(DropTradeReleaseListFragment instance, RequestsPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectShiftPresenter(DropTradeReleaseListFragment instance, ItemActionPresenter shiftActionPresenter) {
		instance.shiftPresenter = shiftActionPresenter;
	}
}
