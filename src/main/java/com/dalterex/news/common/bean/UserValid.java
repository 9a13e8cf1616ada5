package com.dalterex.news.common.bean;

import java.io.Serializable;

public class UserValid implements Serializable {
    private int valid;

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
