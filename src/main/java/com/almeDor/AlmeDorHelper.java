/*
 * Command-line step that downloads a CMS options file into a product flavor's assets folder. main
 * takes an app id and a flavor directory path. It appends the app id and a fixed cmsVersion
 * parameter to the server URL and stores both values in static fields. prepareCmsDataFiles then
 * checks the URL's shape and, only if the flavor directory exists, sets cmsDataPath, which
 * downLoadCmsData needs. downLoadCmsData streams the HTTP response into assets/cmsData.xml.
 */
package com.almeDor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class AlmeDorHelper {

	static final String TAG = "CmsData: ";

	private final static int size = 1024;

	private static String serverSkript = "http://cms-server.example/NEWCMS/getOptions.php?identity=";

	private static String currentProductFlavorPath;

	static String applicationIdForCurrentProductFlavor;

	/**
	 * Metoda za preuzimanje CmsData fajlova
	 */
	private static boolean downLoadCmsData() {
		// Becomes true only when the copy loop reaches end of stream without an exception.
		boolean download = false;
		System.out.println(TAG + "Preuzimam cmsData za " + applicationIdForCurrentProductFlavor);
		InputStream is = null;
		OutputStream os = null;
		File cmsData = null;
		int len = 0;
		byte[] buf = new byte[size];
		File assetsDir = new File(cmsDataPath);
		if (!assetsDir.exists()) {
			// mkdir creates only the final "assets" level, which is enough because its parent was
			// checked to exist.
			assetsDir.mkdir();
		}
		cmsData = new File(cmsDataPath, "cmsData.xml");
		try {
			URL urlData = new URL(serverSkript);
			is = ( urlData.openConnection()).getInputStream();
			os = new BufferedOutputStream(new FileOutputStream(cmsData));
			// read returns -1 at end of stream, and only len bytes are written because a read can
			// fill part of the buffer.
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
			download = true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println();
			System.out.println();
			System.err.println(TAG + "Greska kod preuzimanja za " + applicationIdForCurrentProductFlavor);
			System.out.println();
			System.out.println();

		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e1) {
				if (e1 != null) {
					if (e1.getMessage() != null) {
						System.err.println(TAG + "Download error za" + applicationIdForCurrentProductFlavor + " " + e1.getMessage());
					}
				}
			}
		}

		if (download) {
			System.out.println(TAG + "USPESNO preuzet cmsData za " + applicationIdForCurrentProductFlavor);
		} else {
			System.err.println(TAG + "NEUSPESNO preuzet cmsData za " + applicationIdForCurrentProductFlavor);
		}

		return download;
	}

	private static String cmsDataPath;

	/**
	 * Metoda za proveru URL-a i preuzimanje cmsData fajla u assets folder
	 */
	private static void prepareCmsDataFiles() {
		int last = serverSkript.lastIndexOf('/');
		// Needs a '.' at index 1 or later and a '/' that is not the last character; the URL built
		// by main ends in "3.5.1", so it passes.
		if (!(serverSkript.lastIndexOf('.') >= 1 && last >= 0 && last < serverSkript.length() - 1)) {
			System.err.println("URL za cmsData nije validan !!!");
			return;
		}
		File dir = new File(currentProductFlavorPath);
		if (dir.exists()) {
			cmsDataPath = currentProductFlavorPath + "/assets";
			downLoadCmsData();
		}

	}

	/**
	 * Takes 2 arguments: first argument represents app id, while second
	 * represents path to current productFlavor
	 */
	public static void main(String[] args) {
		// Any other argument count exits silently without downloading.
		if (args == null || args.length != 2) {
			return;
		}
		applicationIdForCurrentProductFlavor = args[0];
		// With id "abc" the query becomes "identity=abc&cmsVersion=3.5.1"; because += changes a
		// static field, this expects one call per run.
		serverSkript += applicationIdForCurrentProductFlavor + "&cmsVersion=3.5.1";
		currentProductFlavorPath = args[1];
		prepareCmsDataFiles();
	}
}
