// The host's part (stubs/host): runs the app under Robolectric with the stand-in sites serving.
package launcher;

import java.nio.file.Paths;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.SitesServer;

public class AppRunner extends RobolectricTestRunner {
	public AppRunner(Class<?> testClass) throws Exception {
		super(testClass);
		SitesServer.serve(Paths.get("stubs/sites"));
	}

	/**
	 * The app's org.apache.http is httpclient's, not android-all's few stubs of it; and the app and
	 * this runner share one stand-in server.
	 */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http")
				.doNotAcquireClass(SitesServer.class)
				.build();
	}
}
