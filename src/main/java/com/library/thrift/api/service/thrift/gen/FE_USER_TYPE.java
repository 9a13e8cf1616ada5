package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum FE_USER_TYPE implements TEnum {
    QQ(0),
    SINAWEIBO(1);

    private final int value;

    private FE_USER_TYPE(int value) {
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
    public static FE_USER_TYPE findByValue(int value) {
        switch (value) {
            case 0:
                return QQ;
            case 1:
                return SINAWEIBO;
            default:
                return null;
        }
    }
}
