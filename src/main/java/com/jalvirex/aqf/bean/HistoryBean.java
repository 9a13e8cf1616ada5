package com.jalvirex.aqf.bean;

/**
 * A stock the user picked from the code search, kept in the search history.
 */
public class HistoryBean extends CodeTableBean {
}
