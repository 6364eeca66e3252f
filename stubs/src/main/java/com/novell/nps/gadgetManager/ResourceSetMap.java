// Stand-in for the portal's resource-set map (com.novell.nps.gadgetManager.ResourceSetMap); only passed.
package com.novell.nps.gadgetManager;

public class ResourceSetMap
{
}
