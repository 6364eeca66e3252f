/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.Shell (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Component;
import java.awt.Frame;
import java.util.Locale;

/** The console as the snap-ins see it. */
public interface Shell {
    String SNAPIN_PAGE = "Page";
    String SNAPIN_MENU = "Menu";
    String SNAPIN_POPUP_MENU = "PopupMenu";
    String SNAPIN_TOOLBARITEM = "ToolBarItem";
    String SNAPIN_DISPLAYICON = "DisplayIcon";
    String SNAPIN_VIEW = "View";

    /** The namespace snap-in registered under this name (NDSNamespace.name, NWFSNamespace.name, ...). */
    Object getNamespaceSnapin(String name);

    Frame getShellFrame();

    void addShellSelectionListener(ShellSelectionListener l);

    void launchHelp(String helpSet, String topic, Component owner);

    void refreshEntireTree();

    /** The page snap-ins registered for the entry, initialized, in registration order. */
    Snapin[] loadPageSnapins(ObjectEntry entry);

    /** Opens the property book of the collection's first entry with these pages; returns while it is open. */
    void showDetails(ObjectEntryCollection entries, PageSnapin[] pages, boolean readOnly);

    ObjectEntry getTreeSelection();

    ObjectEntryCollection getCurrentSelections();

    Locale getLocale();
}
