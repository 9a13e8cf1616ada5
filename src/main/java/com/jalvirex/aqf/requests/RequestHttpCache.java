package com.jalvirex.aqf.requests;

/**
 * A request whose answers may come from the kept copy (see RequestCache).
 */
public abstract class RequestHttpCache extends RequestCache {
}
