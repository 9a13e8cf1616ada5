package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Cell_news implements Serializable {
}
