/*
 * Checks that Robolectric creates a CmgameApplication and that starting it has mapped libmegjb.so
 * into this process. The check reads /proc/self/maps, which exists only on Linux.
 */
package cn.zenvivik;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void applicationFromManifestStartsAndLoadsItsNativeLibrary() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		String maps = new String(Files.readAllBytes(Paths.get("/proc/self/maps")));
		assertTrue(maps.contains("libmegjb.so"));
	}
}
