/*
 * Checks that a priority set through CEActivity.setThreadPriority is what getThreadPriority then
 * reports on the same calling thread.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(DeviceTestRunner.class)
public class ThreadPriorityTest {

	@Test
	public void priorityThatIsSetIsReadBackOnTheSameThread() {
		CEActivity.setThreadPriority(Thread.MIN_PRIORITY + 2);
		assertEquals(Thread.MIN_PRIORITY + 2, CEActivity.getThreadPriority());
	}
}
