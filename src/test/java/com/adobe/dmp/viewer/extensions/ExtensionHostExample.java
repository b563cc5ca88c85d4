package com.adobe.dmp.viewer.extensions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the AIR runtime's part: loads the extension from extension.xml and calls its functions with
 * the lines "FunctionName {json}" of the file named by -Dcalls (default example/calls.txt).
 * Not part of the test run: mvn -B test -Dtest=ExtensionHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionHostExample {

	/** Creates the initializer that extension.xml names and initializes it. */
	static FREExtension loadExtension() throws Exception {
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("extension.xml"))
				.getElementsByTagName("initializer").item(0).getTextContent().trim();
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		return extension;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		FREExtension extension = loadExtension();
		FREContext context = extension.createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());

		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] call = line.trim().split(" ", 2);
			FREObject result = context.getFunctions().get(call[0])
					.call(context, new FREObject[] { FREObject.newObject(call[1]) });
			System.out.println(call[0] + " returned " + (result == null ? null : result.getAsString()));
		}

		context.dispose();
		extension.dispose();
	}
}
