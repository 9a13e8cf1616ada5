/*
 * Declares a cache store's operations: a write that takes only a buffer and length, a read at an
 * explicit offset, a count of available bytes, and marking the store complete and querying that
 * state. Every operation except isCompleted may throw ProxyCacheException.
 */
package app.videocache;

import com.danikula.videocache.ProxyCacheException;

public interface VideoSource {
    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    boolean isCompleted();

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void write(byte[] buffer, int length) throws ProxyCacheException;

    long available() throws ProxyCacheException;
}
