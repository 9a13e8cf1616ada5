package com.jalvirex.aqf.bean.parameter;

/**
 * Base of the parameter beans the quotation services are queried with.
 */
public class BasicServiceParameter {
}
