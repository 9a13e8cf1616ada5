/*
 * Carries a flat record of display, price, stock, order and delivery fields, read and written
 * through one getter and setter per field with no logic beyond null handling. Several String
 * getters swap null for a value so callers can use the result directly: most give an empty string,
 * and the button text falls back to a fixed label. The other String getters and the JumpUrlAndroid
 * getter return the stored value as is, null included. Nothing checks or links the fields to one
 * another, so prices, counts and states are whatever the setters last stored.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes older serialized copies fail to load. Serializing an instance with a
 * non-null jump_url_android also needs that type to be serializable.
 */
public class WelfareDetail implements Serializable {

    /**
     * A null value is read back by getBtn_text as the fixed label, so setting null restores the
     * default text instead of clearing it.
     */
    private String btn_text;
    private String image_url;
    /**
     * Numeric fields are 0 until set, and no getter tells an unset value from a real 0.
     */
    private int integration_price;
    private String jump_page;
    private String jump_type;
    private int order_state;
    private int product_id;
    private String title;
    private int total_integration_price;
    private int customExchangeNum;
    private int original_price;
    private int show_price;
    private int postage;
    private int inventory;
    private String msg;
    private int user_integration;
    /**
     * Kept as an int rather than a boolean, as is is_virtual; any number set is returned
     * unchanged, so callers decide which values count as true.
     */
    private int is_expired;

    private String receive_name;
    private String receive_phone;
    private String receive_address;
    private String tracking_company;
    private String tracking_number;
    private String order_num;
    /**
     * The only long field; it is returned as stored, with no unit conversion here.
     */
    private long create_time;
    private String type;
    private int exchange_num;
    private JumpUrlAndroid jump_url_android;
    private String leaveMessage;
    private int is_virtual;

    public String getBtn_text() {
        // Only null triggers the fallback: setBtn_text(null) yields the label, while
        // setBtn_text("") yields an empty string.
        return btn_text == null ? "查看详情" : btn_text;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getCustomExchangeNum() {
        return customExchangeNum;
    }

    public int getExchange_num() {
        return exchange_num;
    }

    public String getImage_url() {
        // Returns "" for null, as do the receive, tracking and type getters, so their results can
        // be passed on without a null check.
        return image_url == null ? "" : image_url;
    }

    public int getIntegration_price() {
        return integration_price;
    }

    public int getInventory() {
        return inventory;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public String getJump_page() {
        // Unlike the defaulted getters, this returns null when unset, as do the title, msg,
        // order_num, leaveMessage and jump getters.
        return jump_page;
    }

    public String getJump_type() {
        return jump_type;
    }

    public JumpUrlAndroid getJump_url_android() {
        return jump_url_android;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_num() {
        return order_num;
    }

    public int getOrder_state() {
        return order_state;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public int getPostage() {
        return postage;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getReceive_address() {
        return receive_address == null ? "" : receive_address;
    }

    public String getReceive_name() {
        return receive_name == null ? "" : receive_name;
    }

    public String getReceive_phone() {
        return receive_phone == null ? "" : receive_phone;
    }

    public int getShow_price() {
        return show_price;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_integration_price() {
        return total_integration_price;
    }

    public String getTracking_company() {
        return tracking_company == null ? "" : tracking_company;
    }

    public String getTracking_number() {
        return tracking_number == null ? "" : tracking_number;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getUser_integration() {
        return user_integration;
    }

    /**
     * Declared apart from the other fields yet serialized with them; false until setPaySuccess
     * changes it.
     */
    private boolean isPaySuccess;

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setCustomExchangeNum(int customExchangeNum) {
        this.customExchangeNum = customExchangeNum;
    }

    public void setExchange_num(int exchange_num) {
        this.exchange_num = exchange_num;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIntegration_price(int integration_price) {
        this.integration_price = integration_price;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url_android(JumpUrlAndroid jump_url_android) {
        this.jump_url_android = jump_url_android;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public void setShow_price(int show_price) {
        this.show_price = show_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_integration_price(int total_integration_price) {
        this.total_integration_price = total_integration_price;
    }

    public void setTracking_company(String tracking_company) {
        this.tracking_company = tracking_company;
    }

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_integration(int user_integration) {
        this.user_integration = user_integration;
    }
}
