/*
 * Tells the console snap-in framework which classes of this package to load and where they apply.
 * getRegistration builds one array in which each entry pairs a scope with a class name and, for
 * menus and toolbars, a label. A scope is a snap-in kind, sometimes narrowed to an NDS object
 * type. The class keeps no state beyond string constants, so each call builds a new array.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * <p>Title: nssRegistrator</p>
 * <p>Description: NSS registrator class.</p>
 */
public class nssRegistrator
        implements Registration {

    /**
     * Prefix joined to a simple class name to form a fully qualified name, e.g. NSS +
     * "NSSPoolIcon" gives "com.novell.nss.admin.NSSPoolIcon". These names are plain strings, so
     * the compiler does not check them if a class is renamed or moved.
     */
    private static final String NSS = "com.novell.nss.admin.";
    /**
     * Labels passed as the third RegistrationItem argument. The same menu or toolbar class is
     * registered once per label, and each label gets its own RegistrationItem.
     */
    private static final String diskManagement = "Disk Management";
    private static final String deviceMedia = "Device Media";
    private static final String raidMedia = "RAID Media";
    private static final String freeSpaceMedia = "Free Space Media";
    private static final String partitionMedia = "Partition Media";
    private static final String poolMedia = "Pool Media";
    private static final String nssVolumeMedia = "NSS Volume Media";
    private static final String oldVolumeMedia = "Traditional Volume Media";


    /**
     * Takes no arguments and sets no fields; all the work is done in getRegistration.
     */
    public nssRegistrator() {
        super();
    }

    /**
     * Builds the scopes first, then returns one array literal that lists every registration.
     */
    public RegistrationItem[] getRegistration() {
        // The three global scopes take only a snap-in kind, with no namespace or object type,
        // unlike the NamespaceTypeScope values below. The popup menu is registered with the
        // diskManagement label alone.
        GlobalScope popupMenuScope = new GlobalScope(Shell.SNAPIN_POPUP_MENU);

        GlobalScope menuScope = new GlobalScope(Shell.SNAPIN_MENU);

        GlobalScope toolBarScope = new GlobalScope(Shell.SNAPIN_TOOLBARITEM);

        // The icon scope and the view scope both target the NDS type "nssfsPool", and each gets a
        // single class.
        NamespaceTypeScope displayIconScope =
                new NamespaceTypeScope(Shell.SNAPIN_DISPLAYICON,
                        NDSNamespace.name,
                        "nssfsPool");

        NamespaceTypeScope viewScope =
                new NamespaceTypeScope(Shell.SNAPIN_VIEW,
                        NDSNamespace.name,
                        "nssfsPool");

        // The NCP Server and cluster scopes share the same page classes. The cluster list has six
        // of the seven and leaves out serverLegacyVolumesPage, which only the NCP Server scope
        // receives.
        NamespaceTypeScope ncpServerPageScope =
                new NamespaceTypeScope(Shell.SNAPIN_PAGE,
                        NDSNamespace.name,
                        "NCP Server");

        NamespaceTypeScope clusterPageScope =
                new NamespaceTypeScope(Shell.SNAPIN_PAGE,
                        NDSNamespace.name,
                        "NCS:NetWare Cluster");

        // The "Volume" type scope gets three page classes, each registered without a label.
        NamespaceTypeScope volumePageScope =
                new NamespaceTypeScope(Shell.SNAPIN_PAGE,
                        NDSNamespace.name,
                        "Volume");

        // The array holds 34 items: 1 popup, 8 menu, 7 toolbar, 1 icon, 1 view, 7 NCP Server
        // pages, 6 cluster pages and 3 volume pages. diskManagement appears among the menu entries
        // but not the toolbar entries, which is why the two counts differ by one.
        return new RegistrationItem[]
                {
                        new RegistrationItem(popupMenuScope, NSS + "NSSAdminPopupMenu", diskManagement),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", diskManagement),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", deviceMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", raidMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", freeSpaceMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", partitionMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", poolMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", nssVolumeMedia),
                        new RegistrationItem(menuScope, NSS + "NSSAdminMenu", oldVolumeMedia),

                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", deviceMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", raidMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", freeSpaceMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", partitionMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", poolMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", nssVolumeMedia),
                        new RegistrationItem(toolBarScope, NSS + "NSSAdminToolBar", oldVolumeMedia),

                        new RegistrationItem(displayIconScope, NSS + "NSSPoolIcon"),

                        new RegistrationItem(viewScope,
                                NSS + "NSSPoolViewSnapin"),

                        new RegistrationItem(ncpServerPageScope, NSS + "serverDevicePage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverRaidPage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverFreeSpacePage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverPartitionPage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverPoolPage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverNSSVolumesPage"),
                        new RegistrationItem(ncpServerPageScope, NSS + "serverLegacyVolumesPage"),

                        new RegistrationItem(clusterPageScope, NSS + "serverDevicePage"),
                        new RegistrationItem(clusterPageScope, NSS + "serverRaidPage"),
                        new RegistrationItem(clusterPageScope, NSS + "serverFreeSpacePage"),
                        new RegistrationItem(clusterPageScope, NSS + "serverPartitionPage"),
                        new RegistrationItem(clusterPageScope, NSS + "serverPoolPage"),
                        new RegistrationItem(clusterPageScope, NSS + "serverNSSVolumesPage"),

                        new RegistrationItem(volumePageScope, NSS + "NSSVolAttributesPage"),
                        new RegistrationItem(volumePageScope, NSS + "NSSVolStatsQuotaPage"),
                        new RegistrationItem(volumePageScope, NSS + "NSSVolStatisticsPage")

                };
    }
}
