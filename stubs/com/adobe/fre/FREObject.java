// Stand-in for the AIR runtime's Java API for extensions (the host's, not fetched): only what this
// project calls.
package com.adobe.fre;

/** A value passed between the host and the extension; here it holds a string. */
public class FREObject {
	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	/** The host's side: wraps a string that it hands to a function. */
	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}
}
