package com.novell.nss.managelib;

/**
 * Returned by VolumeInterface.getDFSmanagementInterface.
 */
public interface DFSmanage {
}
