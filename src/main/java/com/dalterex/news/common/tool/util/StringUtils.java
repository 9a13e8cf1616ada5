/*
 * Null-safe emptiness checks on strings; whitespace-only strings count as non-empty.
 */
package com.dalterex.news.common.tool.util;

public class StringUtils {
	public static  boolean isEmptyString(String string){
		if(string == null || string.length() <= 0)
			return true;
		else
			return false;
	}
	
	public static  boolean isNotEmptyString(String string){
		if(string != null && string.length() > 0)
			return true;
		else
			return false;
	}
}
