/*
 * make creates the folder and fills it through write, which creates any missing parent folders and
 * overwrites existing files; path returns the folder with a trailing separator so file names can
 * be appended.
 */
package com.alletro.manager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A run folder under target/ whose captured.java.ini points at a stand-in server on a test port.
 */
class RunFolder {

    static File make(String name, int port) throws IOException {
        // The folder is relative to the basedir system property, or to the working directory when
        // that property is unset.
        File dir = new File(System.getProperty("basedir", "."), "target/" + name);
        dir.mkdirs();
        write(dir, "captured.java.ini", "[Server]\nURL=https://localhost:" + port + "/capture/\ncodiceAzienda=test\nfil_ID=1\nopepassword=CHANGE_ME\n");
        write(dir, "appversion.ini", "version=1.0.0\n");
        return dir;
    }

    static void write(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
    }

    static String path(File dir) {
        return dir.getAbsolutePath() + File.separator;
    }
}
