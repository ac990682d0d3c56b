package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.solridor.stubs.DeviceRegistryServer;
import com.solridor.stubs.DeviceTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(DeviceTestRunner.class)
public class CrashReportTest {

	@Test
	public void crashIsPostedKeptAndHandedOnToAcraAndThePlatform() throws Exception {
		DeviceRegistryServer registry = DeviceRegistryServer.start(0);
		// Port 0 lets the server pick a free port, and the app is pointed at it through this
		// property.
		System.setProperty("devreg.url", registry.url());
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().get();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// Stderr is swapped for a buffer because the last-resort handler prints its FATAL
		// EXCEPTION line there, and that line marks that the crash was passed all the way on.
		System.setErr(new PrintStream(err, true));
		try {
			Thread engine = new Thread(() -> {
				throw new IllegalStateException("engine failed", new IOException("asset missing"));
			}, "engine-thread");
			engine.start();
			engine.join();
			// ACRA hands the crash on once its sender is done
			for (int i = 0; i < 300 && !err.toString().contains("FATAL EXCEPTION: engine-thread"); i++) {
				Thread.sleep(100);
			}
		} finally {
			// Restored in finally, so a failed wait leaves neither stderr captured nor the server
			// running for later tests.
			System.setErr(stderr);
			registry.stop();
		}
		assertTrue(err.toString().contains("FATAL EXCEPTION: engine-thread"));

		assertEquals(1, registry.crashPosts().size());
		Map<String, String> post = registry.crashPosts().get(0);
		assertEquals(Build.FINGERPRINT, post.get("DEVICE_FINGERPRINT"));
		assertEquals("1.2", post.get("GAME_VERSION"));
		String report = post.get("CRASH_DATA");
		assertTrue(report.startsWith("java.lang.IllegalStateException: engine failed"));
		// A four-space-indented frame of the throwing lambda shows that the stack frames are
		// written into the report.
		assertTrue(report.contains("    " + CrashReportTest.class.getName() + ".lambda$"));
		assertTrue(report.contains("--------- Cause ---------\n\njava.io.IOException: asset missing"));
		assertEquals(report, new String(Files.readAllBytes(activity.getFileStreamPath("stack.trace").toPath())));
		File[] acraReports = activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
		assertEquals(1, acraReports.length);
	}
}
