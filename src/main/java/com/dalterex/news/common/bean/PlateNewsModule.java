/*
 * Groups a list of PlateNews under a plate and a sub-plate string; the list reference is stored
 * and returned as given, and all three fields read as null until set.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class PlateNewsModule {
    private List<PlateNews> list;
    private String plate;
    private String subPlate;

    public List<PlateNews> getList() {
        return list;
    }

    public String getPlate() {
        return plate;
    }

    public String getSubPlate() {
        return subPlate;
    }

    public void setList(List<PlateNews> list) {
        this.list = list;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setSubPlate(String subPlate) {
        this.subPlate = subPlate;
    }
}
