// Stand-in for the AIR runtime's Java API for extensions (the host's, not fetched): only what this
// project calls.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** An extension context: gives the host its functions by name and is disposed by it. */
public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's side: hands the context the app's activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
