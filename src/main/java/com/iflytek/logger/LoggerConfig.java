/*
 * Chained builder of logger settings; each setter returns this, and apply pushes the chosen
 * settings to the native logger.
 */
package com.iflytek.logger;

import java.io.File;

public class LoggerConfig {
    private int logLevel = -1;
    private int writeType = -1;
    private String destPath = null;
    boolean consoleOutput = false;
    boolean asyncWrite = false;
    private boolean initOnApply = false;

    public LoggerConfig setWriteType(int writeType) {
        this.writeType = writeType;
        return this;
    }

    public LoggerConfig setDestPath(String destPath) {
        this.destPath = destPath;
        return this;
    }

    public LoggerConfig setInitOnApply(boolean initOnApply){
        this.initOnApply = initOnApply;
        return this;
    }

    public LoggerConfig setConsoleOutput(boolean consoleOutput){
        this.consoleOutput = consoleOutput;
        return this;
    }

    public LoggerConfig setAsyncWrite(boolean asyncWrite){
        this.asyncWrite = asyncWrite;
        return this;
    }

    /**
     * LogInitializer.init runs first when initOnApply is set. Any setting left at its sentinel (-1
     * or null) is skipped, and each applied one first calls Logger.ensureInitialized.
     */
    final void apply() {
        // PRE 初始化Logger
        if (initOnApply){
            LogInitializer.init();
        }

        if (-1 != writeType) {
            Logger.ensureInitialized();
            UnicLogger.setLogWriteType(writeType);
        }
        if (-1 != logLevel) {
            Logger.ensureInitialized();
            UnicLogger.setLogLevel(logLevel);
        }
        if (null != destPath) {
            Logger.ensureInitialized();
            // A destPath such as logs/app.log gets its logs folder created if missing; a bare file
            // name has no parent and skips this.
            File logFile = new File(destPath);
            File logDir = logFile.getParentFile();
            if (logDir != null && !logDir.exists()) {
                logDir.mkdirs();
            }
            UnicLogger.setLogDestPath(destPath);
        }
    }
}
