package com.adobe.dmp.viewer.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain holder for one event, filled by TrackAnalyticsEvent from a JSON object and passed to
 * OmnitureAnalyticsTracker.trackEvent. Fields left unset stay null; eVars maps an index to its value.
 */
public class AnalyticsBaseEvent {

	public boolean isContent;
	public String pageName;
	public String pageURL;
	public String products;
	public String events;
	public final Map<Integer, String> eVars = new HashMap<Integer, String>();
	
	public AnalyticsBaseEvent() {
		super();
	}
	
	@Override
	public String toString() {
		
		 StringBuilder builder = new StringBuilder();

		 builder.append("{ AnalyticsBaseEvent: ");
		 builder.append("(isContent," + isContent + "), ");
		 builder.append("(pageName," + pageName + "), ");
		 builder.append("(pageURL," + pageURL + "), ");
		 builder.append("(products," + products + "), ");
		 builder.append("(events," + events + "), ");
		 builder.append("(eVars," + eVars + ") ");
		 builder.append("} ");

		 return builder.toString();
	}
}
