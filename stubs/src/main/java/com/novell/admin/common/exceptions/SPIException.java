/*
 * Stand-in for the directory (namespace) API class com.novell.admin.common.exceptions.SPIException. Members the project calls only.
 * Unchecked, as the project catches it around calls that may or may not raise it.
 */
package com.novell.admin.common.exceptions;

public class SPIException extends RuntimeException {
    public SPIException(String message) {
        super(message);
    }
}
