package com.jalvirex.aqf.constants;

/**
 * Marks the quote-panel services, which ask the server for fields by their numeric ids.
 */
public interface FieldType {
}
