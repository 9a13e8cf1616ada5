/*
 * Provides a per-installation identifier: a random UUID written once to a file in the app's
 * internal files directory, read back on later calls and cached in a static field. The
 * synchronized id() keeps concurrent first calls from creating the file twice.
 */
package com.dalterex.news.common.tool.util;

import android.text.TextUtils;

import com.dalterex.news.app.NewsApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 获取设备ID工具类
 */
public class DeviceIdUtil {

	private static String sID = "";
	private static final String INSTALLATION = "headline_device_id";

	public synchronized static String id() {
		
		// Any I/O error is swallowed and leaves sID empty, so that call returns "" and the next
		// call tries again.
		if (TextUtils.isEmpty(sID)) {
			File installation = new File(NewsApplication.getAppContext()
					.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					writeInstallationFile(installation);
				}
				sID = readInstallationFile(installation);
			} catch (Exception e) {
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
			throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

}
