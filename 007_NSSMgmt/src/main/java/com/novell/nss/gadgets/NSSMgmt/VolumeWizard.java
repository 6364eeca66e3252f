/*
 * Drives a multi-page web wizard that creates a storage volume, or creates the target volume for a
 * volume move, and renders each page as an XML fragment. Choices posted on each page are written
 * into the NSSSession: the volume under construction, the cached pool list, the chosen action and,
 * for moves, a DFSVolmn operation. The order of pages follows the methods. setVolumeWizardName
 * records the action or new name, wizardNameXML renders the name page, and getServerPoolList with
 * serverPoolListXML renders pools. setVolumeInfo stores the pool and quota, getVolumeAttribute
 * with volumeAttributeXML renders features, and setVolumeAttribute stores them.
 * performCreateVolume or performVolmnOperation then creates the volume and applies attributes
 * through updateLogicalVolumeAttributes. cleanup wipes the session's wizard state after the final
 * step and after most failures, so the next run starts from nothing.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.DFSVolmn;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDeviceFree;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLSSFeature;
import com.novell.nss.managelib.NSSLogicalVolume;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class VolumeWizard
{
    /**
     * Maps tag keys such as "TAG_NSSMGMT" to the element and request-parameter names used
     * throughout; it is static, so every constructor call reloads it for all instances.
     */
    private static ResourceBundle xmlTagRes = null;

    /**
     * Carries the wizard state between requests; every page method reads from it or writes to it,
     * so its contents decide which page data survives.
     */
    private NSSSession nssSession = null;

    public VolumeWizard( NSSSession session ) {
	xmlTagRes = NSS.setUpGadgetResourceBundle();
	this.nssSession = session;
    }

    /**
     * Renders the name page. The shown name is the move operation's new name when that is
     * non-empty, otherwise the name of the volume under construction; for example a move named
     * "VOL2" wins over a created volume named "VOL1". Without a recorded action it returns an
     * error page instead.
     */
    public String wizardNameXML( HttpServletRequest request ) {
	StringBuffer sb = new StringBuffer();
	String newLocation = null;
	String originalVolumeName = null;

	DFSVolmn dfs = nssSession.getDFSVolumeOperation();
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();

	if( dfs != null ) {
	    String tempName = dfs.getNewVolumeName();

	    if( tempName != null && tempName.length() > 0 ) {
		sb.append( tempName );
	    }

	    newLocation = dfs.getNewLocation();
	    originalVolumeName = dfs.getOriginalVolumeName();
	}
	
	// A move operation's own action takes precedence over the action stored for a plain create.
	String nssAction = dfs == null ? nssSession.getNSSAction() : dfs.getDFSAction();

	if( nssAction == null || nssAction.length() < 1 ) {
	    return Utils.displayMessage( "error", NSS.getString( nssSession, "noNSSActionError" ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}

	// Only used when the move operation supplied no name, so the two sources never concatenate.
	if( volCreate != null && sb.length() == 0 ) {
   	    sb.append( volCreate.getVolumeName() );
	}
	
	NSSLogicalVolume tempVolCreate = null;
	// The volume name posted by the previous page is echoed back so the next post carries it
	// again; when absent an empty element is still written.
	String nssVolumeName = request.getParameter( NSS.getXMLTag( "TAG_NSSVOLUMENAME", xmlTagRes ) );
		
	StringBuffer xmlsb = new StringBuffer();

	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );
	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_VOLUMEWIZARDNAME", xmlTagRes ), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_VOLUMENAME", xmlTagRes ), sb.toString(), xmlsb );
	if( nssVolumeName != null && nssVolumeName.length() != 0 ) {
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSVOLUMENAME", xmlTagRes ), nssVolumeName, xmlsb );
	} else {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSVOLUMENAME", xmlTagRes ), "", xmlsb );	    	    
	}

	XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSACTION", xmlTagRes ), nssAction, xmlsb );
	// Location and original name exist only for move operations, so these elements are written
	// only when set.
	if( newLocation != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSNEWLOCATIONNAME", xmlTagRes ), newLocation, xmlsb );
	}
	if( originalVolumeName != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSORIGINALVOLNAME", xmlTagRes ), originalVolumeName, xmlsb );
	}

	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_VOLUMEWIZARDNAME", xmlTagRes ), xmlsb );
	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );	    	    

	return xmlsb.toString();	
    }

    /**
     * Handles the pool page: applies the posted name to the volume under construction, then either
     * reuses the pool list cached on the session or fetches it from the server, and renders it.
     * Quota and current pool are read before any reload, so a returning user sees earlier choices
     * selected.
     */
    public String getServerPoolList( HttpServletRequest request, NSSServer server, NSSStorageMain main ) {
	boolean volumeUnlimitedQuota = true;
	long volumeQuota = 0;
	String currPool = null;
	String newVolumeName = null;

	ArrayList poolList = nssSession.getPoolList();
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();
	String fromScreen = nssSession.getFromGadget();
	
	// get the new desired name of the volume
	newVolumeName = request.getParameter( NSS.getXMLTag( "TAG_VOLUMENAME", xmlTagRes ) );
	
	if( volCreate != null ){
	    if( newVolumeName != null ) {
		volCreate.setVolumeName( newVolumeName );
	    }
	    volumeQuota = volCreate.getVolumeMBSize();
	    volumeUnlimitedQuota = volCreate.getVolumeUnlimitedQuota();
	    currPool = volCreate.getLogicalVolumePoolName();
	}
	
	// The server is queried when no volume exists yet, or when the previous page was the
	// free-space page; in the latter case that marker is cleared, so a later visit from elsewhere
	// reuses the cache.
	if( volCreate == null || 
	    ( fromScreen != null && fromScreen.equals( NSS.getXMLTag( "TAG_VOLUMEFREESPACE", xmlTagRes ) ) ) ) {
	    if( volCreate == null ) {
		volCreate = new NSSLogicalVolume( nssSession, newVolumeName );
	    } else {
		nssSession.clearFromGadget();
		poolList.clear();
	    }

	    try {
		// Each pool becomes a row whose identifier is its index; total size arrives in bytes and
		// is divided down to MB, so 2147483648 bytes becomes 2048.
		ArrayList sysPools = main.listServerPools( server, true );
		poolList = new ArrayList();

		for( int i = 0; i < sysPools.size(); i++ ) {
		    NSSPoolProperties props = main.getPoolDetails( server, (String)sysPools.get( i ) );
		    NSSDeviceFree dFree = new NSSDeviceFree( Integer.toString( i ) );
		    dFree.setUsedSizeInMB( props.getBookedSizeInMB( server, main ) );
		    dFree.setSizeInMB( props.getTotalSize() / (1024L*1024L) );
		    dFree.setName( props.getPoolName() );
		    poolList.add( dFree );
		}

		nssSession.setPoolList( poolList );
	    } catch( NSSClientException ce ) {
		cleanup( request );

		return Utils.displayMessage( nssSession, ce.getErrorCode(),
					"error",
					NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
					true, false, true );
	    } catch( NSSException ne ) {
		cleanup( request );
		
		return Utils.displayMessage( nssSession, ne.getErrorCode(),
					"error",
					NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
					true, false, true );
	    }
	}

	// Stored even when freshly made, so the later pages and setVolumeInfo find the same object.
	nssSession.setVolumeCreate( volCreate );

	// For a brand-new volume these arrive as quota 0, unlimited true and no current pool.
	return serverPoolListXML( poolList, volCreate.getVolumeName(), currPool, volumeQuota, volumeUnlimitedQuota );
    }

    /**
     * Validates the name syntax before rendering, so a bad name sent from the name page returns
     * the user to that page with an error.
     */
    private String serverPoolListXML( ArrayList poolList, String oldVolumeName, String currPool,
				      long volumeQuota, boolean volumeUnlimitedQuota ) {
	String newLocation = null;
	String originalVolumeName = null;

	int rc = NSS.validNameSyntax( oldVolumeName );
	
	// Any result other than 30000 is passed to the message builder as the error code to display.
	if( rc != 30000 ) {
	    return Utils.displayMessage( nssSession, rc, "error", 
				NSS.getXMLTag( "TAG_VOLUMEWIZARDNAME", xmlTagRes ),
				true, false, true );
	}

	DFSVolmn dfs = nssSession.getDFSVolumeOperation();

	if( dfs != null ) {
	    newLocation = dfs.getNewLocation();
	    originalVolumeName = dfs.getOriginalVolumeName();
	}

	String nssAction = dfs == null ? nssSession.getNSSAction() : dfs.getDFSAction();

	if( nssAction == null || nssAction.length() < 1 ) {
	    return Utils.displayMessage( "error", NSS.getString( nssSession, "noNSSActionError" ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}

	StringBuffer xmlsb = new StringBuffer();

	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );
	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_VOLUMEFREESPACE", xmlTagRes ), xmlsb );

	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NEWVOLUMENAME" ), oldVolumeName, xmlsb );

	// Rows are numbered from 1; a row is marked selected when its pool name matches the volume's
	// pool ignoring case, and at most the matching rows carry true.
	for( int i = 0; i < poolList.size(); i++ ) {
	    NSSDeviceFree pfree = (NSSDeviceFree)poolList.get(i);
	    XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_POOLSIZEINFO", xmlTagRes ), xmlsb );
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_ROWNUMBER", xmlTagRes ), String.valueOf( i+1 ), xmlsb );
	    String name = pfree.getName();
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_POOLNAME", xmlTagRes ), name, xmlsb );
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_BOOKEDSIZE", xmlTagRes ),
		    Long.toString( pfree.getUsedSizeInMB() ), xmlsb );
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_SIZE" ),
		    Long.toString( pfree.getSizeInMB() ), xmlsb );
	    boolean currentPool = false;
	    if( currPool != null ) {
		currentPool = currPool.equalsIgnoreCase( name );
	    }
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_SELECTED", xmlTagRes ), String.valueOf( currentPool ), xmlsb );
	    XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_POOLSIZEINFO", xmlTagRes ), xmlsb );	    
	}

	// An empty element is still written when no pool is chosen yet.
	if( currPool != null && currPool.length() != 0 ) {
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSPOOLNAME", xmlTagRes ), currPool, xmlsb );
	} else {
	    XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_NSSPOOLNAME", xmlTagRes ), xmlsb );
	    XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_NSSPOOLNAME", xmlTagRes ), xmlsb );	        
	}

	// The unlimited flag element appears only when true; its absence is how the page learns it is
	// unchecked.
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_VOLUMESIZE", xmlTagRes ), Long.toString( volumeQuota ), xmlsb );
	if( volumeUnlimitedQuota ) {
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_UNLIMITEDQUOTA", xmlTagRes ), 
		NSS.getXMLTag( "TAG_CHECKED", xmlTagRes ), xmlsb );
	}
	XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSACTION", xmlTagRes ), nssAction, xmlsb );
	if( newLocation != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSNEWLOCATIONNAME", xmlTagRes ), newLocation, xmlsb );
	}
	if( originalVolumeName != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSORIGINALVOLNAME", xmlTagRes ), originalVolumeName, xmlsb );
	}

	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_VOLUMEFREESPACE", xmlTagRes ), xmlsb );
	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );	    	    

	return xmlsb.toString();	    
    }

    /**
     * For a plain create the request's action is saved on the session; for a move only the posted
     * new name is stored on the move operation, and a missing parameter leaves it untouched.
     */
    public void setVolumeWizardName( HttpServletRequest request ) {
	StringBuffer sb = new StringBuffer();

	DFSVolmn dfs = nssSession.getDFSVolumeOperation();

	if( dfs == null ) {
	    // save the name of the operation for later access to it
	    nssSession.setNSSAction( request );
	} else {
	    String tempName = request.getParameter( NSS.getXMLTag( "TAG_VOLUMENAME", xmlTagRes ) );

	    if( tempName != null ) {
		sb.append( tempName );
		dfs.setNewVolumeName( sb.toString() );
		nssSession.setDFSVolumeOperation( dfs );
	    }
	}
    }

    /**
     * Reads the pool page post. The chosen pool is whichever pool name appears as a request
     * parameter; if several appear, the last one in list order wins. Quota is changed only when at
     * least one quota field is non-empty.
     */
    public void setVolumeInfo( HttpServletRequest request ) {
	long volSize = 0;
	ArrayList sysPools = nssSession.getPoolList();
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();

	if( sysPools != null && volCreate != null ) {
	    for( int i = 0; i < sysPools.size(); i++ ) {
		String poolName = ((NSSDeviceFree)sysPools.get( i )).getName();

		if( request.getParameter( poolName ) != null ) {
		    volCreate.setLogicalVolumePoolName( poolName );
		}
	    }

	    String unlimitedQuota = request.getParameter( NSS.getXMLTag( "TAG_UNLIMITEDQUOTA", xmlTagRes ) );
	    String quotaSize = request.getParameter( NSS.getXMLTag( "TAG_VOLUMESIZE", xmlTagRes ) );
	    if( (unlimitedQuota != null && unlimitedQuota.length() > 0) ||
		(quotaSize != null && quotaSize.length() > 0)
	    ) {
		// Presence of the unlimited parameter, even empty, selects unlimited and leaves the size
		// at 0. Otherwise the MB value is converted to bytes: "500" gives 500 * 1024 * 1024 =
		// 524288000; an unreadable number also gives 0.
		if( unlimitedQuota != null ) {
		    volCreate.setVolumeUnlimitedQuota( true );
		} else {
		    volCreate.setVolumeUnlimitedQuota( false );

		    try {
			volSize = Long.parseLong( quotaSize );
		    } catch( NumberFormatException nfe ) {
			nfe.printStackTrace();
		    }
		}
		volCreate.setVolumeQuota( volSize * 1024L * 1024L );
		nssSession.setVolumeCreate( volCreate );
	    }
	}
    }

    /**
     * Confirms the name is unique in the chosen pool, then loads the pool's LSS feature
     * information for the attribute page. A duplicate (30005) returns to the name page keeping
     * state; other validation errors go to the main page, and client errors to the free-space
     * page, both without cleanup.
     */
    public String getVolumeAttribute( HttpServletRequest request, NSSServer server, NSSStorageMain main ) {
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();
	NSSLSSFeature lssInfo = null;

	// A missing volume is passed through so volumeAttributeXML reports its own error before it
	// would touch the null feature info.
	if( volCreate == null ) {
	    return volumeAttributeXML( request, volCreate, lssInfo );
	}

	try {
	    String action = null;

	    try {
		validateVolumeName( volCreate.getLogicalVolumePoolName(), volCreate.getVolumeName(), server, main );
	    } catch( NSSClientException ce ) {
		return Utils.displayMessage( nssSession, ce.getErrorCode(),
					"error",
					NSS.getXMLTag( "TAG_VOLUMEFREESPACE", xmlTagRes ),
					true, false, true );
	    } catch( NSSException ne ) {
		action = null;
		if( ne.getErrorCode() == 30005) {
		    action = Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEWIZARDNAME", xmlTagRes ),
					true, true, false );
		} else {
		    action  = Utils.displayMessage( nssSession, ne.getErrorCode(),
					"error",
					NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
					true, false, true );
		}
		return action;
	    }

	    // Only errors from these two calls clear the wizard state, since validation errors return
	    // earlier.
	    NSSPoolProperties poolProps = main.getPoolDetails( server, volCreate.getLogicalVolumePoolName(), "basic" );

	    lssInfo = main.buildServerMessage.getLSSVolumeInfo( poolProps.getLSSType(), server );
	} catch( NSSClientException ce ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	} catch( NSSException ne ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}

	return volumeAttributeXML( request, volCreate, lssInfo );
    }

    /**
     * Renders the attribute page. Each feature the LSS supports becomes an element named after the
     * feature, marked checked when it is in the loaded list. With supported [A, B, C] and loaded
     * [B], A and C are written empty and B checked.
     */
    public String volumeAttributeXML( HttpServletRequest request, NSSLogicalVolume newVolume, NSSLSSFeature lssInfo ) {

	// Make sure we have new volume information.
	if( newVolume == null ) {
	    return Utils.displayMessage( "error", NSS.getString( nssSession, "noNewVolumeError" ),
					NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
					true, false, true );
	}

	// Get from the LSS information which features are supported and what the defaults are
	ArrayList supportedFeatures = lssInfo.getVolSupportedFeatures();
	ArrayList defaultFeatures = lssInfo.getVolDefaultFeatures();

	// Get the results of what we have modified locally to this point
	ArrayList modifiedFeatures = newVolume.getModVolEnabledAttrs();
	
	// Load the attributes depending whether we are modifying them or using the defaults
	ArrayList loadedFeatures = null;

	// Edits saved by setVolumeAttribute override the LSS defaults once present, so revisiting the
	// page shows the user's choices.
	if( modifiedFeatures != null ) {
	    loadedFeatures = modifiedFeatures;
	} else {
	    loadedFeatures = defaultFeatures;
	}
	StringBuffer xmlsb = new StringBuffer();

	String newLocation = null;
	String originalVolumeName = null;

	DFSVolmn dfs = nssSession.getDFSVolumeOperation();

	if( dfs != null ) {
	    newLocation = dfs.getNewLocation();
	    originalVolumeName = dfs.getOriginalVolumeName();
	}

	String nssAction = dfs == null ? nssSession.getNSSAction() : dfs.getDFSAction();

	if( nssAction == null || nssAction.length() < 1 ) {
	    return Utils.displayMessage( "error", NSS.getString( nssSession, "noNSSActionError" ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}
	
	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );
	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_VOLUMEATTRIBUTE", xmlTagRes ), xmlsb );

	// The OS type decides whether mount point settings are written; a null type would throw here.
	String osType = nssSession.getOSType();

	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSOS", xmlTagRes ), osType, xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NEWVOLUMENAME" ), newVolume.getVolumeName(), xmlsb );

	// Mount point settings are shown for Linux only
	if( osType.equalsIgnoreCase( "Linux" ) ) {
	    String mountPoint = newVolume.getDefaultMountPoint();
	    if( mountPoint != null && mountPoint.length() > 0 ) {
		XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_MOUNTPOINT" ), mountPoint, xmlsb );
	    }
	    boolean mountPointRename = newVolume.getMountPointRename();
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_RENAMEMOUNTPOINT", xmlTagRes ),
			String.valueOf( mountPointRename ), xmlsb );
	}

	// The shred count is written only when the shredding feature is both supported and checked.
	if( supportedFeatures != null ) {
	    boolean shreadingSupported = false;

	    for( int i = 0; i < supportedFeatures.size(); i++ ) {
		boolean enabledFound = false;
		String checkFeature = (String)supportedFeatures.get( i );

		// Walk the list of enabled attributes looking for a match with the supported features. 
		if( loadedFeatures != null ) {
		    for( int j = 0; j < loadedFeatures.size(); j++ ) {
			if( checkFeature.equals( loadedFeatures.get( j ) ) ) {
			    enabledFound = true;
			    break;
			}
		    }
		}

		if( enabledFound ) {
		    XmlUtil.writeCDataTag( checkFeature, NSS.getXMLTag( "TAG_CHECKED", xmlTagRes ), xmlsb );
		    if( checkFeature.equalsIgnoreCase( NSS.getXMLTag( "TAG_SHREDDING" ) ) ) {
			shreadingSupported = true;
		    }
		} else {
		    XmlUtil.writeTag( checkFeature, "", xmlsb );
		}
	    }
	    if( shreadingSupported ) {
		String shredCount = newVolume.getModDataShredCount();
		if( shredCount != null && shredCount.length() > 0 ) {
		    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_SHREDCOUNT", xmlTagRes ),
		    			shredCount, xmlsb );
		}
	    }
	}

	// Check the activate setting to display
	boolean bActivate = newVolume.getActivateOnCreation();
	
	// Activate and mount are written either as a checked value or as an empty element pair,
	// matching the checkbox convention of the other fields.
	if( bActivate ) {
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_ACTIVATE" ),
		NSS.getXMLTag( "TAG_CHECKED", xmlTagRes ), xmlsb );
	} else {
	    XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_ACTIVATE" ), xmlsb );
	    XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_ACTIVATE" ), xmlsb );
	}

	// Check the mount setting to display
	boolean bMount = newVolume.getMountOnCreation();
	
	if( bMount ) {
	    XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_MOUNT" ),
		NSS.getXMLTag( "TAG_CHECKED", xmlTagRes ), xmlsb );
	} else {
	    XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_MOUNT" ), xmlsb );
	    XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_MOUNT" ), xmlsb );
	}

	XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSACTION", xmlTagRes ), nssAction, xmlsb );
	if( newLocation != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSNEWLOCATIONNAME", xmlTagRes ), newLocation, xmlsb );
	}
	if( originalVolumeName != null ) {
	    XmlUtil.writeTag( NSS.getXMLTag( "TAG_NSSORIGINALVOLNAME", xmlTagRes ), originalVolumeName, xmlsb );
	}

	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_VOLUMEATTRIBUTE", xmlTagRes ), xmlsb );
	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );

	return xmlsb.toString();
    }

    /**
     * Checkbox semantics: a parameter present means true, absent means false. Calling this with
     * any post other than the attribute page's would therefore turn activate and mount off.
     */
    public void setVolumeAttribute( HttpServletRequest request ) {
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();
	if( volCreate == null ) {
	    return;
	}

	// Set the Activate On Creation value
	if( request.getParameter( NSS.getXMLTag( "TAG_ACTIVATE" ) ) != null ) {
	    volCreate.setActivateOnCreation( true );
	} else {
	    volCreate.setActivateOnCreation( false );
	}

	// Set the Mount On Creation value
	if( request.getParameter( NSS.getXMLTag( "TAG_MOUNT" ) ) != null ) {
	    volCreate.setMountOnCreation( true );
	} else {
	    volCreate.setMountOnCreation( false );
	}

	// The volume reads its enabled feature list straight from the same request.
	volCreate.setModVolEnabledAttrs( request );
	nssSession.setVolumeCreate( volCreate );
    }

    /**
     * The move's location and start time are parsed by the session from the request.
     */
    public void setVolumeLocAndTime( HttpServletRequest request ) {
	nssSession.setDFSVolumeOperation( request );
    }

    /**
     * Finishes a move. The target server comes from the request, or the session's server when none
     * was chosen. The new volume is created and given its attributes there, then the move itself
     * is requested through the session's own server. Every exit after the create clears the wizard
     * state.
     */
    public String performVolmnOperation( HttpServletRequest request ) {
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();
	NSSStorageMain main = null;
	NSSServer server = null;
	String nssAction = null;

	SelectServer ss = null;
	DFSVolmn dfs = nssSession.getDFSVolumeOperation();

	if( dfs != null ) {
	    nssAction = dfs.getDFSAction();

	    ss = dfs.getNewSelectServer( request );
	    // Without any server to fall back on, the state is cleared and error 30018 is shown.
	    if( ss == null ) {
		// Fall back to the server of this session
		ss = nssSession.getSelectServer();
		if( ss == null ) {
		    cleanup( request );

		    return Utils.displayMessage( nssSession, 30018,
						"error",
						NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
						true, false, true );
		}
	    }
	}
	main = ss.getManager();

	try {
	    if( dfs != null ) {
		// The server is looked up only when a move operation exists; otherwise the create call
		// gets null.
		server = ss.getServer();
	    }
	    main.buildServerMessage.createLogicalVolume( server, volCreate );
	    updateLogicalVolumeAttributes( request, server, main, volCreate );
	} catch( NSSClientException ce ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	} catch( NSSException ne ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}

	// The task context is set up only after the new volume was created successfully.
	eMFrameFactory.createTaskContext( request, nssSession.getBaseGadgetInstance() );

	// The move request goes to the session's selected server, which may differ from the target
	// server used for creation.
	ss = nssSession.getSelectServer();

	try {
	    server = ss.getServer();

	    main.buildServerMessage.doVolmnOperation( nssSession, server, dfs, nssAction );
	    cleanup( request );

	} catch( NSSClientException ce ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	} catch( NSSException ne ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}

	// Success closes the wizard and asks the parent main page to refresh.
	return Utils.buildCloseRefreshParentXML( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ) );
    }
    
    /**
     * Turns the attribute page's checkboxes into an enable-flags value and mask, works out any
     * mount point change, and sends one modify request for the volume. Error 20801 gets a single
     * retry after 10 seconds; any other failure propagates to the caller, which handles cleanup.
     */
    public void updateLogicalVolumeAttributes( HttpServletRequest request, NSSServer server, 
					       NSSStorageMain main, NSSLogicalVolume volCreate ) 
						throws NSSClientException, NSSException {
	boolean bCompression = false;
	
	NSSLogicalVolume volume = nssSession.getNSSVolume();

	// The session's volume is the one a properties page showed; it tells of the volume changed only
	// when it is that volume (not for a new volume, or one a properties page left behind).
	if( volume != null && volume.getVolumeName().equalsIgnoreCase( volCreate.getVolumeName() ) ) {
	    try {
		// Only client errors propagate; any other NSS error leaves bCompression false.
		bCompression = volume.getEnabledAttr( server, main, "TAG_COMPRESSION" );
	    } catch( NSSClientException ce ) {
		throw ce;
	    } catch( NSSException ne ) {
		// Nothing to do if volume isn't appropriate
	    }
	}

	// Starting from 0, each parameter below either sets its bit or clears an already clear bit.
	// With only salvage and user quota posted the result is 0x400003, because the backup bit is
	// set when its parameter is absent. The mask holds the eleven bits handled below.
	long enableFlagsMask = 0;
	long enableFlags = 0;
	// backup, compression, shredding, directory quota, flush files, migration,
	// mfl, salvage, snapshot, user quota, user transaction
	enableFlagsMask |= 
			0x400000L |
			0x8L |
			0x2000000L |
			0x1000000L |
			0x8000000L |
			0x10000000L |
			0x800000L |
			0x1L |
			0x40000L |
			0x2L |
		0x100000L;

	int shredCount = 0;

	// Backup is set when its parameter is absent and cleared when present, the opposite of the
	// other checkboxes.
	if( request.getParameter( NSS.getXMLTag( "TAG_BACKUP" ) ) != null ) {
	    enableFlags &= ~0x400000L;
	} else {
	    enableFlags |= 0x400000L;
	}

	// When the existing volume already has compression on, its bit stays clear here and the true
	// state travels separately in bCompression.
	if( !bCompression ) {
	    if( request.getParameter( NSS.getXMLTag( "TAG_COMPRESSION" ) ) != null ) {
		enableFlags |= 0x8L;
	    } else {
		enableFlags &= ~0x8L;
	    }
	}

	// update the shredding status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_SHREDDING" ) ) != null ) {
	    enableFlags |= 0x2000000L;
	    String shredCountStr = request.getParameter( 
			NSS.getXMLTag( "TAG_SHREDCOUNT", xmlTagRes ) );
	    try {
		shredCount = Integer.parseInt( shredCountStr );
	    } catch( NumberFormatException nfe ) {
		// An empty or unreadable count leaves 0 to be sent.
	    }
	} else {
	    enableFlags &= ~0x2000000L;
	}

	// update the directory quota status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_DIRECTORYQUOTA" ) ) != null ) {
	    enableFlags |= 0x1000000L;
	} else {
	    enableFlags &= ~0x1000000L;
	}

	// update the flush files status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_FLUSHFILES" ) ) != null ) {
	    enableFlags |= 0x8000000L;
	} else {
	    enableFlags &= ~0x8000000L;
	}

	// update the migration status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_MIGRATION" ) ) != null ) {
	    enableFlags |= 0x10000000L;
	} else {
	    enableFlags &= ~0x10000000L;
	}

	// update the mfl status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_MFL" ) ) != null ) {
	    enableFlags |= 0x800000L;
	} else {
	    enableFlags &= ~0x800000L;
	}

	// update the salvage status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_SALVAGE" ) ) != null ) {
	    enableFlags |= 0x1L;
	} else {
	    enableFlags &= ~0x1L;
	}

	// update the snapshot status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_SNAPSHOT" ) ) != null ) {
	    enableFlags |= 0x40000L;
	} else {
	    enableFlags &= ~0x40000L;
	}

	// update the user quota status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_USERQUOTA" ) ) != null ) {
	    enableFlags |= 0x2L;
	} else {
	    enableFlags &= ~0x2L;
	}

	// update the user transaction status if needed
	if( request.getParameter( NSS.getXMLTag( "TAG_USERTRANSACTION" ) ) != null ) {
	    enableFlags |= 0x100000L;
	} else {
	    enableFlags &= ~0x100000L;
	}

	// Mount points are handled only on Linux; elsewhere both names stay null.
	String osType = nssSession.getOSType();

	// Get the current setting of the mount point to see if changes
	String oldName = null;
	if( osType.equalsIgnoreCase( "Linux" ) ) {
	    oldName = volCreate.getPropertiesMountPoint( server, main );
	}

	// Check for mount point changes
	String newName = null;
	if( osType.equalsIgnoreCase( "Linux" ) ) {
	    newName = request.getParameter( NSS.getXMLTag( "TAG_MOUNTPOINT" ) );
	}

	// Determine if the mount point was changed
	if( newName != null && oldName != null ) {
	    // A name equal to the current one, ignoring case, is dropped so no change is sent; null
	    // means no mount point change.
	    if( oldName.equalsIgnoreCase( newName ) ) {
		newName = null;
	    }
	}

	// Determine if the mount point rename flag was set
	boolean mountPointRename = false;
	if( request.getParameter( NSS.getXMLTag( "TAG_RENAMEMOUNTPOINT", xmlTagRes ) ) != null ) {
	    mountPointRename = true;
	}

	// Set the enabled attributes on the volume.
	try {
	    // The same arguments are reused unchanged by the retry below.
	    main.buildServerMessage.modVolumeEnabledAttributes( server, volCreate.getVolumeName(),
		enableFlags, enableFlagsMask, shredCount, true, volCreate.getVolumeSpace(),
		bCompression, newName, mountPointRename );
	} catch( NSSClientException ce ) {
	    throw ce;
	} catch( NSSException ne ) {
	    // An interrupted sleep is ignored and the retry still runs; a second failure of either
	    // kind is rethrown.
	    if( ne.getErrorCode() == 20801 ) {
		// Try again in 10 seconds
		try {
		    Thread.sleep( 10000 );
		} catch( InterruptedException ie ) {
		}

		try {
		    main.buildServerMessage.modVolumeEnabledAttributes( server, 
							 volCreate.getVolumeName(), 
							 enableFlags, 
							 enableFlagsMask, 
							 shredCount, 
							 true, 
							 volCreate.getVolumeSpace(),
							 bCompression,
							 newName, 
							 mountPointRename );
		} catch( NSSClientException ce ) {
		    throw ce;
		} catch( NSSException ne1 ) {
		    throw ne1;
		}
	    } else {
		throw ne;
	    }
	}
    }

    /**
     * Renames the volume named by TAG_NSSVOLUMENAME to the name in TAG_VOLUMENAME. On success the
     * new name is stored upper-cased on the session and the wizard closes. A missing old name
     * shows error 30231 and a missing new name shows a text message; no path here clears wizard
     * state.
     */
    public String performRenameVolume( HttpServletRequest request, NSSServer server, NSSStorageMain main ) {
	String oldVolume = request.getParameter( NSS.getXMLTag( "TAG_NSSVOLUMENAME", xmlTagRes ) );

	if( oldVolume != null && oldVolume.length() > 0 ) {
	    String newVolume = request.getParameter( NSS.getXMLTag( "TAG_VOLUMENAME", xmlTagRes ) );
	    if( newVolume != null && newVolume.length() > 0 ) {
		try {
		    main.buildServerMessage.renameVolume( server, oldVolume, newVolume, false );
		} catch( NSSClientException ce ) {
		    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
		} catch( NSSException ne ) {
		    return Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
		}
		nssSession.setVolumeName( newVolume.toUpperCase() );
	    } else {
		return Utils.displayMessage( "error", NSS.getString( nssSession, "missingVolRenameVolError" ),
						NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
						true, false, false );
	    }
	} else {
	    return Utils.displayMessage( nssSession, 30231, 
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, false );	    
	}

	return Utils.buildCloseRefreshParentXML( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ) );
    }


    /**
     * Upper-cases and trims the name, then checks it against the pool's volume list; a clash
     * throws NSSException 30005, which getVolumeAttribute routes back to the name page.
     */
    private void validateVolumeName( String poolName, String volumeName, NSSServer server, NSSStorageMain main ) 
		throws NSSClientException, NSSException {
	String newName = volumeName.toUpperCase().trim();

	// Get the volume information for the pool
	NSSPoolProperties props = null;
	try {
	    props = main.buildServerMessage.getPoolProperties( nssSession, server, poolName, "volumes" );
	} catch( NSSClientException ce ) {
	    throw ce;
	} catch( NSSException ne ) {
	    throw ne;
	}

	if( props.isUniqueName( newName ) == false ) {
	    throw new NSSException( 30005 );
	}
    }

    /**
     * Clears the four session entries the wizard uses, so a later run cannot reuse a half-built
     * volume, pool list, action or move.
     */
    public void cleanup( HttpServletRequest request ) {
	nssSession.clearVolumeCreate();
	nssSession.clearPoolList();
	nssSession.clearNSSAction();
	nssSession.clearDFSVolumeOperation();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Start of Volume Move code
    ///////////////////////////////////////////////////////////////////////////
    public String wizardLocationAndTimeXML( HttpServletRequest request, NSSServer server, NSSStorageMain main ) {
	// Get the volume name
	StringBuffer xmlsb = new StringBuffer();
	// Renders the location-and-time page of a move. On the first visit, with no move operation on
	// the session, it loads the named volume's properties and builds a new DFSVolmn. Later visits
	// reuse the stored operation, so going back and forward keeps earlier entries.
	String newName = request.getParameter( NSS.getXMLTag( "TAG_NSSVOLUMENAME", xmlTagRes ) );
		
	StringBuffer originalVolumeName = new StringBuffer();
	StringBuffer nssAction = new StringBuffer();

	String action = request.getParameter( NSS.getXMLTag( "TAG_NSSACTION", xmlTagRes ) );

	boolean original = true;

	// If we have a dfs structure use it and its contents.  Reuse is for going back/forward
	// in the wizard.
	DFSVolmn dfs = nssSession.getDFSVolumeOperation();
	if( dfs == null ) {
	    // Create a temporary volume to populate the move volume contents
	    NSSLogicalVolume volcreate = new NSSLogicalVolume( nssSession, newName );
	    try {
		// get the new attributes of the volume
		volcreate.getLogicalVolProperties( server, main );
	    } catch( NSSClientException ce ) {
		// A failure shows the volume name with the server's error text; no session state is
		// changed because nothing was stored yet.
		String message = Utils.getErrorString( nssSession, ce.getErrorCode() );
		
	    	xmlsb.append( Utils.displayMessage( "error", 
						    MessageFormat.format( NSS.getString( nssSession, "detailsError" ), newName, message ),
						    NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
						    true, false, true ) );
	    	return xmlsb.toString();
	    } catch( NSSException ne ) {
		String message = Utils.getErrorString( nssSession, ne.getErrorCode() );
	    
	    	xmlsb.append( Utils.displayMessage( "error", 
						    MessageFormat.format( NSS.getString( nssSession, "detailsError" ), newName, message ),
						    NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
						    true, false, true ) );
	    	return xmlsb.toString();
	    }

	    // Create the DFSVolmn structure and store it on the session
	    dfs = new DFSVolmn( nssSession, volcreate );
	    dfs.setDFSAction( action );
	    // Marks the operation as new, so it is stored on the session only after all fields were
	    // read from it.
	    original = false;
	} 

	NSSLogicalVolume originalVolume = dfs.getOriginalVolume();

	// Set the original name
	if( newName != null && newName.length() > 0 ) {
	    originalVolumeName.append( newName );
	} else {
	    originalVolumeName.append( originalVolume.getVolumeName() );
	}

	boolean bStartNow = dfs.getStartNow();

	// Get the location for the volume and the split path
	StringBuffer newLocation = new StringBuffer();
	StringBuffer splitPath = new StringBuffer();
	StringBuffer startDateTime = new StringBuffer();

	// Use the new location if one is set, otherwise this server
	String newLoc = dfs.getNewLocation();
	// Without a chosen location the session's own server is shown as the default.
	if( newLoc != null && newLoc.length() > 0 ) {
	    newLocation.append( newLoc );
	} else {
	    newLocation.append( nssSession.getServer() );
	}

	// Get the split path
	String newSplitPath = dfs.getSplitPath();
	if( newSplitPath != null && newSplitPath.length() > 0 ) {
	    splitPath.append( newSplitPath );
	}

	// The same start date and time is written below under two different tags.
	startDateTime.append( dfs.getStartDateTime() );

	// Get the fields to display
	if( action != null && action.length() > 0 ) {
	    nssAction.append( action );
	} else {
	    nssAction.append( dfs.getDFSAction() );
	}

	boolean bPurge = dfs.getImmediatePurge();

	if( !original ) {
	    nssSession.setDFSVolumeOperation( dfs );
	}

	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );
	XmlUtil.writeStartTag( NSS.getXMLTag( "TAG_VOLUMELOCANDTIME", xmlTagRes ), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSORIGINALVOLNAME", xmlTagRes ), originalVolumeName.toString(), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSNEWLOCATIONNAME", xmlTagRes ), newLocation.toString(), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSSPLITPATH", xmlTagRes ), splitPath.toString(), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSACTION", xmlTagRes ), nssAction.toString(), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSSTARTDATETIME", xmlTagRes ), startDateTime.toString(), xmlsb );
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_STARTNOW", xmlTagRes ), bStartNow ? "true" : "false", xmlsb );

	XmlUtil.writeTag( NSS.getXMLTag( "TAG_IMMEDIATEPURGE", xmlTagRes ), String.valueOf( bPurge ), xmlsb );
	
	XmlUtil.writeCDataTag( NSS.getXMLTag( "TAG_NSSSTARTTIME", xmlTagRes ), startDateTime.toString(), xmlsb );

	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_VOLUMELOCANDTIME", xmlTagRes ), xmlsb );
	XmlUtil.writeEndTag( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ), xmlsb );	    	    

	return xmlsb.toString();
    }

    /**
     * Checks that the new volume can hold the data of the volume being moved before showing the
     * attribute page. Capacity is the pool size when the quota is unlimited, otherwise the volume
     * size; if used size is larger, a warning page is returned. For example 800 used against 500
     * capacity warns, while 500 against 800 proceeds.
     */
    public String wizardTestMoveSizeXML( HttpServletRequest request, NSSStorageMain main, NSSServer server ) {
	StringBuffer sb = new StringBuffer();
	StringBuffer volumeUsedSpace = new StringBuffer();
	StringBuffer volumeName = new StringBuffer();
	StringBuffer volumeSize = new StringBuffer();

	long usedSize = 0;
	long totalSize = 0;

	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();
	DFSVolmn dfs = nssSession.getDFSVolumeOperation();
	NSSLogicalVolume originalVolume = dfs != null ? dfs.getOriginalVolume() : null;

	// Check to make sure that all volumes are valid.
	if( volCreate == null || dfs == null || originalVolume == null ) {

	    // Missing state and, below, a non-client NSS error both fall through to the attribute page
	    // without a size check.
	    return getVolumeAttribute( request, server, main );
	}

	// get the volume name
	String aString = originalVolume.getVolumeName();
	if( aString != null && aString.length() > 0 ) {
	    sb.append( aString );
	}

	try {
	    // get the used space of the volume
	    aString = originalVolume.getUsedSpace( server, main );
	    if( aString != null && aString.length() > 0 ) {
		volumeUsedSpace.append( aString );
	    }

	    usedSize = originalVolume.getUsedSize( server, main );
	} catch( NSSClientException ce ) {
	    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	} catch( NSSException ne ) {
	    return getVolumeAttribute( request, server, main );
	}

	// get the new attributes of the volume
	boolean volumeUnlimitedQuota = volCreate.getVolumeUnlimitedQuota();
	String newVolumeName = volCreate.getVolumeName();
	volumeName.append( newVolumeName );

	if( volumeUnlimitedQuota ) {
	    totalSize = volCreate.getLogicalVolumePoolSize( server, main );
	    volumeSize.append( volCreate.getLogicalVolumePoolSpace( server, main ) );

	} else {
	    totalSize = volCreate.getVolumeSize();
	    volumeSize.append( String.valueOf( totalSize ) );
	}

	// Check quota size for moving
	if( totalSize < usedSize ) {
	    // The message receives the original name, its used space text, the new name, its size
	    // text, and the new name again.
	    String mess = MessageFormat.format( NSS.getString( nssSession, "DFSMoveVolumeSizeWarning" ),
					    sb.toString(), volumeUsedSpace.toString(),
					    volumeName.toString(), volumeSize.toString(),
					    volumeName.toString() );
	    return Utils.displayMessage( "warning", mess,
				NSS.getXMLTag( "TAG_VOLUMEATTRIBUTE", xmlTagRes ),
				NSS.getXMLTag( "TAG_VOLUMEFREESPACE", xmlTagRes ) );
	} else {
	    return getVolumeAttribute( request, server, main );
	}
    }

    ///////////////////////////////////////////////////////////////////////////
    // End of Move Volume code
    ///////////////////////////////////////////////////////////////////////////
    

    public String performCreateVolume( HttpServletRequest request, NSSServer server, NSSStorageMain main ) {
	// Creates the volume on the given server and applies its attributes; any failure clears state
	// and shows an error, and a missing volume simply closes the wizard.
	NSSLogicalVolume volCreate = nssSession.getVolumeCreate();

	if( volCreate == null ) {
	    return Utils.buildCloseRefreshParentXML( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ),
					NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ) );
	}

	try {
	    main.buildServerMessage.createLogicalVolume( server, volCreate );
	    updateLogicalVolumeAttributes( request, server, main, volCreate );
	    cleanup( request );

	} catch( NSSClientException ce ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ce.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	} catch( NSSException ne ) {
	    cleanup( request );

	    return Utils.displayMessage( nssSession, ne.getErrorCode(),
				"error",
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ),
				true, false, true );
	}
	// The local reference still holds the volume after cleanup, so its name can be recorded on the
	// session for the refreshed page.
	nssSession.setVolumeName( volCreate.getVolumeName() );

	return Utils.buildCloseRefreshParentXML( NSS.getXMLTag( "TAG_NSSMGMT", xmlTagRes ),
				NSS.getXMLTag( "TAG_VOLUMEMAINPAGE", xmlTagRes ) );
    }
}
