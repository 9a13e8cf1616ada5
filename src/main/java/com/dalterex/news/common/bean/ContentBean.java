/*
 * Holds one contact entry with an avatar, ids, name, phone, and relation and source types, and
 * exposes its name through the CN interface. Every getter returns its field unchanged, with no
 * null handling.
 */
package com.dalterex.news.common.bean;

import com.dalterex.news.common.tool.CNPinYin.CN;

public class ContentBean implements CN {

    /**
     * Returns name itself, so whatever reads chinese() gets null until setName is called and sees
     * any later rename at once.
     */
    @Override
    public String chinese() {
        return name;
    }

    private String avatar_addr;
    private int contact_id;
    private String name;
    private String phone;
    /**
     * Stored and returned as an int with no range check.
     */
    private int relation_type;
    private int source_id;
    private int source_type;

    public String getAvatar_addr() {
        return avatar_addr;
    }

    public int getContact_id() {
        return contact_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setAvatar_addr(String avatar_addr) {
        this.avatar_addr = avatar_addr;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
}
