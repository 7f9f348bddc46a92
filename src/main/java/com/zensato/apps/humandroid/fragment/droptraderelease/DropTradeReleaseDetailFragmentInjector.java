/*
 * Writes the RequestsPresenter that every load of DropTradeReleaseDetailFragment goes through into
 * its presenter field.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class DropTradeReleaseDetailFragmentInjector {
	public static void injectPresenter(DropTradeReleaseDetailFragment instance, RequestsPresenter presenter) {
		instance.presenter = presenter;
	}
}
