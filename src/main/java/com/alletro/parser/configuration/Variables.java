package com.alletro.parser.configuration;

/**
 * Classe che contiene come attributi statici variabili da utilizzare nel sistema
 */
public class Variables {
    /**
     * Used as a raw prefix with no separator added, so it must end with one.
     */
    public static String path = "";

    public static void setpath(String _path) {
        path = _path;
    }
}
