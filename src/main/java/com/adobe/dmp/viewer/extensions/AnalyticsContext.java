package com.adobe.dmp.viewer.extensions;

import java.util.HashMap;
import java.util.Map;

import com.adobe.dmp.viewer.analytics.InitAnalyticsLibrary;
import com.adobe.dmp.viewer.analytics.OmnitureAnalyticsTracker;
import com.adobe.dmp.viewer.analytics.TrackAnalyticsEvent;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

/**
 * The extension's context: gives the host the analytics functions by name and holds the tracker
 * that they share.
 */
public class AnalyticsContext extends FREContext {

	private OmnitureAnalyticsTracker mAnalyticsTracker = null;

	/**
	 * Made on first use, since the host hands the context its activity after creating it.
	 */
	public OmnitureAnalyticsTracker getAnalyticsTracker() {
		if (mAnalyticsTracker == null) {
			mAnalyticsTracker = new OmnitureAnalyticsTracker(getActivity());
		}
		return mAnalyticsTracker;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(InitAnalyticsLibrary.FUNCTION_NAME, new InitAnalyticsLibrary());
		functions.put(TrackAnalyticsEvent.FUNCTION_NAME, new TrackAnalyticsEvent());
		return functions;
	}

	@Override
	public void dispose() {
		if (mAnalyticsTracker != null) {
			mAnalyticsTracker.dispose();
		}
	}
}
