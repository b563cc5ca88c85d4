// Stand-in for the measurement library (its maker's, not fetched): only the members that
// OmnitureAnalyticsTracker calls. It keeps what it is given and turns each track() or trackLink()
// into one hit, kept in a list and printed on one line; it sends nothing over the network.
package com.adobe.adms.measurement;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ADMS_Measurement {
	private static ADMS_Measurement instance;

	public String account;
	public String trackingServer;
	public String charSet;
	public String currencyCode;
	public Boolean ssl;
	public String channel;
	public Boolean debugLogging;
	public Boolean offlineTrackingEnabled;
	public String products;
	public String appState;
	public String events;
	public final Map<Integer, String> evars = new TreeMap<Integer, String>();
	public final Map<Integer, String> props = new TreeMap<Integer, String>();
	public boolean started;
	public final List<String> hits = new ArrayList<String>();

	public static synchronized ADMS_Measurement sharedInstance(Activity activity) {
		if (instance == null) {
			instance = new ADMS_Measurement();
		}
		return instance;
	}

	public void configureMeasurement(String account, String trackingServer) {
		this.account = account;
		this.trackingServer = trackingServer;
	}

	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setSSL(Boolean ssl) {
		this.ssl = ssl;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDebugLogging(Boolean debugLogging) {
		this.debugLogging = debugLogging;
	}

	public void setOfflineTrackingEnabled(Boolean offlineTrackingEnabled) {
		this.offlineTrackingEnabled = offlineTrackingEnabled;
	}

	public void setEvar(int index, String value) {
		evars.put(index, value);
	}

	public void setProp(int index, String value) {
		props.put(index, value);
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setAppState(String appState) {
		this.appState = appState;
	}

	public void setEvents(String events) {
		this.events = events;
	}

	public void startActivity(Activity activity) {
		started = true;
		System.out.println("ADMS_Measurement: activity started");
	}

	public void stopActivity() {
		started = false;
		System.out.println("ADMS_Measurement: activity stopped");
	}

	public void track() {
		send(new StringBuilder("page view"));
	}

	/**
	 * This stub drops linkURL, contextData and variables from the hit, unlike the real library,
	 * which sends context data and variables with the link.
	 */
	public void trackLink(String linkURL, String linkType, String linkName, Map<String, Object> contextData,
			Map<String, Object> variables) {
		StringBuilder hit = new StringBuilder("link");
		append(hit, "linkType", linkType);
		append(hit, "linkName", linkName);
		send(hit);
	}

	private void send(StringBuilder hit) {
		append(hit, "account", account);
		append(hit, "trackingServer", trackingServer);
		append(hit, "channel", channel);
		append(hit, "appState", appState);
		append(hit, "products", products);
		append(hit, "events", events);
		for (Map.Entry<Integer, String> evar : evars.entrySet()) {
			append(hit, "eVar" + evar.getKey(), evar.getValue());
		}
		for (Map.Entry<Integer, String> prop : props.entrySet()) {
			append(hit, "prop" + prop.getKey(), prop.getValue());
		}
		hits.add(hit.toString());
		System.out.println("ADMS_Measurement hit: " + hit);
	}

	private static void append(StringBuilder hit, String name, String value) {
		if (value != null && value.length() > 0) {
			hit.append(' ').append(name).append('=').append(value);
		}
	}
}
