/*
 * Turns an exception into stack-trace text, its own trace followed by one trace for each cause
 * down the chain, and logs it through Logger.crash under the CROODS_CRASH tag. A null exception
 * returns false.
 */
package com.iflytek.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashReporter implements CrashHandler {

    @Override
    public boolean handleException(Throwable ex) {
        if (ex == null)
            return false;

        StringBuffer sb = new StringBuffer();
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        sb.append(writer.toString());

        Logger.crash("CROODS_CRASH", sb.toString());
        return true;

    }
}
