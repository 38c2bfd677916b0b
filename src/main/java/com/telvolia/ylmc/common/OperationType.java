/*
 * Operation kinds, each carrying the code passed to its constructor: 1, 3, 5 or 7.
 */
package com.telvolia.ylmc.common;

/**
 * 操作类型
 */
public enum OperationType {
    ADD(1), UPDATE(3), EXECUTE(5),HISTORY(7);

    private int code= 0;

    OperationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
