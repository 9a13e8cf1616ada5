/*
 * Holds two int switches, a Frequency object and a list of time strings; every getter returns its
 * field as stored, so push_frequency and push_time are null until set.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class PushData {

    private int live_switch;
    private Frequency push_frequency;
    private int push_switch;
    /**
     * The list reference is kept, not copied, so changes to the caller's list show through
     * getPush_time.
     */
    private List<String> push_time;

    public int getLive_switch() {
        return live_switch;
    }

    public Frequency getPush_frequency() {
        return push_frequency;
    }

    public int getPush_switch() {
        return push_switch;
    }

    public List<String> getPush_time() {
        return push_time;
    }

    public void setLive_switch(int live_switch) {
        this.live_switch = live_switch;
    }

    public void setPush_frequency(Frequency push_frequency) {
        this.push_frequency = push_frequency;
    }

    public void setPush_switch(int push_switch) {
        this.push_switch = push_switch;
    }

    public void setPush_time(List<String> push_time) {
        this.push_time = push_time;
    }

}
