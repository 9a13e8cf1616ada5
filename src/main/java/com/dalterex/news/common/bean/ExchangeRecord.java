/*
 * Carries one goods exchange order as a plain serializable record: goods details, order and
 * shipping tracking, coin amounts, the receiver's contact data and per-user exchange limits. Every
 * String getter turns a null field into an empty string, so callers can read text without null
 * checks. Numeric and boolean getters return the raw field, which is 0 or false when never set. No
 * method checks or derives anything; each value set through a setter comes back unchanged apart
 * from that null-to-empty rule.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

//兑换记录实体类
public class ExchangeRecord implements Serializable{
    //商品id
    private int goods_id;
    //0 待发货 2已发货
    private int order_state;
    //商品名称
    private String goods_name;
    //订单号
    private String order_num;
    //兑换彩币数量
    private int caibi_num;
    //物流公司名称
    private String tracking_company;
    //物流订单号
    private String tracking_number;
    //创建时间
    private long create_time;
    //兑换文珠
    private int exchange_num;
    //用户兑换前的文珠数量
    private int user_caibi_num;
    //用户收货名字
    private String receive_name;
    //用户收货电话
    private String receive_phone;
    //用户收货地址
    private String receive_address;
    //商品缩略图
    private String img_thumb;
    //商品图片
    private String img_url;
    //该商品所有的彩币数量
    private int all_caibi_num;
    // 0 实物虚拟 否 1 实物虚拟 是
    private int is_virtual;
    //	可上架时间
    private long forSale_time;

    public int getGoods_id() {
        return goods_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    /**
     * Null becomes "" here, so a label bound to the name shows blank text instead of failing; an
     * empty string stored by a caller also comes back as "", so the two cases cannot be told apart
     * through this getter.
     */
    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    /**
     * Callers that need to know whether an order number exists should test for an empty result,
     * since this getter never returns null.
     */
    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public int getCaibi_num() {
        return caibi_num;
    }

    /**
     * An unset tracking company reads as "", so display code can show it directly whatever the
     * order state is.
     */
    public String getTracking_company() {
        return tracking_company == null ? "" : tracking_company;
    }

    /**
     * Same null-to-empty rule as the tracking company, so an unset number and a stored empty
     * string look the same to callers.
     */
    public String getTracking_number() {
        return tracking_number == null ? "" : tracking_number;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getExchange_num() {
        return exchange_num;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setCaibi_num(int caibi_num) {
        this.caibi_num = caibi_num;
    }

    public void setTracking_company(String tracking_company) {
        this.tracking_company = tracking_company;
    }

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExchange_num(int exchange_num) {
        this.exchange_num = exchange_num;
    }

    /**
     * The error text follows the same rule, so an empty result means either no message was stored
     * or an empty one was.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;//错误信息


    /**
     * Returns the stored pre-exchange balance as is; nothing here subtracts caibi_num or
     * exchange_num from it, so any remaining balance must be worked out by the caller.
     */
    public int getUser_caibi_num() {
        return user_caibi_num;
    }

    public void setUser_caibi_num(int user_caibi_num) {
        this.user_caibi_num = user_caibi_num;
    }

    /**
     * The three receiver getters each map null to "", so an address form can be filled from them
     * without null checks.
     */
    public String getReceive_name() {
        return receive_name == null ? "" : receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_phone() {
        return receive_phone == null ? "" : receive_phone;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public String getReceive_address() {
        return receive_address == null ? "" : receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getImg_thumb() {
        return img_thumb == null ? "" : img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Plain int, so 0 stands both for a real zero total and for a value that was never set.
     */
    public int getAll_caibi_num() {
        return all_caibi_num;
    }

    public void setAll_caibi_num(int all_caibi_num) {
        this.all_caibi_num = all_caibi_num;
    }

    //用户留言的信息
    private String leaveMessage;

    /**
     * A user who left no message yields "" rather than null.
     */
    public String getLeaveMessage() {
        return leaveMessage == null ? "" : leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    /**
     * Returns 0 both for a limit of zero and for a limit never set, since the field is a primitive
     * int.
     */
    public int getExchange_limit() {
        return exchange_limit;
    }

    public void setExchange_limit(int exchange_limit) {
        this.exchange_limit = exchange_limit;
    }

    public int getAlready_exchange_count() {
        return already_exchange_count;
    }

    public void setAlready_exchange_count(int already_exchange_count) {
        this.already_exchange_count = already_exchange_count;
    }

    //限额 剩余兑换次数
    private int exchange_limit;

    /**
     * The accessors isPaySuccess and setPaySuccess form the JavaBeans property paySuccess, while
     * the field itself is named isPaySuccess, so mapping by field name and mapping by accessor
     * name see different keys.
     */
    private boolean isPaySuccess;

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(final boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    //商品每人限额兑换
    private int already_exchange_count;

    //商品剩余每人可兑换数量
    private int repertory_num;

    /**
     * Returned unchanged; nothing in this class lowers it when an exchange is recorded.
     */
    public int getRepertory_num() {
        return repertory_num;
    }

    public void setRepertory_num(final int repertory_num) {
        this.repertory_num = repertory_num;
    }

    private int customExchangeNum;

    public int getCustomExchangeNum() {
        return customExchangeNum;
    }

    public void setCustomExchangeNum(final int customExchangeNum) {
        this.customExchangeNum = customExchangeNum;
    }

    /**
     * Returns the 0/1 flag described on the field as an int, so callers compare it with 1 rather
     * than reading a boolean.
     */
    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    /**
     * Returned as stored; this class does not compare it with create_time or any clock.
     */
    public long getForSale_time() {
        return forSale_time;
    }

    public void setForSale_time(long forSale_time) {
        this.forSale_time = forSale_time;
    }
}
