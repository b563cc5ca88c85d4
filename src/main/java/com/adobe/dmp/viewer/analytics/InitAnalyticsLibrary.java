/*
 * Handles the native-extension call that sets up analytics. The first argument is read as a JSON
 * string, turned into an AnalyticsSettings by extractSettings, and passed to init on the tracker
 * owned by the AnalyticsContext. The context must be an AnalyticsContext because it is cast
 * without a check, and the caller always receives null.
 */
package com.adobe.dmp.viewer.analytics;

import android.util.Log;

import com.adobe.dmp.viewer.extensions.AnalyticsContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONException;
import org.json.JSONObject;

public class InitAnalyticsLibrary implements FREFunction {
	public static final String FUNCTION_NAME = "InitAnalyticsLibrary";
	public static final String TAG = "Analytics";
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// A context of another type throws ClassCastException here, outside the try, so that
		// failure is not caught by this method.
		AnalyticsContext extContext = (AnalyticsContext)context;
		OmnitureAnalyticsTracker tracker = extContext.getAnalyticsTracker();
		
		// Any exception here, such as a missing argument or invalid JSON, is logged and ends the
		// call, and init is not called.
		try 
		{
			FREObject freObject = args[0];
			JSONObject jsonParam = new JSONObject(freObject.getAsString());
			// Init runs even when extractSettings stopped early, so the tracker may receive null
			// fields, and any exception init throws is caught below as well.
			tracker.init(extractSettings(jsonParam));
		}
		catch (Exception e) 
		{			
			Log.i(TAG," InitAnalyticsLibrary exception : " + e);
		}
		
		return null;
	}
	
	/**
	 * Reads each key with getString or getBoolean, which throw JSONException when a key is
	 * missing, and the single catch then skips every remaining key. For example, if "channel" is
	 * absent, account, charSet, currencyCode and trackingServer are set, while channel and every
	 * field after it stay null. The partly filled object is still returned.
	 */
	private AnalyticsSettings extractSettings(JSONObject value)
	{
		Log.i(TAG, "Extracting Analytics Settings");		
		AnalyticsSettings settings = new AnalyticsSettings();
		
		try 
		{
			settings.account = value.getString(AnalyticsSettings.accountString);
			settings.charSet = value.getString(AnalyticsSettings.charSetString);
			settings.currencyCode = value.getString(AnalyticsSettings.currencyCodeString);
			settings.trackingServer = value.getString(AnalyticsSettings.trackingServerString);
			settings.channel = value.getString(AnalyticsSettings.channelString);
			settings.movieID = value.getString(AnalyticsSettings.movieIDString);
			settings.applicationVersion = value.getString(AnalyticsSettings.applicationVersionString);
			settings.segmentID = value.getString(AnalyticsSettings.segmentIDString);
			settings.codeBaseVersion = value.getString(AnalyticsSettings.codeBaseVersionString);
			settings.isTrackingServiceEnabled = value.getBoolean(AnalyticsSettings.isTrackingServiceEnabledString);
			settings.isOptInDialogEnabled = value.getBoolean(AnalyticsSettings.isOptInDialogEnabledString);
			// isSSLEnabled is read before isDebugTrackingEnabled, so a missing SSL key also leaves
			// the debug flag null.
			settings.isSSLEnabled = value.getBoolean(AnalyticsSettings.isSSLEnabledString);
			settings.isDebugTrackingEnabled = value.getBoolean(AnalyticsSettings.isDebugTrackingEnabledString);
			settings.trackClickMap = value.getBoolean(AnalyticsSettings.trackClickMapString);
			settings.trackLocal = value.getBoolean(AnalyticsSettings.trackLocalString);
			
			Log.i(TAG, settings.toString());
		} 
		catch (JSONException e) 
		{
			Log.i(TAG,"JSONException - Could not build AnalyticsSettings : " + e);			
		}
		
		return settings;
	}
}
