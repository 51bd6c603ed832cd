/*
 * Stand-in for the more-apps and update server behind gioi.developer.mylib.Config's links, which
 * cannot be reached from here. It serves two JSON files on this machine's loopback address:
 *   /app/more_app.php                       the apps file as it is (its "data" and "DATA" lists)
 *   /app/check_update.php?packageName=P     P's record in the updates file, or 404
 * The app reaches it through the JVM's http.proxyHost and http.proxyPort settings, so the host
 * names in the code stay as they are.
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.json.JSONObject;

public class MoreAppsServer {

	/**
	 * Starts the server on the port (0 takes a free one) and gives it, so its port can be read.
	 */
	public static HttpServer start(int port, File appsFile, File updatesFile) throws Exception {
		final byte[] apps = Files.readAllBytes(appsFile.toPath());
		final JSONObject updates = new JSONObject(new String(Files.readAllBytes(updatesFile.toPath()), "UTF-8"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/app/more_app.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, apps);
			}
		});
		server.createContext("/app/check_update.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JSONObject record = updates.optJSONObject(packageName(exchange.getRequestURI().getRawQuery()));
				if (record == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				} else {
					reply(exchange, record.toString().getBytes("UTF-8"));
				}
			}
		});
		server.start();
		return server;
	}

	static String packageName(String query) throws IOException {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("packageName=")) {
					return URLDecoder.decode(pair.substring("packageName=".length()), "UTF-8");
				}
			}
		}
		return "";
	}

	static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Arguments: PORT APPS.json UPDATES.json
	 */
	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("More-apps stand-in server on " + server.getAddress());
	}
}
