package com.library.widget.loadmorerecyclerview;

/**
 * 分页加载的辅助对象 (调用方只创建它).
 */
public class LoadMoreHelper {
}
