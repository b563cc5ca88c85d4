// Stand-in for the AIR runtime's Java API for extensions (the host's, not fetched): only what this
// project calls.
package com.adobe.fre;

/** The class that the host creates from the extension's descriptor. */
public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
