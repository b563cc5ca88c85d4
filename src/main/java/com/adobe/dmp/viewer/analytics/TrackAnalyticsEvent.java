/*
 * Handles the native-extension call that reports one analytics event. The first argument is parsed
 * as JSON, turned into an AnalyticsBaseEvent by extractEvent, and passed to trackEvent on the
 * context's tracker. Missing or empty keys are tolerated, so a partial event is still tracked.
 */
package com.adobe.dmp.viewer.analytics;

import android.util.Log;

import com.adobe.dmp.viewer.extensions.AnalyticsContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackAnalyticsEvent implements FREFunction {
	public static final String FUNCTION_NAME = "TrackAnalyticsEvent";
	public static final String TAG = "Analytics";
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		AnalyticsContext extContext = (AnalyticsContext)context;
		OmnitureAnalyticsTracker tracker = extContext.getAnalyticsTracker();
				
		try 
		{
			FREObject freObject = args[0];
			JSONObject jsonParam = new JSONObject(freObject.getAsString());
			tracker.trackEvent(extractEvent(jsonParam));
		} 
		catch (Exception e) 
		{			
			Log.i(TAG," AnalyticsEvent exception : " + e);			
		}

		return null;
	}
	
	public AnalyticsBaseEvent extractEvent(JSONObject jsonParam)
	{				
		AnalyticsBaseEvent event = new AnalyticsBaseEvent();
		
		try
		{
			// A missing or non-boolean isContent falls back to false, which the tracker sends as a
			// custom link rather than a page view.
			event.isContent = jsonParam.getBoolean("isContent");
		}
		catch(JSONException e)
		{
			event.isContent = false;
		}
		
		String tempValue = getValue(jsonParam,"pageName");
		// An empty string counts as absent, so the event field keeps its default value.
		if(tempValue.length() > 0 )event.pageName = tempValue;
		
		tempValue = getValue(jsonParam,"pageURL");
		if(tempValue.length() > 0 )event.pageURL = tempValue;
		
		tempValue = getValue(jsonParam,"products");
		if(tempValue.length() > 0 )event.products = tempValue;
		
		tempValue = getValue(jsonParam,"events");
		if(tempValue.length() > 0 )event.events = tempValue;
		
		// Checks keys eVar1 to eVar75, the same range the tracker loops over. For example,
		// {"eVar5":"x","eVar80":"y"} yields only the entry 5 → "x".
		for(int i=1;i<=75; i++)
		{
			
			tempValue = getValue(jsonParam,"eVar" + i);
			if(tempValue.length() > 0 )event.eVars.put(i, tempValue);
		}
		
		Log.i(TAG, "AnalyticsEvent: " + event.toString());
		
		return event;
	}
	
	/**
	 * Returns "" instead of throwing when the key is missing, which the callers treat as absent.
	 */
	private String getValue(JSONObject jsonParam, String name)
	{
		String value = "";
		try
		{
			value = jsonParam.getString(name);
		}
		catch (JSONException e) 
		{			
		}			
		return value;
	}
}
