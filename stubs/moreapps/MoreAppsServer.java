/*
 * Stand-in for the more-apps and update server behind gioi.developer.mylib.Config's links, which
 * cannot be reached from here. It serves two JSON files and the icons of the `icon/` folder beside
 * the apps file on this machine's loopback address:
 *   /app/more_app.php                       the apps file as it is (its "data" list)
 *   /app/check_update.php?packageName=P     P's record in the updates file, or 404
 *   /icon/NAME                              the file icon/NAME, or 404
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
				reply(exchange, "application/json", apps);
			}
		});
		server.createContext("/app/check_update.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JSONObject record = updates.optJSONObject(packageName(exchange.getRequestURI().getRawQuery()));
				reply(exchange, "application/json", record == null ? null : record.toString().getBytes("UTF-8"));
			}
		});
		final File icons = new File(appsFile.getAbsoluteFile().getParentFile(), "icon");
		server.createContext("/icon/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File icon = new File(icons, new File(exchange.getRequestURI().getPath()).getName());
				reply(exchange, "image/png", icon.isFile() ? Files.readAllBytes(icon.toPath()) : null);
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

	/** Sends the body, or 404 when there is none. */
	static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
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
