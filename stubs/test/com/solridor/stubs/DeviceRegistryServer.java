package com.solridor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the device registry server, which can't be had here: the JDK's HTTP server on a
 * loopback port. It takes the form posts at /deviceregistry/service and
 * /deviceregistry/service/crashdump, prints each, keeps them for whoever started it, and answers
 * with the posted form echoed back. Runs on its own (java ... DeviceRegistryServer PORT) or
 * in-process (start).
 */
public class DeviceRegistryServer {
	public static final String SERVICE_PATH = "/deviceregistry/service";
	public static final String CRASHDUMP_PATH = SERVICE_PATH + "/crashdump";

	private final HttpServer _server;
	private final List<Map<String, String>> _devicePosts = new CopyOnWriteArrayList<Map<String, String>>();
	private final List<Map<String, String>> _crashPosts = new CopyOnWriteArrayList<Map<String, String>>();

	private DeviceRegistryServer(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext(SERVICE_PATH, exchange -> receive(exchange));
		_server.start();
	}

	/** Starts a server on the given loopback port; 0 picks a free one. */
	public static DeviceRegistryServer start(int port) throws IOException {
		return new DeviceRegistryServer(port);
	}

	/** The service URL that the app's setting devreg.url takes. */
	public String url() {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + SERVICE_PATH;
	}

	public List<Map<String, String>> devicePosts() {
		return _devicePosts;
	}

	public List<Map<String, String>> crashPosts() {
		return _crashPosts;
	}

	public void stop() {
		_server.stop(0);
	}

	private void receive(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		boolean crash = path.equals(CRASHDUMP_PATH);
		if (!"POST".equals(exchange.getRequestMethod()) || !(crash || path.equals(SERVICE_PATH))) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = exchange.getRequestBody().readAllBytes();
		String form = new String(body, StandardCharsets.UTF_8);
		System.out.println("registry: POST " + path + " " + form);
		(crash ? _crashPosts : _devicePosts).add(decode(form));
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> decode(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	public static void main(String[] args) throws IOException {
		DeviceRegistryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("registry: listening on " + server.url());
	}
}
