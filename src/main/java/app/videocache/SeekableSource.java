/*
 * Declares a byte source that reports its total length, fills a buffer from its current position
 * and can move that position. Every operation may fail with ProxyCacheException.
 */
package app.videocache;

import com.danikula.videocache.ProxyCacheException;

public interface SeekableSource {
    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void seek(long position) throws ProxyCacheException;
}
