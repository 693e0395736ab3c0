package com.admarvel.android.ads;

/**
 * Deprecated, so implementing or referencing this interface triggers compiler warnings.
 */
@Deprecated
public interface AdMarvelInitializeListener {

	/**
	 * Callback indicating 3rd party SDK has been initialized.
	 */
	public void onInitialized(final AdMarvelUtils.SDKAdNetwork network);
}
