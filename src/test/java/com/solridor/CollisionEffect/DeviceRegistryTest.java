package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;

import android.view.Display;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

public class DeviceRegistryTest extends RegistryFixture {

	@Test
	public void firstSurfacePublishesTheScanOncePerRenderer() throws Exception {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceCreated(gl, null);
		assertEquals(1, registry.devicePosts().size());

		Map<String, String> post = registry.devicePosts().get(0);
		assertEquals("Renderer", post.get("GL_RENDERER"));
		assertEquals("GL_OES_a GL_OES_b", post.get("GL_AVAILABLE_EXTENSIONS"));
		assertEquals("2048", post.get("GL_MAX_TEXTURE_SIZE"));
		assertEquals("1", post.get("GL_ALIASED_POINT_SIZE_RANGE_MIN"));
		assertEquals("64", post.get("GL_ALIASED_POINT_SIZE_RANGE_MAX"));
		Display display = activity.getWindowManager().getDefaultDisplay();
		assertEquals("" + display.getWidth(), post.get("SCREEN_WIDTH"));
		assertEquals("" + display.getHeight(), post.get("SCREEN_HEIGHT"));
		// The expected count comes from the host's /proc/cpuinfo, counting the lines that start
		// with processor.
		String processors = "" + Files.readAllLines(Paths.get("/proc/cpuinfo")).stream()
				.filter(line -> line.startsWith("processor")).count();
		assertEquals(processors, post.get("CPU_NUM_PROCESSORS"));
		assertEquals("1.0", post.get("GLOBAL_PROTOCOL_VERSION"));

		// a new renderer, as after the activity is recreated, scans afresh in the same process
		new CERenderer(activity).onSurfaceCreated(gl, null);
		assertEquals(2, registry.devicePosts().size());
		assertEquals(processors, registry.devicePosts().get(1).get("CPU_NUM_PROCESSORS"));
	}
}
