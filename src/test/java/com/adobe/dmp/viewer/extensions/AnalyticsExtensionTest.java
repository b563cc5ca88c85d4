/*
 * Each test loads the extension the way the host does, through ExtensionHostExample.loadExtension
 * and the initializer in extension.xml, hands the context a Robolectric activity, and then calls
 * the analytics functions by name with JSON text. Results are read back from the ADMS_Measurement
 * stub: its public fields show the configuration, and its hits list shows each page view or link
 * that tracking produced.
 */
package com.adobe.dmp.viewer.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.adobe.dmp.viewer.analytics.AnalyticsBaseEvent;
import com.adobe.dmp.viewer.analytics.InitAnalyticsLibrary;
import com.adobe.dmp.viewer.analytics.TrackAnalyticsEvent;
import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExtensionTest {
	private static final String SETTINGS = "{account:'acct', charSet:'UTF-8', currencyCode:'EUR',"
			+ " trackingServer:'metrics.example', channel:'chan', movieID:'movie', applicationVersion:'2.5',"
			+ " segmentID:'seg', codeBaseVersion:'cb9', isTrackingServiceEnabled:true, isOptInDialogEnabled:false,"
			+ " isDebugTrackingEnabled:true, isSSLEnabled:true, trackClickMap:false, trackLocal:false}";

	private AnalyticsContext context;
	private ADMS_Measurement library;

	@Before
	public void loadContext() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// loadExtension parses extension.xml by relative path, so tests must run from the project
		// root; createContext ignores its argument, so "" is enough.
		context = (AnalyticsContext) ExtensionHostExample.loadExtension().createContext("");
		// Must come before any function call, because getAnalyticsTracker builds the tracker from
		// getActivity() on first use and keeps it.
		context.setActivity(activity);
		// The stub hands out one static instance whatever activity is passed, so this is the same
		// object every sharedInstance caller gets.
		library = ADMS_Measurement.sharedInstance(activity);
	}

	private void call(String function, String json) {
		// getFunctions builds a fresh map and fresh function objects each time, and the function
		// gets a one-element argument array holding the JSON text.
		context.getFunctions().get(function).call(context, new FREObject[] { FREObject.newObject(json) });
	}

	private String lastHit() {
		// Throws IndexOutOfBoundsException when no hit has been recorded yet.
		return library.hits.get(library.hits.size() - 1);
	}

	@Test
	public void loadingGivesBothFunctionsByName() {
		assertTrue(context.getFunctions().get(InitAnalyticsLibrary.FUNCTION_NAME) instanceof InitAnalyticsLibrary);
		assertTrue(context.getFunctions().get(TrackAnalyticsEvent.FUNCTION_NAME) instanceof TrackAnalyticsEvent);
	}

	@Test
	public void initConfiguresAndStartsTheLibrary() {
		call(InitAnalyticsLibrary.FUNCTION_NAME, SETTINGS);

		assertEquals("acct", library.account);
		assertEquals("metrics.example", library.trackingServer);
		assertEquals("UTF-8", library.charSet);
		assertEquals("EUR", library.currencyCode);
		assertEquals(true, library.ssl);
		assertEquals("chan", library.channel);
		assertEquals(true, library.debugLogging);
		assertEquals(true, library.offlineTrackingEnabled);
		// The test expects applicationVersion in eVar 2, segmentID in prop 18 and codeBaseVersion
		// in eVar 30.
		assertEquals("2.5", library.evars.get(2));
		assertEquals("seg", library.props.get(18));
		assertEquals("cb9", library.evars.get(30));
		assertTrue(library.started);
	}

	@Test
	public void contentEventIsAPageViewAndOtherEventsAreLinks() {
		call(InitAnalyticsLibrary.FUNCTION_NAME, SETTINGS);

		call(TrackAnalyticsEvent.FUNCTION_NAME,
				"{isContent:true, pageName:'Cover', products:';issue1', events:'event3', eVar5:'five'}");
		// isContent:true gives a page view, and pageName becomes appState. Every eVar index also
		// appears as a prop with the same value (5 → prop5=five), listed in ascending index order.
		assertEquals("page view account=acct trackingServer=metrics.example channel=chan appState=Cover"
				+ " products=;issue1 events=event3 eVar2=2.5 eVar5=five eVar18=seg eVar30=cb9"
				+ " prop2=2.5 prop5=five prop18=seg prop30=cb9", lastHit());

		call(TrackAnalyticsEvent.FUNCTION_NAME, "{pageName:'Buy', events:'purchase', eVar75:'last'}");
		// Without isContent the event is sent as a link of type o, with pageName as its name.
		assertTrue(lastHit(), lastHit().startsWith("link linkType=o linkName=Buy account=acct"));
		// products and eVar5 from the previous event are missing, so only values set at init carry
		// over.
		assertTrue(lastHit(), lastHit().contains(" appState=Buy events=purchase eVar2=2.5 eVar18=seg eVar30=cb9 eVar75=last"));
	}

	@Test
	public void disposeStopsTheLibrary() {
		call(InitAnalyticsLibrary.FUNCTION_NAME, SETTINGS);

		context.dispose();

		assertFalse(library.started);
	}

	@Test
	public void persistedValuesOutliveTheClearingBetweenEvents() {
		call(InitAnalyticsLibrary.FUNCTION_NAME, SETTINGS);
		call(TrackAnalyticsEvent.FUNCTION_NAME, "{isContent:true, pageName:'One', products:';p', eVar5:'five'}");

		call(TrackAnalyticsEvent.FUNCTION_NAME, "{isContent:true}");

		// With no appState, products or eVar5 in the hit, only eVars 2, 18 and 30 and their props
		// remain.
		assertEquals("page view account=acct trackingServer=metrics.example channel=chan"
				+ " eVar2=2.5 eVar18=seg eVar30=cb9 prop2=2.5 prop18=seg prop30=cb9", lastHit());
	}

	@Test
	public void emptyValuesAndEVarsAbove75AreLeftOutOfTheEvent() throws Exception {
		// extractEvent is called directly, with no context or library.
		AnalyticsBaseEvent event = new TrackAnalyticsEvent().extractEvent(
				new JSONObject("{pageName:'', products:'', eVar7:'', eVar8:'eight', eVar76:'over'}"));

		assertNull(event.pageName);
		assertNull(event.products);
		// Empty strings are dropped rather than stored, and eVar76 lies past the accepted range of
		// 75.
		assertEquals("{8=eight}", event.eVars.toString());
	}

	@Test
	public void badJsonLeavesTheLibraryAsItWasAndAMissingKeyStopsReading() {
		call(InitAnalyticsLibrary.FUNCTION_NAME, SETTINGS);

		// The JSON is cut off, so nothing from this call is applied.
		call(InitAnalyticsLibrary.FUNCTION_NAME, "{account:'other', charSet:");
		assertEquals("acct", library.account);

		// currencyCode is absent. The test expects account and charSet to be taken, and
		// trackingServer and channel to end up null.
		call(InitAnalyticsLibrary.FUNCTION_NAME, "{account:'part', charSet:'ASCII', trackingServer:'t', movieID:'m'}");
		assertEquals("part", library.account);
		assertEquals("ASCII", library.charSet);
		assertNull(library.trackingServer);
		assertNull(library.channel);
	}
}
