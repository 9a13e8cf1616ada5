package com.jalvirex.aqf.requests;

/**
 * A request that always asks the server.
 */
public abstract class RequestHttpNoCache extends Request {
}
