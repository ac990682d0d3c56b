package com.solridor.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a live GL context, which Robolectric lacks: a GL10 that answers glGetString and
 * glGetIntegerv, the only GL calls the code makes, from the values it is given. glGetIntegerv
 * writes by index and leaves the buffer's position alone, as a driver does. Any other call throws.
 */
public final class GLStandIn {

	private GLStandIn() {
	}

	public static GL10 create(final Map<Integer, String> strings, final Map<Integer, int[]> integers) {
		InvocationHandler handler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("glGetString")) {
					return strings.get(args[0]);
				}
				if (method.getName().equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
					IntBuffer params = (IntBuffer) args[1];
					int[] values = integers.get(args[0]);
					for (int i = 0; i < values.length; i++) {
						params.put(params.position() + i, values[i]);
					}
					return null;
				}
				throw new UnsupportedOperationException("GL stand-in: " + method.getName());
			}
		};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, handler);
	}
}
