package com.adobe.dmp.viewer.analytics;

import android.util.Log;

import com.adobe.dmp.viewer.extensions.AnalyticsContext;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native extension function that parses a JSON settings string from args[0] and configures the
 * context's shared tracker.
 */
public class InitAnalyticsLibrary implements FREFunction {
	public static final String FUNCTION_NAME = "InitAnalyticsLibrary";
	public static final String TAG = "Analytics";
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		AnalyticsContext extContext = (AnalyticsContext)context;
		OmnitureAnalyticsTracker tracker = extContext.getAnalyticsTracker();
		
		// Any exception here, such as a missing argument or invalid JSON, is logged and ends the
		// call, and init is not called.
		try 
		{
			FREObject freObject = args[0];
			JSONObject jsonParam = new JSONObject(freObject.getAsString());
			tracker.init(extractSettings(jsonParam));
		}
		catch (Exception e) 
		{			
			Log.i(TAG," InitAnalyticsLibrary exception : " + e);
		}
		
		return null;
	}
	
	private AnalyticsSettings extractSettings(JSONObject value)
	{
		Log.i(TAG, "Extracting Analytics Settings");		
		AnalyticsSettings custHelperSettings = new AnalyticsSettings();
		
		// Keys are read in this order, and the first missing or wrongly typed key stops reading.
		// Later fields stay null, yet the partly filled object is still returned and passed to
		// init.
		try 
		{
			custHelperSettings.account = value.getString(AnalyticsSettings.accountString);
			custHelperSettings.charSet = value.getString(AnalyticsSettings.charSetString);
			custHelperSettings.currencyCode = value.getString(AnalyticsSettings.currencyCodeString);
			custHelperSettings.trackingServer = value.getString(AnalyticsSettings.trackingServerString);
			custHelperSettings.channel = value.getString(AnalyticsSettings.channelString);
			custHelperSettings.movieID = value.getString(AnalyticsSettings.movieIDString);
			custHelperSettings.applicationVersion = value.getString(AnalyticsSettings.applicationVersionString);
			custHelperSettings.segmentID = value.getString(AnalyticsSettings.segmentIDString);
			custHelperSettings.codeBaseVersion = value.getString(AnalyticsSettings.codeBaseVersionString);
			custHelperSettings.isTrackingServiceEnabled = value.getBoolean(AnalyticsSettings.isTrackingServiceEnabledString);
			custHelperSettings.isOptInDialogEnabled = value.getBoolean(AnalyticsSettings.isOptInDialogEnabledString);
			custHelperSettings.isSSLEnabled = value.getBoolean(AnalyticsSettings.isSSLEnabledString);
			custHelperSettings.isDebugTrackingEnabled = value.getBoolean(AnalyticsSettings.isDebugTrackingEnabledString);
			custHelperSettings.trackClickMap = value.getBoolean(AnalyticsSettings.trackClickMapString);
			custHelperSettings.trackLocal = value.getBoolean(AnalyticsSettings.trackLocalString);
			
			Log.i(TAG, custHelperSettings.toString());
		} 
		catch (JSONException e) 
		{
			Log.i(TAG,"JSONException - Could not build AnalyticsSettings : " + e);			
		}
		
		return custHelperSettings;
	}
}
