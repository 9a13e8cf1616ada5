package com.library.thrift.api.service.thrift.gen;

import org.apache.thrift.TEnum;

public enum FE_SUBSCRIBE_TYPE implements TEnum {
    ALL(0),
    SOURCE(1),
    STORK(2);

    private final int value;

    private FE_SUBSCRIBE_TYPE(int value) {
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
    public static FE_SUBSCRIBE_TYPE findByValue(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return SOURCE;
            case 2:
                return STORK;
            default:
                return null;
        }
    }
}
