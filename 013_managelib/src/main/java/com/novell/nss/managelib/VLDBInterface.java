package com.novell.nss.managelib;

/**
 * Returned by SessionInterface.getVLDB.
 */
public interface VLDBInterface {
}
