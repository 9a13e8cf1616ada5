/*
 * Holds a string and an int status that are stored and returned unchanged; status reads 0 until
 * set.
 */
package com.dalterex.news.common.bean;

public class VCode {


    private String code_img;
    private int status;

    public String getCode_img() {
        return code_img;
    }

    public int getStatus() {
        return status;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
