package de.pellerio.mst.libs.ser.launcher.cache;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The process returned when a launch is ignored or fails: it has already ended and its streams
 * are empty.
 */
public final class InvalidProcess extends Process {
    public static final InvalidProcess Null = new InvalidProcess();

    private InvalidProcess() {
    }

    @Override
    public OutputStream getOutputStream() {
        return OutputStream.nullOutputStream();
    }

    @Override
    public InputStream getInputStream() {
        return InputStream.nullInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return InputStream.nullInputStream();
    }

    @Override
    public int waitFor() {
        return exitValue();
    }

    @Override
    public int exitValue() {
        return -1;
    }

    @Override
    public void destroy() {
    }
}
