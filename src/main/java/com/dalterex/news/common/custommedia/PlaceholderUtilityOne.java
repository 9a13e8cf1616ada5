package com.dalterex.news.common.custommedia;

/**
 * Empty final class that declares no fields, methods or constructors.
 */
public final class PlaceholderUtilityOne {
}
