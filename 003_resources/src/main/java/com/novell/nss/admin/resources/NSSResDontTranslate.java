/*
 * Supplies a fixed table of eight string keys and their text values, which ListResourceBundle
 * serves through its standard key lookup.
 */
package com.novell.nss.admin.resources;

import java.util.ListResourceBundle;

public class NSSResDontTranslate extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Six values end with a trailing space and the two status values do not, so callers get each
     * string exactly as written.
     */
    private static final Object[][] contents =
    {
        { "DisableThreadSchedule", "Disable_Thread_Scheduled " },
        { "AlertThreadSchedule", "Alert_Thread_Scheduled " },
        { "PurgeThreadSchedule", "Purge_All_Thread_Scheduled " },
        { "LeavingActiveStateCleanup", "Leaving_Active_State_Cleanup " },
        { "UserSpaceRestrictScheduled", "User_Space_Restriction_Scheduled " },
        { "InternalVolume", "Internal_Volume " },
        { "LogicalVolume", "Logical_Volume " },
        { "UseVirtualFiles", "Use_Virtual_Files " },
        { "NormalStatus", "Normal_Status"},
        { "UnknownStatus", "Unknown_Status"},
    };
    
}
