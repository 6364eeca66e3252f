/*
 * Stand-in for the directory (namespace) API class com.novell.admin.common.exceptions.SimpleSPIException:
 * a directory error with an error id. Members the project calls only.
 */
package com.novell.admin.common.exceptions;

public class SimpleSPIException extends SPIException {
    private final int errorId;

    public SimpleSPIException(int errorId, String message) {
        super(message);
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
