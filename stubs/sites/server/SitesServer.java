// Stand-in for the web sites that the app reads (stubs/sites): serves the files of a folder by host
// name and path, FOLDER/HOST/PATH (index.html for a path ending in /), over https on 443 and
// http on 80 of this machine.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SitesServer {
	private static volatile Path root;
	private static HttpServer http;
	private static HttpsServer https;

	/**
	 * Serves the folder from now on, starting the servers the first time. The certificate is the
	 * one in the key store named by -Dsites.keyStore, whose password is the trust store's.
	 */
	public static synchronized void serve(Path folder) throws Exception {
		root = folder;
		if (http != null)
			return;
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("sites.keyStore")))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		// The JDK's TLS classes set themselves up now, before Robolectric puts Conscrypt first
		// among the providers: Conscrypt can't describe some of the JDK's curves.
		ssl.createSSLEngine();
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", SitesServer::handle);
			server.start();
		}
		Runtime.getRuntime().addShutdownHook(new Thread(SitesServer::stop));
	}

	public static synchronized void stop() {
		https.stop(0);
		http.stop(0);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		Path file = root.resolve(host + (path.endsWith("/") ? path + "index.html" : path));
		if (Files.isRegularFile(file)) {
			byte[] body = Files.readAllBytes(file);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}
}
