package com.solridor.CollisionEffect;

import android.view.ViewGroup;

import com.solridor.stubs.DeviceRegistryServer;
import com.solridor.stubs.DeviceTestRunner;
import com.solridor.stubs.GLStandIn;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * What the device-registry tests share: the registry stand-in on loopback with devreg.url pointing
 * at it, the created activity and its renderer, and a GL stand-in.
 */
@RunWith(DeviceTestRunner.class)
public abstract class RegistryFixture {
	/**
	 * The GL answers with strings for vendor, renderer, version and extensions, and with integers
	 * for the maximum texture size and the two-value point-size range; any other GL call on it
	 * throws.
	 */
	protected final GL10 gl = GLStandIn.create(
			Map.of(GL10.GL_VENDOR, "Vendor", GL10.GL_RENDERER, "Renderer", GL10.GL_VERSION, "OpenGL ES-CM 1.1",
					GL10.GL_EXTENSIONS, "GL_OES_a GL_OES_b"),
			Map.of(GL10.GL_MAX_TEXTURE_SIZE, new int[] { 2048 }, GL10.GL_ALIASED_POINT_SIZE_RANGE, new int[] { 1, 64 }));
	protected DeviceRegistryServer registry;
	protected CEActivity activity;
	protected CERenderer renderer;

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
}
