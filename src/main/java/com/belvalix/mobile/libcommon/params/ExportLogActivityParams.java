/*
 * Holds the log export settings: an on/off flag, the server, its port, a position string and a log
 * level.
 */
package com.belvalix.mobile.libcommon.params;

public final class ExportLogActivityParams {
    public boolean logEnable;
    public String  logServer;
    public String  logPosition;
    public int     logPort;
    public int     logLevel;
}
