/*
 * Stand-in for the CMS server, which cannot be reached from here. Serves
 * GET /NEWCMS/getOptions.php?identity=ID with the content of DATA_DIR/ID.xml, or 404.
 * Run: java stubs/cms-server/CmsServer.java PORT DATA_DIR
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CmsServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/NEWCMS/getOptions.php", exchange -> {
			Path options = null;
			String query = exchange.getRequestURI().getQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("identity=")) {
					options = Paths.get(args[1], pair.substring("identity=".length()) + ".xml");
				}
			}
			if (options == null || !Files.isRegularFile(options)) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(options);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("CMS stand-in on 127.0.0.1:" + args[0]);
	}
}
