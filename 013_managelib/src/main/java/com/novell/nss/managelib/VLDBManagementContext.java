package com.novell.nss.managelib;

import java.util.ArrayList;

/**
 * This class is the VLDB (Volume Location Data Base) Context class for NSS
 * Management task.
 */
public class VLDBManagementContext {
    private ArrayList replicaSites;
    private String container;
    private String dbLoc;
    private boolean autoLoadVLDB;
    /**
     * The Java escape yields the single-backslash path sys:\etc. Every instance uses it as its
     * starting DB location.
     */
    private static String defaultDBLoc = new String("sys:\\etc");
    /**
     * The thread count is held as text and is never parsed in this class.
     */
    private String numProcessThread;

    /**
     * Create a VLDB Management context
     */
    public VLDBManagementContext() {
        // A new context starts with an empty replica list, no container, auto-load on and no
        // thread count.
        replicaSites = new ArrayList();
        container = null;
        autoLoadVLDB = true;
        dbLoc = defaultDBLoc;
        numProcessThread = null;
    }

    /**
     * Get replica site
     */
    public ArrayList getReplicaSite() {
        // The live list is returned, so changes made by the caller alter this context.
        return replicaSites;
    }

    /**
     * Set replica site
     */
    public void setReplicaSite(ArrayList sites) {
        // The caller's list is stored without copying, and passing null makes getReplicaSite
        // return null.
        replicaSites = sites;
    }

    /**
     * Get container
     */
    public String getContainer() {
        return container;
    }

    /**
     * Set container
     */
    public void setContainer(String container) {
        this.container = container;
    }

    /**
     * Get dbLoc
     */
    public String getDBLoc() {
        return dbLoc;
    }

    /**
     * Set DB Location
     */
    public void setDBLoc(String dbLoc) {
        this.dbLoc = dbLoc;
    }

    /**
     * Get autoLoadVLDB flag
     */
    public boolean getAutoLoadVLDB() {
        return autoLoadVLDB;
    }

    /**
     * Set autoLoadVLDB
     */
    public void setAutoLoadVLDB(boolean autoLoadVLDB) {
        this.autoLoadVLDB = autoLoadVLDB;
    }

    /**
     * Get NumProcessThread
     */
    public String getNumProcessThread() {
        return numProcessThread;
    }

    /**
     * Set NumProcessThread
     */
    public void setNumProcessThread(String numProcessThread) {
        this.numProcessThread = numProcessThread;
    }
}
