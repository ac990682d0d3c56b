/*
 * Checks that the registry's echoed reply comes back as a map of the posted values, and that a
 * stopped server yields an empty map while the renderer still marks its scan done.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solridor.devreg.remote.SolridorOnlineFacade;
import com.solridor.devreg.sysinfo.DeviceScanner;

import java.util.Map;

import org.junit.Test;

public class RegistryReplyTest extends RegistryFixture {

	@Test
	public void replyValuesComeBackWholeAndAStoppedServerCostsOnlyThePublish() {
		Map<String, String> reply = SolridorOnlineFacade.publishDeviceInfo(DeviceScanner.scanDevice(activity, gl), "a=1&b=2");
		// Getting a=1&b=2 back whole shows the value was encoded in the post, since the server
		// splits the form on & and =.
		assertEquals("a=1&b=2", reply.get("CUSTOM_DATA1"));
		assertEquals("Renderer", reply.get("GL_RENDERER"));

		registry.stop();
		assertTrue(SolridorOnlineFacade.publishDeviceInfo(DeviceScanner.scanDevice(activity, gl), null).isEmpty());
		renderer.onSurfaceCreated(gl, null);
		assertTrue(renderer.m_scanned);
	}
}
