// Stand-in for the AIR runtime's Java API for extensions (the host's, not fetched): only what this
// project calls.
package com.adobe.fre;

/** A function of the extension that the host calls by name. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
