// Stands for the Thinkive framework's AddressConfigBean (SDK not served): one configured server
// address: its list of hosts, the one used first, and the socket it serves.
package com.android.thinkive.framework.config;

import java.util.ArrayList;

public class AddressConfigBean {
    private ArrayList<String> value = new ArrayList<>();
    private String priorityValue;
    private String socketType;

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    public String getPriorityValue() {
        return priorityValue;
    }

    public void setPriorityValue(String priorityValue) {
        this.priorityValue = priorityValue;
    }

    public String getSocketType() {
        return socketType;
    }
}
