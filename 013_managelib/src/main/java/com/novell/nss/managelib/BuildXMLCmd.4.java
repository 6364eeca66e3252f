package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/**
 * Each request is built by wrapping tag names from NSS.getXMLTag in nested elements under the
 * nssRequest root, sent with XMLWriteThenRead, and the reply checked with XMLCheckTagAndResult
 * before any data is read.
 */
public class BuildXMLCmd extends BuildNSSManageCmd
{

	public void setDefaultPath(NSSServer nssServer, long deviceID)
		throws NSSClientException, NSSException
	{
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICEID"));
		requestBuf.append(">");
		// The numeric device ID is written in decimal, for example 42 becomes "42".
		requestBuf.append(Long.toString(deviceID));
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICEID"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;

		try {
			returnRoot = XMLWriteThenRead(nssServer, 1,
												requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "selectDefaultPath"
			
			NSSXMLElement xcg = deviceElement.getNextTag().getNextTag();
			// Two steps from the device element pass the multipath element and land on
			// selectDefaultPath, so the reply must nest in the same order as the request.
			XMLCheckTagAndResult(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"), xcg);
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}
	}
	
	
	public void resetRegistry(NSSServer nssServer)
		throws NSSClientException, NSSException
	{
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
						
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_RESETREGISTRY"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_RESETREGISTRY"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");

		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		try {
			returnRoot = XMLWriteThenRead(nssServer, 1, requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "resetRegistry"
			NSSXMLElement xcg = deviceElement.getNextTag().getNextTag();
			XMLCheckTagAndResult(NSS.getXMLTag("TAG_RESETREGISTRY"), xcg);
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
	}

	
	public ArrayList getDevicePools(NSSServer nssServer, String deviceID)
		throws NSSClientException, NSSException
	{
		ArrayList poolList = new ArrayList();
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
				
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_LISTDEVICEPOOLS"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_OBJECTID"));
		requestBuf.append(">");
		// The device ID string is inserted into the request text exactly as given.
		requestBuf.append(deviceID);
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_OBJECTID"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_LISTDEVICEPOOLS"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");

		requestStr = requestBuf.toString();
		requestBuf = null;
		
		NSSXMLElement xcg = null;
		
		
		String tagName;
		NSSXMLElement devicePoolsElement = null;

		try {
			returnRoot = XMLWriteThenRead(nssServer, 1, requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "devicePools"
			xcg = deviceElement.getNextTag();
			// If the device element is not directly followed by listDevicePools,
			// devicePoolsElement stays null and an empty list is returned without error.
			if( xcg != null && xcg.getTagName().equals( NSS.getXMLTag("TAG_LISTDEVICEPOOLS") ) ){
				devicePoolsElement = xcg;
			}
			
			// Get the individual pools, reading each pool's tag contents
			//    at one step.		
						
			NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_POOLNAME", 4)
			};
			
			String pool;
			NSSXMLElement simplePoolInfoElement = null;
			if( devicePoolsElement != null ) {
				while( true ) {
					simplePoolInfoElement = devicePoolsElement.getNextTag();
			        if( simplePoolInfoElement == null ) {
						break;
					}
					if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO") ) ) {
						try {
							simplePoolInfoElement.getTagContents(tagLists);
						}
						catch( NSSException ex ){
							// A parse failure on one pool entry ends the scan and returns the
							// pools collected so far rather than raising the error.
							return poolList;
						}
						// Pool entries without a pool name tag are skipped silently.
						if( tagLists[0].tagFound() ) {
							pool = tagLists[0].getTagContent();
							poolList.add( pool );
						}				
					}
				}
			}
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return( poolList );
	}


	
	public NSSXMLElement listServerPoolsXML(NSSServer nssServer, boolean simple)
		throws NSSClientException, NSSException
	{
		NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		//  <nssRequest><server><listPools/></server></nssRequest>
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append(">");
		// The simple form sends listPools as an empty element; the other form nests an empty
		// noSnapshot element inside listPools.
		if( simple ) {
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append("/>");
		}
		else{

			// list pools with the no-snapshot flag set
			
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_NOSNAPSHOT"));
			requestBuf.append("/></");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append(">");
		}
		
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		try {
			NSSXMLElement returnRoot = XMLWriteThenRead(nssServer, 1, requestStr);
			tagName = NSS.getXMLTag("TAG_SERVER");
			NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, serverElement);
			
			// callers step from the server element to the "listPools" element
			xcg = serverElement;
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}

		return( xcg );
	}
	

	public ArrayList listServerPools(NSSServer nssServer, boolean showActive)
		throws NSSClientException, NSSException
	{
		ArrayList serverPoolList = new ArrayList();
	
		NSSXMLElement xcg = null;
		
		// ArrayList of pool names that this method will return
		
		NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
				new NSSXMLTagList("TAG_POOLNAME", 4),
				new NSSXMLTagList("TAG_POOLSTATE", 4),
				new NSSXMLTagList("TAG_SHARED", 1)
		};
		
		try {
			// The simple request is used here, without the no-snapshot flag that the other
			// overload sends.
			xcg = listServerPoolsXML(nssServer,true);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}
						
		String pool, poolState;
		NSSXMLElement simplePoolInfoElement = null;
		
		//  at this point should have tag content in xcg
		xcg = xcg.getNextTag();
		// If the element after the server element is not listPools, the method returns an empty
		// list rather than failing.
		if( xcg != null && xcg.getTagName().equals(NSS.getXMLTag("TAG_LISTPOOLS")) ) {
			while( true ){
				simplePoolInfoElement = xcg.getNextTag();
				if( simplePoolInfoElement == null ) {
					break;
				}
				if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO") ) ) {
					try {
						simplePoolInfoElement.getTagContents(tagLists);
					}
					catch( NSSException ex ){
						// As in the other pool listings, a parse failure returns the partial list
						// collected so far instead of throwing.
						return( serverPoolList );
					}
					
					if( tagLists[0].tagFound() ) {
						// With showActive, only pools whose state matches "Active" ignoring case
						// are kept; a pool with no state is dropped.
						if( showActive ) {
							poolState = tagLists[1].getTagContent();
							if( poolState != null ){
								if( poolState.equalsIgnoreCase( "Active" ) ) {
									pool = tagLists[0].getTagContent();
									serverPoolList.add( pool );
								}
							}
						}
						else{
							pool = tagLists[0].getTagContent();
							serverPoolList.add( pool );							
						}
					}
				}
			}
		}
		
