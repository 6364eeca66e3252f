package com.novell.nss.managelib;

/**
 * Holder for a display name, link and instance ID; none is validated and any may be null. It is
 * the library's breadcrumb too, since both are kept under the one session key the trail tag reads.
 */
public class Breadcrumb extends com.novell.nss.nssGadgetLib.Breadcrumb {
    public Breadcrumb(String displayName, String link, String instanceID) {
        m_sDisplayName = displayName;
        m_sLink = link;
        m_sInstanceID = instanceID;
    }
    
    /**
     * Leaves all three fields null until their setters are called.
     */
    public Breadcrumb() {
        
    }
    
    // Getters and Setters
    public String getDisplayName() {
        return m_sDisplayName;
    }
    
    public void setDisplayName(String displayName) {
        m_sDisplayName = displayName;
    }
    
    public String getLink() {
        return m_sLink;
    }
    
    public void setLink(String link) {
        m_sLink = link;
    }
    
    public String getInstanceID() {
        return m_sInstanceID;
    }
    
    public void setInstanceID(String instanceID) {
        m_sInstanceID = instanceID;
    }
    
    private String  m_sDisplayName = null;          //displayName
    private String  m_sLink = null;                 //link
    private String  m_sInstanceID = null;
}
