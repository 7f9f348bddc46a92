/*
 * Writes a RequestsPresenter into the dtrPresenter field of a RequestsMainFragment through one
 * static setter.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class RequestsMainFragmentInjector {
	public static void injectPresenter(RequestsMainFragment instance, RequestsPresenter presenter) {
		instance.dtrPresenter = presenter;
	}
}
