/*
 * Checks that load_texture returns the fixed array {-1, 0, 0, 0} for a texture file name and two
 * integer arguments.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertArrayEquals;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(DeviceTestRunner.class)
public class TextureTest {

	@Test
	public void texturesAreLeftToTheEngine() {
		assertArrayEquals(new int[] { -1, 0, 0, 0 }, TextureHandler.load_texture("ship.png", 1, 0));
	}
}
