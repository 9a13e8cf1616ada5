package com.dalterex.news;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name that JPush messages are guarded by for this application.
     */
    public static final String JPUSH_MESSAGE="com.dalterex.news.permission.JPUSH_MESSAGE";
  }
}
