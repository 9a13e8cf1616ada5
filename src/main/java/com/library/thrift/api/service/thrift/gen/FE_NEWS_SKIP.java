package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum FE_NEWS_SKIP implements TEnum {
    // 与列表 JSON 的 skip 一致: 0 新闻, 1 专题, 2 广告
    NORMAL(0),
    TOPIC(1),
    AD(2);

    private final int value;

    private FE_NEWS_SKIP(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static FE_NEWS_SKIP findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return TOPIC;
            case 2:
                return AD;
            default:
                return null;
        }
    }
}
