/*
 * Holds the tracker configuration that arrives as JSON, with one public key-name constant for each
 * field. The constants serve as the JSON keys read when settings are extracted and as the labels
 * printed by toString. The fields are plain public values filled in directly by the caller and
 * later read by the tracker's init.
 */
package com.adobe.dmp.viewer.analytics;

public class AnalyticsSettings {

	// Names of configuration parameters to set up the tracking environment.
	public static final String accountString = "account";
	public static final String charSetString = "charSet";
	public static final String currencyCodeString = "currencyCode";
	public static final String trackingServerString = "trackingServer";
	public static final String channelString = "channel";
	public static final String movieIDString = "movieID";
	public static final String applicationVersionString = "applicationVersion";
	public static final String segmentIDString = "segmentID";
	public static final String codeBaseVersionString = "codeBaseVersion";
	public static final String isTrackingServiceEnabledString = "isTrackingServiceEnabled";
	public static final String isOptInDialogEnabledString = "isOptInDialogEnabled";
	public static final String isDebugTrackingEnabledString = "isDebugTrackingEnabled";
	public static final String isSSLEnabledString = "isSSLEnabled";
	public static final String trackClickMapString = "trackClickMap";
	public static final String trackLocalString = "trackLocal";
	

	/**
	 * String fields stay null until assigned, so an extraction that stops at a missing JSON key
	 * leaves every later field null.
	 */
	public String account;
	public String charSet;
	public String currencyCode;
	public String trackingServer;
	public String channel;
	public String movieID;
	public String applicationVersion;
	public String segmentID;
	public String codeBaseVersion;
	/**
	 * Boolean wrappers are used instead of boolean, so a flag that was never set is null rather
	 * than false and prints as "null" in toString.
	 */
	public Boolean isTrackingServiceEnabled;
	public Boolean isOptInDialogEnabled;
	public Boolean isDebugTrackingEnabled;
	public Boolean isSSLEnabled;
	public Boolean trackClickMap;
	public Boolean trackLocal;
	
	public AnalyticsSettings() {
		super();
	}
	
	@Override
	public String toString() {
		 
		 // Builds a one-line debug string of (key,value) pairs in declaration order, such as "{
		 // AnalyticsSettings: (account,abc), ... (trackLocal,true) } ", and unset values appear as
		 // null.
		 StringBuilder builder = new StringBuilder();

		 builder.append("{ AnalyticsSettings: ");
		 builder.append("(" + accountString + "," + account + "), ");
		 builder.append("(" + charSetString + "," + charSet + "), ");
		 builder.append("(" + currencyCodeString + "," + currencyCode + "), ");
		 builder.append("(" + trackingServerString + "," + trackingServer + "), ");
		 builder.append("(" + channelString + "," + channel + "), ");
		 builder.append("(" + movieIDString + "," + movieID + "), ");
		 builder.append("(" + applicationVersionString + "," + applicationVersion + "), ");
		 builder.append("(" + segmentIDString + "," + segmentID + "), ");
		 builder.append("(" + codeBaseVersionString + "," + codeBaseVersion + "), ");
		 builder.append("(" + isTrackingServiceEnabledString + "," + isTrackingServiceEnabled + "), ");
		 builder.append("(" + isOptInDialogEnabledString + "," + isOptInDialogEnabled + "), ");
		 builder.append("(" + isDebugTrackingEnabledString + "," + isDebugTrackingEnabled + "), ");
		 builder.append("(" + isSSLEnabledString + "," + isSSLEnabled + "), ");
		 builder.append("(" + trackClickMapString + "," + trackClickMap + "), ");
		 // The last pair ends with a space instead of ", ", so the closing brace follows without a
		 // trailing comma.
		 builder.append("(" + trackLocalString + "," + trackLocal + ") ");
		 builder.append("} ");

		 return builder.toString();
	}
}
