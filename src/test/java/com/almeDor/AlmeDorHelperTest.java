/*
 * Runs AlmeDorHelper in its own JVM with its HTTP proxy pointed at a local server, then checks the
 * files and console output it leaves. The server keeps each request's query in a shared field and
 * echoes that query back inside an options element, so tests can check both what was asked and
 * what was saved.
 */
package com.almeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlmeDorHelperTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private HttpServer server;

	private String query;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and run reads the actual port back from the
		// server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/NEWCMS/getOptions.php", exchange -> {
			query = exchange.getRequestURI().getQuery();
			byte[] body = ("<options " + query + "/>").getBytes("UTF-8");
			// Only the identity nepoznat followed by further parameters gets a 404, which is how
			// the failure test forces an error; any other query gets 200.
			exchange.sendResponseHeaders(query.contains("identity=nepoznat&") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String run(String... args) throws Exception {
		// The proxy properties send the child's plain HTTP through the local server, and the
		// classpath is resolved against the test's working directory.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + server.getAddress().getPort(),
				"-cp", "target/classes", AlmeDorHelper.class.getName()));
		command.addAll(List.of(args));
		// Merging stderr lets assertions see errors too, and reading all output before waitFor
		// keeps a full pipe from stalling the child.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
		process.waitFor();
		return output;
	}

	@Test
	public void downloadsCmsDataIntoAssets() throws Exception {
		File flavor = temp.newFolder("flavor");
		String output = run("com.example.app", flavor.getPath());
		assertEquals("identity=com.example.app&cmsVersion=3.5.1", query);
		File cmsData = new File(flavor, "assets/cmsData.xml");
		assertEquals("<options " + query + "/>", new String(Files.readAllBytes(cmsData.toPath()), "UTF-8"));
		assertTrue(output, output.contains("CmsData: USPESNO"));
	}

	@Test
	public void failuresLeaveFilesAsTheyWere() throws Exception {
		File flavor = temp.newFolder("flavor");
		File cmsData = new File(flavor, "assets/cmsData.xml");
		cmsData.getParentFile().mkdir();
		Files.write(cmsData.toPath(), "<options/>".getBytes("UTF-8"));
		String output = run("nepoznat", flavor.getPath());
		assertTrue(output, output.contains("CmsData: NEUSPESNO"));
		assertEquals("<options/>", new String(Files.readAllBytes(cmsData.toPath()), "UTF-8"));

		// A flavor directory that does not exist, or an extra argument, gives no output and writes
		// nothing.
		File missing = new File(temp.getRoot(), "missing");
		assertEquals("", run("com.example.app", missing.getPath()));
		assertFalse(missing.exists());

		File other = temp.newFolder("other");
		assertEquals("", run("com.example.app", other.getPath(), "extra"));
		assertEquals(0, other.list().length);
	}
}
