/*
 * Builds a volume quota and space-usage property page that also shows the space figures of the
 * pool holding the volume. initAbstractSnapin checks that NSS runs on the selected server, builds
 * the shared StorageMain storage data if needed, and finds the volume by its directory host
 * resource name. On each activation setActive fetches the pool's properties by the volume's pool
 * name. updateFields then fills the volume and pool text labels and rebuilds the two pie charts
 * from the numeric sizes. Label visibility and wording depend on whether the volume has a quota,
 * whether the pool is unlimited and whether it is overbooked.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.PieChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;

public class NSSVolStatsQuotaPage extends AbstractPageSnapin {
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	private Shell theShell;
	private Window parentWindow;
	private PageSnapinContext theContext;

	/**
	 * Holds the host resource name used for the lookup at first; on activation it is replaced by
	 * the name the volume object reports.
	 */
	private String VolName = null;
	private String PoolName = null;
	private LogicalVolume theLogicalVol = null;
	/**
	 * Fetched again on each activation from the volume's pool. It stays null when no volume was
	 * found; the pool labels are then blank and the pool chart is not rebuilt.
	 */
	private PoolProperties poolProperties = null;

	/**
	 * The charts are built from numeric sizes, while the labels show the text forms of the
	 * getters.
	 */
	private PieChart volPieChart = new PieChart();
	private PieChart poolPieChart = new PieChart();

	private JLabel volRemainingLabel = new JLabel();
	private JLabel volOverbookedLabel = new JLabel();
	private JLabel volQuota = new JLabel();
	private JLabel volUsedSpace = new JLabel();
	private JLabel volCompressSpace = new JLabel();
	private JLabel volUsedOtherSpace = new JLabel();
	private JLabel volRemaining = new JLabel();
	private JLabel volPurgableSpace = new JLabel();
	private JLabel volAvailable = new JLabel();
	private JLabel volOverbooked = new JLabel();
	
	private JLabel poolAvailable = new JLabel();
	private JLabel poolFreeSpace = new JLabel();
	private JLabel poolPurgeableSpace = new JLabel();
	private JLabel poolTotalSpace = new JLabel();
	private JLabel poolUsedSpace = new JLabel();
	private JLabel poolOverbookSpace = new JLabel();
	private JLabel poolOverbookSpaceLabel = new JLabel();
	/**
	 * The message is shown only for an unlimited pool. Its text starts as the overbooked wording,
	 * and updateFields switches it between booked and overbooked.
	 */
	private NWrapLabel poolUnlimitedMsg = new NWrapLabel(
			adminRes.getString("VolStatQuotaUnlimitedOverbooked"));

	public String getSnapinName() {
		return adminRes.getString("VolStatQuotaPageName");
	}

	public String getSnapinDescription() {
		return adminRes.getString("VolStatQuotaPageDescription");
	}

	/**
	 * Returns true only if NSS is available and the volume is found; the pool is looked up later,
	 * on activation, not here.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info) {
		theContext = (PageSnapinContext) info.getSnapinContext();
		ObjectEntry theObj = theContext.getObjectCollection()
				.getFirstElement();

		theContext.getPropertyBook();

		parentWindow = theContext.getParentWindow();
		theShell = info.getShell();

		// This call sets StorageMain.isNSSAvailable, which the next test reads, so it must come
		// first.
		StorageMain.CheckIfServerRunningNSS(theObj);
		if (StorageMain.isNSSAvailable == false) {
			return false;
		}

		// Storage data is shared through StorageMain and built only by the first page that finds
		// it missing.
		if (StorageMain.statStorage == null) {
			StorageMain.initStorage(theObj);
		}

		VolName = StorageMain.getHostResourceFromNDS(theObj);
		theLogicalVol = StorageMain.statStorage.findLogicalVolume(VolName);

		return (theLogicalVol != null);
	}

	public void shutdownAbstractSnapin() {
		return;
	}

	/**
	 * On activation the pool properties are queried by pool name before updateFields runs, because
	 * updateFields and updatePoolPieChart read poolProperties.
	 */
	public void setActive(boolean isActive) {
		if (isActive) {
			if (theLogicalVol != null) {
				poolProperties = StorageMain.buildServerMessage.getPoolProperties(theLogicalVol.getPoolName());
				VolName = theLogicalVol.getVolumeName();
				PoolName = theLogicalVol.getPoolName();
			}

			initPage();
			updateFields();
		}
		return;
	}

	public boolean saveData() {
		return false;
	}

	public String getTabName() {
		return adminRes.getString("StatisticsTabName");
	}

	public String getTabID() {
		return adminRes.getString("StatisticsTabName");
	}

	public String getMenuName() {
		return adminRes.getString("VolStatQuotaMenuName");
	}

	public Dimension getPreferredSize() {
		return new Dimension(100, 300);
	}

	/**
	 * Hides the panel while the message is added and shows it again afterwards; with no layout
	 * manager, the fixed bounds are what place the label.
	 */
	private boolean initPage() {
		setVisible(false);
		setLayout(null);

		NWrapLabel message1 = new NWrapLabel(
				adminRes.getString("useOtherMgmtMultiMessage"));
		add(message1);
		message1.setLayout(null);

		message1.setBounds(100, 100, 400, 100);

		setVisible(true);
		return true;
	}

	/**
	 * Builds text from the volume and pool getters and sets every label. A buffer left empty
	 * clears its label, so label values from an earlier activation do not linger.
	 */
	private void updateFields() {
		StringBuffer volTotalSpace = new StringBuffer();
		StringBuffer volRemain = new StringBuffer();
		StringBuffer volOverbook = new StringBuffer();
		StringBuffer volTotalSpace2 = new StringBuffer();

		StringBuffer volUsedSpaceTxt = new StringBuffer();
		StringBuffer volCompressSpaceTxt = new StringBuffer();
		StringBuffer volUsedOtherSpaceTxt = new StringBuffer();
		StringBuffer volPurgeSpaceTxt = new StringBuffer();
		StringBuffer volAvailSpaceTxt = new StringBuffer();

		StringBuffer poolAvail = new StringBuffer();
		StringBuffer poolFree = new StringBuffer();
		StringBuffer poolPurge = new StringBuffer();
		StringBuffer poolUsedSpaceTxt = new StringBuffer();
		StringBuffer poolBookedSpaceTxt = new StringBuffer();
		StringBuffer poolOverbookedSpaceTxt = new StringBuffer();
		StringBuffer poolTotalSpaceTxt = new StringBuffer();

		if (theLogicalVol != null) {
			volTotalSpace.append(theLogicalVol.getTotalSpace());

			// Total-space text equal to the noQuotaSize resource string means the volume has no
			// quota. In that case the remaining and overbooked captions are hidden and their value
			// texts stay empty.
			if (volTotalSpace.toString().compareTo(
					adminRes.getString("noQuotaSize")) == 0) {
				volRemainingLabel.setVisible(false);
				volOverbookedLabel.setVisible(false);
			} else {
				volRemainingLabel.setVisible(true);
				volOverbookedLabel.setVisible(true);
				volRemain.append(theLogicalVol.getRemainingSpace());
				volOverbook.append(theLogicalVol.getOverBookedSpace());
			}

			// Copy of the total-space text that fills the quota label whether or not a quota
			// exists.
			volTotalSpace2.append(volTotalSpace);
			volUsedSpaceTxt.append(theLogicalVol.getUsedSpace());
			volCompressSpaceTxt.append(theLogicalVol.getCompressSpace());
			volUsedOtherSpaceTxt.append(theLogicalVol.getOtherSpace());
			volPurgeSpaceTxt.append(theLogicalVol.getPurgeableSpace());
			volAvailSpaceTxt.append(theLogicalVol.getAvailableSpace());

			// Called only here, where theLogicalVol is known to be non-null; updateVolumePieChart
			// reads the volume without checking it.
			updateVolumePieChart();
		} else {
			// With no volume, both captions are shown but every volume value is left blank.
			volRemainingLabel.setVisible(true);
			volOverbookedLabel.setVisible(true);
		}

		if (poolProperties != null) {
			poolAvail.append(poolProperties.getAvailableSpace());
			poolFree.append(poolProperties.getFreeSpace());
			poolPurge.append(poolProperties.getPurgeSpace());
			poolUsedSpaceTxt.append(poolProperties.getUsedSpace());
			poolBookedSpaceTxt.append(poolProperties.getBookedSpace());
			poolOverbookedSpaceTxt.append(poolProperties.getOverbookedSpace());
			poolTotalSpaceTxt.append(poolProperties.getTotalSpace());
			// The unlimited message is visible only when the pool reports the unlimited flag; its
			// wording is chosen further down.
			if(poolProperties.getUnlimitedFlag()) {
				poolUnlimitedMsg.setVisible(true);
			} else {
				poolUnlimitedMsg.setVisible(false);
			}
			updatePoolPieChart();
		} else {
			poolUnlimitedMsg.setVisible(false);
		}

		volRemaining.setText(volRemain.toString());
		volOverbooked.setText(volOverbook.toString());
		volQuota.setText(volTotalSpace2.toString());
		volUsedSpace.setText(volUsedSpaceTxt.toString());
		volCompressSpace.setText(volCompressSpaceTxt.toString());
		volUsedOtherSpace.setText(volUsedOtherSpaceTxt.toString());
		volPurgableSpace.setText(volPurgeSpaceTxt.toString());
		volAvailable.setText(volAvailSpaceTxt.toString());
		
		poolAvailable.setText(poolAvail.toString());
		poolFreeSpace.setText(poolFree.toString());
		poolPurgeableSpace.setText(poolPurge.toString());
		poolUsedSpace.setText(poolUsedSpaceTxt.toString());
		
		// Caption, value and unlimited message switch together. With no pool data, or an
		// overbooked size of 0, they use the booked wording and show the booked space. Any other
		// overbooked size selects the overbooked wording and shows the overbooked space.
		if(poolProperties == null) {
			poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaBook"));
			poolOverbookSpace.setText("");
			poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedBooked"));
		} else {
			if(poolProperties.getOverbookedSize() == 0) {
				poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaBook"));
				poolOverbookSpace.setText(poolBookedSpaceTxt.toString());
				poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedBooked"));
			} else {
				poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaOverbook"));
				poolOverbookSpace.setText(poolOverbookedSpaceTxt.toString());
				poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedOverbooked"));
			}
		}		
		poolTotalSpace.setText(poolTotalSpaceTxt.toString());
	
	}

	/**
	 * Builds the volume chart from five sizes in fixed order: overbooked, available, purgeable,
	 * compressed, other. A size is added only if it is above zero, and partCount is the shared
	 * insert index, so the three vectors stay aligned slot for slot. Example: sizes 0, 100, 0, 20,
	 * 30 give parts 100, 20, 30 with colors magenta, green and blue.
	 */
	private void updateVolumePieChart() {
		final int NUMBLOCKS = 5;

		Vector partsVec = new Vector(NUMBLOCKS);
		Vector descripVec = new Vector(NUMBLOCKS);
		Vector colorVec = new Vector(NUMBLOCKS);
		long lastvalue = 0;
		long temp = 0;

		int partCount = 0;
		for (int i = 0; i < NUMBLOCKS; i++) {
			switch (i) {
			case 0: // OverBooked Blocks
					if ((temp = theLogicalVol.getOverBookedSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieOverbookSpace"),
								partCount);
						colorVec.insertElementAt(Color.black, partCount);
						partCount++;
					}
					break;
			case 1: // Available Blocks
					if ((temp = theLogicalVol.getAvailableSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieAvailableSpace"),
								partCount);
						colorVec.insertElementAt(Color.magenta, partCount);
						partCount++;
					}
					break;
			case 2: // Purgeable Blocks
					if ((temp = theLogicalVol.getPurgeableSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("piePurgeSpace"), partCount);
						colorVec.insertElementAt(Color.red, partCount);
						partCount++;
					}
					break;
			case 3: // Compressed Blocks
					if ((temp = theLogicalVol.getCompressSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieCompressSpace"),
								partCount);
						colorVec.insertElementAt(Color.green, partCount);
						partCount++;
					}
					break;
			case 4: // Other Blocks
					if ((temp = theLogicalVol.getOtherSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieOtherSpace"), partCount);
						colorVec.insertElementAt(Color.blue, partCount);
						partCount++;
					}
					break;
			default:
				break;
			}

			// This sits inside the loop, so the chart is set again after every step once any part
			// exists, and the last pass carries all parts. If every size is 0 or less, the chart
			// is never touched and keeps its earlier data.
			if (partCount > 0) {
				volPieChart.setParts(partsVec);
				volPieChart.setDescriptions(descripVec);
				volPieChart.setColors(colorVec);
			}
		}
	}
	
	/**
	 * Same scheme for the pool, with four sizes: overbooked, free, purge, used. It is called only
	 * when poolProperties is non-null. Example: sizes 5, 0, 10, 85 give parts 5, 10, 85 in black,
	 * red and blue.
	 */
	private void updatePoolPieChart() {
		final int NUMBLOCKS = 4;

		Vector partsVec = new Vector(NUMBLOCKS);
		Vector descripVec = new Vector(NUMBLOCKS);
		Vector colorVec = new Vector(NUMBLOCKS);
		long lastvalue = 0;
		long temp = 0;

		int partCount = 0;
		for (int i = 0; i < NUMBLOCKS; i++) {
			switch (i) {
			case 0: // OverBooked Blocks
				if ((temp = poolProperties.getOverbookedSize()) > 0) {
					partsVec.insertElementAt(new Long(temp), partCount);
					descripVec.insertElementAt(
							adminRes.getString("pieOverbookSpace"), partCount);
					colorVec.insertElementAt(Color.black, partCount);
					partCount++;
				}
				break;
				case 1: // Free Blocks
					if ((temp = poolProperties.getFreeSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieFreeSpace"), partCount);
						colorVec.insertElementAt(Color.magenta, partCount);
						partCount++;
					}
					break;
			case 2: // Purge Blocks
					if ((temp = poolProperties.getPurgeSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("piePurgeSpace"), partCount);
						colorVec.insertElementAt(Color.red, partCount);
						partCount++;
					}
					break;
			case 3: // Used Blocks
					if ((temp = poolProperties.getUsedSize()) > 0) {
						partsVec.insertElementAt(new Long(temp), partCount);
						descripVec.insertElementAt(
								adminRes.getString("pieUsedSpace"), partCount);
						colorVec.insertElementAt(Color.blue, partCount);
						partCount++;
					}
					break;
			default:
				break;
			}

			// As in the volume chart, the chart is set again on each step, and a pool whose sizes
			// are all 0 or less leaves the chart unchanged.
			if (partCount > 0) {
				poolPieChart.setParts(partsVec);
				poolPieChart.setDescriptions(descripVec);
				poolPieChart.setColors(colorVec);
			}
		}
	}

	public boolean hasHelp() {
		return true;
	}

	/**
	 * Opens the quota help topic over the console window kept during initialization.
	 */
	public void showHelp() {
		theShell.launchHelp("novellnss", "nssquota", parentWindow);
	}

}
