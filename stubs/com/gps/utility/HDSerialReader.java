// Stand-in for the outside library com.gps.utility, a device reader: instead of the disk serial it
// gives a stable id of this machine (its machine-id, or its host name).
package com.gps.utility;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

public class HDSerialReader {
	public static String getSerial() throws IOException {
		File id = new File("/etc/machine-id");
		if (id.exists())
			return new String(Files.readAllBytes(id.toPath())).trim();
		return InetAddress.getLocalHost().getHostName();
	}
}
