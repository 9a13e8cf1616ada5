package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum AD_TYPE implements TEnum {
    TOUTIAO(0),
    XUNFEI(1);

    private final int value;

    private AD_TYPE(int value) {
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
    public static AD_TYPE findByValue(int value) {
        switch (value) {
            case 0:
                return TOUTIAO;
            case 1:
                return XUNFEI;
            default:
                return null;
        }
    }
}
