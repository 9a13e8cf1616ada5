package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum FE_AD_APPID implements TEnum {
    android(0);

    private final int value;

    private FE_AD_APPID(int value) {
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
    public static FE_AD_APPID findByValue(int value) {
        switch (value) {
            case 0:
                return android;
            default:
                return null;
        }
    }
}
