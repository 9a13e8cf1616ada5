/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dalterex.news.common.bean;

public class RecommentSubChannel {
}