		return( serverPoolList );
	}

	
	public ArrayList listServerPools(NSSSession nssSession, NSSServer nssServer, boolean poolProperties)
		throws NSSClientException, NSSException
	{
		ArrayList serverPoolList = new ArrayList();

		NSSXMLElement xcg = null;
						
		String pool;
			
		NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
				new NSSXMLTagList("TAG_POOLNAME", 4),
				new NSSXMLTagList("TAG_POOLSTATE", 4),
				new NSSXMLTagList("TAG_SHARED", 1)
		};

		try {
			// Passing false adds the no-snapshot flag to the listPools request.
			xcg = listServerPoolsXML(nssServer, false);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		

		NSSXMLElement simplePoolInfoElement;
		
		//  at this point should have tag content in xcg
		xcg = xcg.getNextTag();
		if( xcg != null ) {
			NSSPoolProperties nssPoolProperties;
			
			if( xcg.getTagName().equals( NSS.getXMLTag("TAG_LISTPOOLS") ) ){
				while(true) {
					simplePoolInfoElement = xcg.getNextTag();
			        if( simplePoolInfoElement == null ) {
						break;
					}
					if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO")) ) {
						try {
							simplePoolInfoElement.getTagContents(tagLists);
						}
						catch( NSSException ex ){
							// A parse failure returns the partial list instead of throwing, so
							// callers cannot tell a truncated list from a complete one.
							return( serverPoolList );
						}
						
						// if only the pool names are requested
						if( poolProperties == false ) {
							if( tagLists[0].tagFound() ) {
								pool = tagLists[0].getTagContent();
								serverPoolList.add( pool );
							}
						}
						else{
							String poolName, poolState;
							boolean poolShareable = false;
							
							// Name and state are taken whether or not their tags were found,
							// unlike the names-only branch above, which skips pools without a
							// name.
							poolName = tagLists[0].getTagContent();
							poolState = tagLists[1].getTagContent();
							
							// Shareability comes from the mere presence of the shared tag; its
							// content is never read.
							if( tagLists[2].tagFound() ) {
								poolShareable = true;
							}
							nssPoolProperties = new NSSPoolProperties(nssSession, poolName, poolState, poolShareable );
							serverPoolList.add( nssPoolProperties );
						}
					}
				}
			}
		}
		
		return( serverPoolList );
	}

	
	public ArrayList listServerPartitions(NSSSession nssSession, NSSServer nssServer, boolean getProperties)
		throws NSSClientException, NSSException
	{
		ArrayList serverPartitionList = new ArrayList();
		NSSXMLElement returnRoot = null;
        NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		NSSXMLTagList[] tagLists;				
		NSSSegment nssPartition;

			// <nssRequest><server><listPartitions type=""></listPartitions></server></nssRequest>

			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPARTITIONS"));
			// A detail listing sends type="detail"; otherwise the type attribute is sent empty
			// rather than omitted.
			if( getProperties ){
				requestBuf.append(" type=\"detail\"></");
			}
			else{
				requestBuf.append(" type=\"\"></");
			}
			requestBuf.append(NSS.getXMLTag("TAG_LISTPARTITIONS"));
			requestBuf.append("></");
			requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
			requestBuf.append("></");
			requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
			requestBuf.append(">");

			requestStr = requestBuf.toString();
			requestBuf = null;
										
			String tagName;
			try {
				returnRoot = XMLWriteThenRead(nssServer, 1, requestStr);
				tagName = NSS.getXMLTag("TAG_SERVER");
				NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
				XMLCheckTagAndResult(tagName, serverElement);
				
				// check tag and result for data element "listPartitions"
				tagName = NSS.getXMLTag("TAG_LISTPARTITIONS");
				// Unlike the pool listings, listPartitions is located by tag name and its own
				// result is checked, so a failed listing raises NSSException here.
				xcg = serverElement.getTagElement(tagName);
				XMLCheckTagAndResult(tagName, xcg);
				
			}
			catch( NSSClientException ex ){
				throw( ex );
			}
			catch( NSSException ex ){
				throw( ex );
			}		
			
			// each partition element holds its ID, its type and optional details
						
			tagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_PARTITIONID", 4),
					new NSSXMLTagList("TAG_TYPE", 4),
					new NSSXMLTagList("TAG_DETAILS", 1)					
			};
			
			NSSXMLTagList[] detailTagLists;
			detailTagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_PARTITIONNAME", 1),
					new NSSXMLTagList("TAG_STATE", 4),
					new NSSXMLTagList("TAG_DEVICEID", 4),
					new NSSXMLTagList("TAG_DEVICENAME", 1),
					new NSSXMLTagList("TAG_POOLNAME", 1),
					new NSSXMLTagList("TAG_SIZE", 4),
					new NSSXMLTagList("TAG_GROWABLE", 1),
					new NSSXMLTagList("TAG_GROWSIZE", 1),
					new NSSXMLTagList("TAG_SHRINKABLE", 1),
					new NSSXMLTagList("TAG_MIRRORID", 1),
					new NSSXMLTagList("TAG_RAIDID", 1),
					new NSSXMLTagList("TAG_LABEL", 1)
			};
									
			NSSXMLElement partitionElement;
			while( true ) {
				partitionElement = xcg.getNextTag();
		        if( partitionElement == null ) {
					break;
				}
				if( partitionElement.getTagName().equals( NSS.getXMLTag("TAG_PARTITION") ) ){
					try {
						partitionElement.getTagContents(tagLists);
					}
					catch( NSSException ex ){
						// Unlike the pool listings, a parse failure in a partition entry is
						// rethrown and no partial list is returned.
						throw( ex );
					}
					
					nssPartition = new NSSSegment(nssSession);
					nssPartition.setSegmentID( tagLists[0].getTagContent() );
					// Integer.parseInt throws NumberFormatException if the type content is missing
					// or not a decimal number, so one malformed partition aborts the whole listing
					// instead of being skipped.
					nssPartition.setType( Integer.parseInt( tagLists[1].getTagContent()) );

					// The details element is optional; without it the partition carries only its
					// ID and type.
					if( tagLists[2].tagFound() ){
						NSSXMLElement xmlDetailsElement = tagLists[2].getTagElement();
						try {
							xmlDetailsElement.getTagContents(detailTagLists);
						}
						catch( NSSException ex ){
							throw( ex );
						}
						
						if( detailTagLists[0].tagFound() ){
							nssPartition.setSegmentName( detailTagLists[0].getTagContent() );
						}
						nssPartition.setStatus( detailTagLists[1].getTagContent() );
						nssPartition.setDeviceID( detailTagLists[2].getTagContent() );
						if( detailTagLists[3].tagFound() ){
							nssPartition.setDeviceName( detailTagLists[3].getTagContent() );
						}
						if( detailTagLists[4].tagFound() ){
							nssPartition.setPoolName( detailTagLists[4].getTagContent() );
						}
						
						// a RAID ID takes precedence over a mirror ID
						String raidID = null;
						// Indexes follow the order of detailTagLists: 9 is the mirror ID and 10
						// the RAID ID, so reordering that array changes which ID wins.
						if( detailTagLists[9].tagFound() ){
							raidID = detailTagLists[9].getTagContent();
						}
						if( detailTagLists[10].tagFound() ){
							raidID = detailTagLists[10].getTagContent();
						}
						if( raidID != null ){
							nssPartition.setRAIDID( raidID );
						}
						
						nssPartition.setSegmentSize( detailTagLists[5].getTagContent() );
						
						// Growable and shrinkable are set from tag presence alone; their content
						// is ignored and absence leaves the NSSSegment default.
						if( detailTagLists[6].tagFound() ){
							nssPartition.setGrowable( true );
						}
						if( detailTagLists[7].tagFound() ){
							nssPartition.setGrowSize( detailTagLists[7].getTagContent() );
						}
						if( detailTagLists[8].tagFound() ){
							nssPartition.setShrinkable( true );
						}
						if( detailTagLists[11].tagFound() ){
							nssPartition.setSegmentLabel( detailTagLists[11].getTagContent() );
						}
					}
					serverPartitionList.add(nssPartition);						
				}
			}				
					
				
		return( serverPartitionList );
	}


	
	
	public NSSXMLElement getServerFreeSpaceXML(NSSServer nssServer, boolean detail)
		throws NSSClientException, NSSException
	{
		NSSXMLElement returnRoot = null;
		NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append(">");
		// With detail, the request carries the attribute named by ATR_TYPE set to "detail";
		// otherwise getServerFreeSpace is sent as an empty element.
		if( detail ) {
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_GETSERVERFREESPACE"));
			requestBuf.append(" ");
			requestBuf.append(NSS.getXMLTag("ATR_TYPE"));
			requestBuf.append("=\"");
			requestBuf.append("detail");
			requestBuf.append("\"/>");
		}
		else{
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_GETSERVERFREESPACE"));
			requestBuf.append("/>");
		}
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		
		try {
			returnRoot = XMLWriteThenRead(nssServer, 1, requestStr);
			tagName = NSS.getXMLTag("TAG_SERVER");
			NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, serverElement);
			
			// Callers receive the checked server element and walk to the free-space data
			// themselves.
			xcg = serverElement;
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return( xcg );
	}
	
	
	public ArrayList getServerFreeSpace(NSSSession nssConnection, NSSServer nssServer)
		throws NSSClientException, NSSException
	{
		ArrayList aList = null;
		
		try{
			// Delegates to the three-argument overload with false as its last argument.
			aList = getServerFreeSpace(nssConnection, nssServer, false);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return(aList);
	}
	
}
