/*
 * Builds a read-only statistics property page for one storage volume in the management console.
 * initAbstractSnapin must run first: it checks that the selected server runs NSS, creates the
 * shared StorageMain storage data if no earlier page did, and finds the volume by the host
 * resource name stored for the selected object. Each time the page becomes active, setActive lays
 * out a wrapped message and then copies the volume's compression, deleted-file, purge, watermark
 * and identity values into the page's labels as text. Nothing is written back.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JLabel;

public class NSSVolStatisticsPage extends AbstractPageSnapin
{
	/**
	 * One resource helper shared by all instances; every caption, tab name and message on the page
	 * is looked up by key through it.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools(); 

	/**
	 * Shell and window are kept from initialization so that showHelp can open help later over the
	 * console's window.
	 */
	private Shell theShell;
	private Window parentWindow;
	private PageSnapinContext theContext;

	/**
	 * Volume whose statistics are shown; it stays null when initialization returned early or found
	 * no match, and updateFields then clears every label.
	 */
	private LogicalVolume theLogicalVol = null;

	/**
	 * One value label per statistic, each filled by updateFields with the text of the matching
	 * LogicalVolume getter.
	 */
	private JLabel compressSpace = new JLabel();
	private JLabel compressNumFiles = new JLabel();
	private JLabel compressDelFiles = new JLabel();
	private JLabel compressNotFiles = new JLabel();
	private JLabel purgeableBytes = new JLabel();
	private JLabel nonPurgeableBytes = new JLabel();
	private JLabel numberDeletedFiles = new JLabel();
	private JLabel oldestDeletedTime = new JLabel();
	private JLabel minKeepSeconds = new JLabel();
	private JLabel maxKeepSeconds = new JLabel();
	private JLabel lowWaterMark = new JLabel();
	private JLabel hiWaterMark = new JLabel();
	private JLabel nssGUID = new JLabel();
	private JLabel volumeBlockSize = new JLabel();
	
	public String getSnapinName()
	{
		return adminRes.getString("NSSVolStatisticsPageName");
	}

	public String getSnapinDescription()
	{
		return adminRes.getString("NSSVolStatisticsPageDesc");
	}
	
	/**
	 * Returns true only when NSS is available on the server and the volume is found. When NSS is
	 * missing it returns before any storage lookup, so theLogicalVol stays null.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		theContext = (PageSnapinContext) info.getSnapinContext();
		// Only the first selected object is used; any further selected objects are ignored.
		ObjectEntry theObj = theContext.getObjectCollection().getFirstElement();

		theContext.getPropertyBook();

		parentWindow = theContext.getParentWindow();
		theShell = info.getShell();

		// This call sets StorageMain.isNSSAvailable, which the next test reads, so it must come
		// first.
		StorageMain.CheckIfServerRunningNSS(theObj);
		if ( StorageMain.isNSSAvailable == false )
		{
			return false;
		}

		// Storage data is shared through StorageMain and built once, by whichever page gets here
		// first; later pages reuse it.
		if (StorageMain.statStorage == null)
		{
			StorageMain.initStorage(theObj);
		}

		// The resource name read from the directory object is the key for finding the matching
		// volume in the shared storage data.
		String resourceName = StorageMain.getHostResourceFromNDS(theObj);
		theLogicalVol = StorageMain.statStorage.findLogicalVolume(resourceName);

		return (theLogicalVol != null);
	}

	public void shutdownAbstractSnapin()
	{
		return;
	}
	
	/**
	 * Work happens only on activation; deactivation does nothing. Layout and label text are redone
	 * each time the page is shown, so values reflect the volume object at that moment.
	 */
	public void setActive(boolean isActive)
	{
		if ( isActive )
		{
			if ( theLogicalVol != null)
			{
				theLogicalVol.getPoolName();
			}

			initPage();
			updateFields();
		}
		return;
	}

	/**
	 * Always returns false, because nothing on this page can be edited.
	 */
	public boolean saveData()
	{
		return false;
	}

	public String getTabName()
	{
		return adminRes.getString("StatisticsTabName");
	}

	/**
	 * Uses the same resource key as getTabName, so the tab ID and the tab title are the same
	 * string.
	 */
	public String getTabID()
	{
		return adminRes.getString("StatisticsTabName");
	}

	public String getMenuName()
	{
		return adminRes.getString("StatisticsMenuName");
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300);
	}

	/**
	 * Hides the panel while components are added and shows it again afterwards. The layout manager
	 * is removed, so the message label needs the fixed pixel bounds set below to appear.
	 */
	private boolean initPage()
	{
		setVisible(false);
		setLayout(null);

		NWrapLabel message1 = new NWrapLabel (adminRes.getString("useOtherMgmtMultiMessage"));
		add(message1);
		message1.setLayout (null);

		message1.setBounds (100, 100, 400, 100);
		
		setVisible(true);
		return true;
	}

	
	/**
	 * Each getter result is appended to its own StringBuffer, which turns the value into text.
	 * When no volume was found, every buffer stays empty and every label is set to an empty
	 * string.
	 */
	private void updateFields()
	{
		StringBuffer cSpace = new StringBuffer();
		StringBuffer cNumFiles = new StringBuffer();
		StringBuffer cDelFiles = new StringBuffer();
		StringBuffer cNotFiles = new StringBuffer();
		StringBuffer purgeable = new StringBuffer();
		StringBuffer nonPurgeable = new StringBuffer();
		StringBuffer numberDeleted = new StringBuffer();
		StringBuffer oldestTime = new StringBuffer();
		StringBuffer minKeep = new StringBuffer();
		StringBuffer maxKeep = new StringBuffer();
		StringBuffer lowWater = new StringBuffer();
		StringBuffer highWater = new StringBuffer();
		StringBuffer nssGUIDStr = new StringBuffer();
		StringBuffer volumeBlockSizeStr = new StringBuffer();

		if (theLogicalVol != null)
		{
			cSpace.append(theLogicalVol.getCompressSpace());
			cNumFiles.append(theLogicalVol.getCompressNumFiles());
			cDelFiles.append(theLogicalVol.getCompressDelFiles());
			cNotFiles.append(theLogicalVol.getCompressNotFiles());
			purgeable.append(theLogicalVol.getPurgeableSpace());
			nonPurgeable.append(theLogicalVol.getNonPurgeableSpace());
			numberDeleted.append(theLogicalVol.getNumberDeletedFiles());
			oldestTime.append(theLogicalVol.getOldestDeletedTime());
			minKeep.append(theLogicalVol.getMinKeepSeconds());
			maxKeep.append(theLogicalVol.getMaxKeepSeconds());
			lowWater.append(theLogicalVol.getLowWaterMark());
			highWater.append(theLogicalVol.getHighWaterMark());
			nssGUIDStr.append(theLogicalVol.getNSSVolGUID());
			volumeBlockSizeStr.append(theLogicalVol.getBlockSize());
		}
		compressSpace.setText(cSpace.toString());
		compressNumFiles.setText(cNumFiles.toString());
		compressDelFiles.setText(cDelFiles.toString());
		compressNotFiles.setText(cNotFiles.toString());
		purgeableBytes.setText(purgeable.toString());
		nonPurgeableBytes.setText(nonPurgeable.toString());
		numberDeletedFiles.setText(numberDeleted.toString());
		oldestDeletedTime.setText(oldestTime.toString());
		minKeepSeconds.setText(minKeep.toString());
		maxKeepSeconds.setText(maxKeep.toString());
		lowWaterMark.setText(lowWater.toString());
		hiWaterMark.setText(highWater.toString());
		nssGUID.setText(nssGUIDStr.toString());
		volumeBlockSize.setText(volumeBlockSizeStr.toString());
		
		// Each label is passed again with the text it was just given and an empty third argument,
		// so this must follow the setText calls above.
		NConeFactory.novellJLabel(compressSpace, compressSpace.getText(), "");
		NConeFactory.novellJLabel(compressNumFiles, compressNumFiles.getText(), "");
		NConeFactory.novellJLabel(compressDelFiles, compressDelFiles.getText(), "");
		NConeFactory.novellJLabel(compressNotFiles, compressNotFiles.getText(), "");
		NConeFactory.novellJLabel(purgeableBytes, purgeableBytes.getText(), "");
		NConeFactory.novellJLabel(nonPurgeableBytes, nonPurgeableBytes.getText(), "");
		NConeFactory.novellJLabel(numberDeletedFiles, numberDeletedFiles.getText(), "");
		NConeFactory.novellJLabel(oldestDeletedTime, oldestDeletedTime.getText(), "");
		NConeFactory.novellJLabel(minKeepSeconds, minKeepSeconds.getText(), "");
		NConeFactory.novellJLabel(maxKeepSeconds, maxKeepSeconds.getText(), "");
		NConeFactory.novellJLabel(lowWaterMark, lowWaterMark.getText(), "");
		NConeFactory.novellJLabel(hiWaterMark, hiWaterMark.getText(), "");
		NConeFactory.novellJLabel(nssGUID, nssGUID.getText(), "");
		NConeFactory.novellJLabel(volumeBlockSize, volumeBlockSize.getText(), "");

	}

	public boolean hasHelp()
	{
		return true;
	}

	public void showHelp()
	{
		// Opens the statistics help topic over the console window kept during initialization.
		theShell.launchHelp(
			"novellnss",
			"nssstats",  
			parentWindow);
	} 
	
}
