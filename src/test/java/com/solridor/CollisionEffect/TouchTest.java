/*
 * Feeds multi-touch events to a resumed activity and checks TouchHandler's queue. Each event adds
 * one four-float record per pointer, the count stops at 256, and drawing a frame empties the
 * queue.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.solridor.stubs.DeviceTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(DeviceTestRunner.class)
public class TouchTest {

	@Test
	public void touchesAreQueuedPerPointerUntilTheNextFrame() {
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().start().resume().get();
		// Pointer index 1 is shifted into the action's index bits, so the pointer down and up
		// below refer to the second pointer.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
		activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1));
		activity.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 2));
		activity.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 2));
		activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));

		// pointer id, code, x, y
		float[] queued = {
				5, 0, 10, 20,
				5, 1, 10, 20,
				5, 1, 10, 20, 6, 0, 20, 40,
				5, 1, 10, 20, 6, 2, 20, 40,
				5, 10, 10, 20 };
		// Pointers that don't change are queued with code 1. The pointer-down adds 5 with code 1
		// and 6 with code 0, the pointer-up adds 5 with 1 and 6 with 2, and the final up gets code
		// 10, making 7 records.
		assertEquals(7, TouchHandler.noTouchEvents);
		assertArrayEquals(queued, Arrays.copyOf(TouchHandler.touchEvents, queued.length), 0f);

		for (int i = 0; i < 30; i++) {
			activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10));
		}
		// The 7 records plus 30 moves of 10 pointers each would make 307, but the count stops at
		// 256.
		assertEquals(256, TouchHandler.noTouchEvents);

		CEGLSurfaceView view = (CEGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The frame is drawn with a null GL object, because only the draining of the queue is
		// checked here.
		view.mRenderer.onDrawFrame(null);
		assertEquals(0, TouchHandler.noTouchEvents);
	}

	/** Pointer i has id 5 + i and stands at (10, 20) times i + 1. */
	private static MotionEvent touch(int action, int pointers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = 5 + i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 * (i + 1);
			coords[i].y = 20 * (i + 1);
		}
		return MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}
}
