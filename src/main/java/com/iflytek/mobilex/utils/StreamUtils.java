package com.iflytek.mobilex.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Skips bytes from an input byte stream by reading them,
     * stopping at the end of the stream or on a read error.
     *
     * @param in        the <code>InputStream</code> to skip bytes from
     * @param toSkip    the number of bytes to skip
     * @return the number of bytes actually skipped
     */
    public static long skipBytesFromStream(InputStream in, long toSkip) {
        byte[] temp = new byte[2048];

        long remain = toSkip;
        // Skips by reading in chunks. For example, toSkip 5000 reads up to 2048, then 2048, then
        // 904 bytes. A toSkip of 0 or less reads nothing and returns 0.
        while (remain > 0) {
            int n = 0;
            try {
                // Capping at 2048 keeps the int cast from overflowing even for very large toSkip.
                n = in.read(temp, 0, (int) Math.min(2048, remain));
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                break;
            }
            if (n < 0) { // EOF
                break;
            }
            remain -= n;
        }
        // This is less than toSkip when EOF or an IOException stopped the loop early.
        return toSkip - remain;
    }

    /**
     * 关闭流
     */
    public static void close(Closeable closeable){
        // A null closeable is ignored, and an IOException from close is swallowed.
        if(closeable!=null){
            try {
                closeable.close();
            } catch (IOException ignore) {}
        }
    }



}
