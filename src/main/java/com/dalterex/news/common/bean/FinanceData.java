/*
 * Groups one finance calendar response: the main list of FinanceCalendar items, a separate
 * unAnnouncedList, a category string and a Count of economic items, events and holidays. Both
 * lists are returned as stored, so either can be null, and nothing here keeps the Count totals in
 * step with the list contents.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class FinanceData {
    private List<FinanceCalendar> list;

    public String getCategory() {
        return category;
    }
    //统计事件,假日,经济的个数
    private  Count count;

    public Count getCount() {
        return count;
    }

    public void setCount(final Count count) {
        this.count = count;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public List<FinanceCalendar> getList() {
        return list;
    }

    public void setList(final List<FinanceCalendar> list) {
        this.list = list;
    }

    /**
     * Kept apart from the main list; the two lists are set and read independently.
     */
    public List<FinanceCalendar> getUnAnnouncedList() {
        return unAnnouncedList;
    }

    public void setUnAnnouncedList(final List<FinanceCalendar> unAnnouncedList) {
        this.unAnnouncedList = unAnnouncedList;
    }

    private List<FinanceCalendar> unAnnouncedList;
    private String category;

    /**
     * Count is a non-static inner class, so every Count instance belongs to an enclosing
     * FinanceData and cannot be created without one.
     */
    public class Count {
        private int economics;
        private int event;
        private int holiday;

        public int getEconomics() {
            return economics;
        }

        public int getEvent() {
            return event;
        }

        public int getHoliday() {
            return holiday;
        }

        public void setEconomics(int economics) {
            this.economics = economics;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public void setHoliday(int holiday) {
            this.holiday = holiday;
        }
    }
}
