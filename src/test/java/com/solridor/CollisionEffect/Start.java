package com.solridor.CollisionEffect;

import android.view.Display;
import android.view.ViewGroup;

import com.solridor.stubs.DeviceRegistryServer;
import com.solridor.stubs.DeviceTestRunner;
import com.solridor.stubs.GLStandIn;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric (mvn test -Dtest=Start): the registry stand-in on loopback with
 * devreg.url pointing at it, logcat on stdout, CEActivity created, started and resumed, then the
 * GL thread's part that Robolectric lacks, with the GL stand-in; then pause and destroy.
 */
@RunWith(DeviceTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		DeviceRegistryServer registry = DeviceRegistryServer.start(0);
		System.setProperty("devreg.url", registry.url());
		ShadowLog.stream = System.out;

		ActivityController<CEActivity> controller = Robolectric.buildActivity(CEActivity.class).create().start().resume();
		CEActivity activity = controller.get();
		CERenderer renderer = ((CEGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).mRenderer;
		GL10 gl = GLStandIn.create(
				Map.of(GL10.GL_VENDOR, "Stand-in", GL10.GL_RENDERER, "GL stand-in", GL10.GL_VERSION, "OpenGL ES-CM 1.1",
						GL10.GL_EXTENSIONS, "GL_OES_byte_coordinates GL_OES_fixed_point"),
				Map.of(GL10.GL_MAX_TEXTURE_SIZE, new int[] { 2048 }, GL10.GL_ALIASED_POINT_SIZE_RANGE, new int[] { 1, 64 }));
		Display display = activity.getWindowManager().getDefaultDisplay();

		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
		for (int frame = 0; frame < 3; frame++) {
			renderer.onDrawFrame(gl);
		}

		controller.pause().stop().destroy();
		registry.stop();
	}
}
