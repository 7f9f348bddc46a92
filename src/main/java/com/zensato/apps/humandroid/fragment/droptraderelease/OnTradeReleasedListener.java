/*
 * Callback the request fragments call with the id returned by an OK result.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

public interface OnTradeReleasedListener {
	void onTradeReleased(long requestId);
}
