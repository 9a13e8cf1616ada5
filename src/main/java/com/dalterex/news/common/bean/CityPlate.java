/*
 * Groups a plate name with a list of sub-plate names.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class CityPlate {
    private String plate;
    private List<String> subPlate;

    public CityPlate() {
    }

    public String getPlate() {
        return plate;
    }

    public List<String> getSubPlate() {
        return subPlate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setSubPlate(List<String> subPlate) {
        this.subPlate = subPlate;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through
     * getSubPlate.
     */
    public CityPlate(String plate, List<String> subPlate) {
        this.plate = plate;
        this.subPlate = subPlate;
    }

}
