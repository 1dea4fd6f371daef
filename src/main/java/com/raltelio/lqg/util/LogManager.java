/*
 * Holds one process-wide Logger, a LoggerDefault until setLogger replaces it.
 */
package com.raltelio.lqg.util;

public final class LogManager {
    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static Logger getLogger() {
        return logger;
    }

}
