/*
 * Crash handler that starts a logcat process writing to logCrashFile.txt in the given directory,
 * then hands the throwable to the handler that was the default when this object was built.
 */
package com.galvador.gd.Utils;

import java.io.File;
import java.io.IOException;

public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;
    private String localPath;

    public CustomizedExceptionHandler(String localPath) {
        this.localPath = localPath;
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String filename = "logCrashFile" + ".txt";
        File filePath = new File(localPath, filename);
        try {

            Runtime.getRuntime().exec(
                    "logcat -f " + filePath.getAbsolutePath());
            // Skipped if exec throws IOException; then only that IOException's stack trace is
            // printed.
            defaultUEH.uncaughtException(t, e);
        } catch (IOException n) {
            n.printStackTrace();
        }
    }
}
