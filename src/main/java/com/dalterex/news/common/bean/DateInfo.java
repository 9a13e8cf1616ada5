package com.dalterex.news.common.bean;

import java.io.Serializable;

public class DateInfo implements Serializable {
}
