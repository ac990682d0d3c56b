package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.solridor.devreg.remote.SolridorOnlineFacade;
import com.solridor.devreg.sysinfo.DeviceScanner;
import com.solridor.stubs.DeviceRegistryServer;
import com.solridor.stubs.DeviceTestRunner;
import com.solridor.stubs.GLStandIn;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(DeviceTestRunner.class)
public class RegistryReplyTest {
	private final GL10 gl = GLStandIn.create(
			Map.of(GL10.GL_VENDOR, "Vendor", GL10.GL_RENDERER, "Renderer", GL10.GL_VERSION, "OpenGL ES-CM 1.1",
					GL10.GL_EXTENSIONS, "GL_OES_a GL_OES_b"),
			Map.of(GL10.GL_MAX_TEXTURE_SIZE, new int[] { 2048 }, GL10.GL_ALIASED_POINT_SIZE_RANGE, new int[] { 1, 64 }));
	private DeviceRegistryServer registry;
	private CEActivity activity;
	private CERenderer renderer;

	@Before
	public void startRegistryAndApp() throws Exception {
		registry = DeviceRegistryServer.start(0);
		System.setProperty("devreg.url", registry.url());
		activity = Robolectric.buildActivity(CEActivity.class).create().get();
		renderer = ((CEGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).mRenderer;
	}

	@After
	public void stopRegistry() {
		registry.stop();
	}

	@Test
	public void replyValuesComeBackWholeAndAStoppedServerCostsOnlyThePublish() {
		Map<String, String> reply = SolridorOnlineFacade.publishDeviceInfo(DeviceScanner.scanDevice(activity, gl), "a=1&b=2");
		assertEquals("a=1&b=2", reply.get("CUSTOM_DATA1"));
		assertEquals("Renderer", reply.get("GL_RENDERER"));

		registry.stop();
		assertTrue(SolridorOnlineFacade.publishDeviceInfo(DeviceScanner.scanDevice(activity, gl), null).isEmpty());
		renderer.onSurfaceCreated(gl, null);
		assertTrue(renderer.m_scanned);
	}
}
