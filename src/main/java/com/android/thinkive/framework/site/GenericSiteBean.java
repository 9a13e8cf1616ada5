/*
 * Holds a parsed dynamic-site response: error code and text, a list of data-source names, and a
 * list of site entries, each giving an address key, a pipe-separated address value and a protocol.
 * Fields stay null until set, and setters keep the given list itself.
 */
package com.android.thinkive.framework.site;

import java.util.ArrayList;

public class GenericSiteBean {

    /**
     * Null when the response had no "dsName" array.
     */
    private ArrayList<String> dsName;
    private String error_no;
    private String error_info;
    /**
     * Null unless the response carried both "dsName" and "results" arrays;
     * GenericDynamicSiteHelper.relpaceSite checks it for null.
     */
    private ArrayList<DynamicSite> results;

    public ArrayList<String> getDsName() {
        return dsName;
    }

    public String getError_info() {
        return error_info;
    }

    public String getError_no() {
        return error_no;
    }

    public ArrayList<DynamicSite> getResults() {
        return results;
    }

    public void setDsName(ArrayList<String> dsName) {
        this.dsName = dsName;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public void setResults(ArrayList<DynamicSite> results) {
        this.results = results;
    }

    /**
     * address_key selects the configuration entry to overwrite, and address_value is split on "|"
     * into its address list; communication_protocol is stored but not read by the helpers shown.
     */
    static class DynamicSite {
        private String address_key;
        private String address_value;
        private String communication_protocol;

        public String getAddress_key() {
            return address_key;
        }

        public String getAddress_value() {
            return address_value;
        }

        public String getCommunication_protocol() {
            return communication_protocol;
        }

        public void setAddress_key(String address_key) {
            this.address_key = address_key;
        }

        public void setAddress_value(String address_value) {
            this.address_value = address_value;
        }

        public void setCommunication_protocol(String communication_protocol) {
            this.communication_protocol = communication_protocol;
        }
    }

}
