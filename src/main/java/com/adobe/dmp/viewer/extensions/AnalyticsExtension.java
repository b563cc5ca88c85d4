package com.adobe.dmp.viewer.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer, named in extension.xml: the host creates it and asks it for the
 * context that holds the analytics functions.
 */
public class AnalyticsExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new AnalyticsContext();
	}

	@Override
	public void dispose() {
	}
}
