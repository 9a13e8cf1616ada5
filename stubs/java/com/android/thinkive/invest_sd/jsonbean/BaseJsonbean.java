// Stands for the Thinkive invest SDK's BaseJsonbean (not in the tree): the error number (0 is
// success) and error text every answer of the broker's servers carries.
package com.android.thinkive.invest_sd.jsonbean;

public class BaseJsonbean {
    private int error_no;
    private String error_info;

    public int getError_no() {
        return error_no;
    }

    public void setError_no(int error_no) {
        this.error_no = error_no;
    }

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }
}
