// Stands for the Thinkive invest SDK's FristPageCicrleItemBean (not in the tree): one entry of the
// first page's app grid: its name, icon, group, and whether it is among the user's own (1).
package com.android.thinkive.invest_sd.beans;

public class FristPageCicrleItemBean {
    private String image_name;
    private int image_res;
    private String group_name;
    private int is_default;

    public String getImage_name() {
        return image_name;
    }

    public int getImage_res() {
        return image_res;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
