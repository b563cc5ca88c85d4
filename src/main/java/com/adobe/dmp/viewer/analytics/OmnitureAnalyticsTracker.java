package com.adobe.dmp.viewer.analytics;

import android.app.Activity;

import com.adobe.adms.measurement.ADMS_Measurement;

public class OmnitureAnalyticsTracker {
	
	public static final String TAG = "Analytics";	
	private static final int MAX_EVAR_NUMBER = 75;
	private static final int APP_VERSION_INDEX = 2;
	private static final int SEGMENT_ID_INDEX = 18;
	private static final int CODEBASE_VERSION_INDEX = 30;
	
	/**
	 * Static, so every instance shares one tracker and the activity from the latest constructor
	 * call. init must run before trackEvent or dispose, since mTracker is null until then.
	 */
	private static ADMS_Measurement mTracker = null;
	private static Activity mActivity = null;
	
	//Constructor
	public OmnitureAnalyticsTracker(Activity activity){
		mActivity = activity;
	}
	/**
	 * Configures the shared measurement instance with the given settings
	 * and starts tracking for the activity.
	 * @param analyticsObject Settings used to configure the tracker.
	 */
	public void init(AnalyticsSettings analyticsObject)
	{		
		/*
		APIs for the measurement library are organized in a singleton.
		We cache the instance of the ADMS_Measurement as it is needed when trackEvent() is called
		*/
		mTracker = ADMS_Measurement.sharedInstance(mActivity);
		
		//Configure tracker with the configuration variables
		mTracker.configureMeasurement(analyticsObject.account, analyticsObject.trackingServer);
		mTracker.setCharSet(analyticsObject.charSet);
		mTracker.setCurrencyCode(analyticsObject.currencyCode);
		mTracker.setSSL(analyticsObject.isSSLEnabled);
		mTracker.setChannel(analyticsObject.channel);
		mTracker.setDebugLogging(analyticsObject.isDebugTrackingEnabled);
		mTracker.setOfflineTrackingEnabled(true);
		
		//Set the Persisted metric data			
		//EVAR02 - app version
		mTracker.setEvar(APP_VERSION_INDEX, analyticsObject.applicationVersion);				
		// Each persisted value is written to both the eVar and the prop of the same number.
		// clearForNextEvent skips these indices, so they accompany every later event.
		mTracker.setProp(APP_VERSION_INDEX, analyticsObject.applicationVersion);	
				
		//EVAR18 - segment id
		mTracker.setEvar(SEGMENT_ID_INDEX, analyticsObject.segmentID);
		mTracker.setProp(SEGMENT_ID_INDEX, analyticsObject.segmentID);	
		
		//EVAR30 - Codebase version
		mTracker.setEvar(CODEBASE_VERSION_INDEX, analyticsObject.codeBaseVersion);
		mTracker.setProp(CODEBASE_VERSION_INDEX, analyticsObject.codeBaseVersion);	
		
		mTracker.startActivity(mActivity);
	}

	public void trackEvent(AnalyticsBaseEvent event)
	{	
		// The shared instance keeps values from the previous event, so everything not persisted is
		// reset before the new data is set.
		clearForNextEvent();
		
		//Set the metric data
		if(event.products != null)
		{
			mTracker.setProducts(event.products);
		}		
		
		if(event.pageName != null)
		{
			mTracker.setAppState(event.pageName);
		}
		
		mTracker.setEvents(event.events);
				
		// Only eVar keys 1 to 75 are sent. An event value at 2, 18 or 30 replaces the persisted
		// one and, since those indices are never cleared, stays until init runs again.
		for(int i=1;i<=MAX_EVAR_NUMBER; i++)
		{	
			if(event.eVars.containsKey(i))
			{
				mTracker.setEvar(i, event.eVars.get(i));
				mTracker.setProp(i, event.eVars.get(i));
			}
		}
		
		// content events are tracked as page views, others as custom links
		if (event.isContent) {
			mTracker.track();
		} else {
			mTracker.trackLink(null, "o",  event.pageName,  null,  null);
		}
	}
	
	private void clearForNextEvent() 
	{
		mTracker.setProducts("");
		mTracker.setAppState("");
		mTracker.setEvents("");
		
		for(int i=1;i<=MAX_EVAR_NUMBER; i++)
		{	
			if(!isPersistedData(i))
			{				
				mTracker.setEvar(i, "");
				mTracker.setProp(i, "");
			}
		}		
	}
	
	private boolean isPersistedData(int index)
	{
		return (index == APP_VERSION_INDEX) 
				|| (index == SEGMENT_ID_INDEX ) 
				|| (index == CODEBASE_VERSION_INDEX);			
	}
	
	public void dispose()
	{
		mTracker.stopActivity();		
	}
}
