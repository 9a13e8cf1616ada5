package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum FE_FETCH_TYPE implements TEnum {
    NEW(0),
    OLD(1);

    private final int value;

    private FE_FETCH_TYPE(int value) {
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
    public static FE_FETCH_TYPE findByValue(int value) {
        switch (value) {
            case 0:
                return NEW;
            case 1:
                return OLD;
            default:
                return null;
        }
    }
}
