/*
 * Provides a console property-book page for an NSS logical volume's attributes, where each check
 * box stands for one bit of the volume's or its pool's enabled-feature word. initAbstractSnapin
 * resolves the volume through the shared StorageMain state. setActive loads the pool, its LSS
 * feature masks and the current attribute words, then sets each box's enabled and selected state
 * from them. Box clicks and data-shred count edits collect the changed bits in a mask plus a
 * requested value, and saveData sends only those bits to the server, then reloads and redisplays
 * the stored values. Edits rely on setActive having loaded the feature masks first.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Acts as the action listener for its check boxes and the focus listener for the data-shred count
 * field, routing both through the same pending-change fields.
 */
public class NSSVolAttributesPage extends AbstractPageSnapin implements ActionListener, FocusListener
{
	/**
	 * Text of the count field when it gained focus; focusLost compares against it to tell whether
	 * the user edited the value.
	 */
	private String dataShredCountFocus = new String();
	/**
	 * Count in effect when the field gained focus, restored if the edited value fails validation.
	 */
	private int prevDataShredCount = 0;
	/**
	 * Keeps focusLost from re-entering while it is still handling an earlier loss of focus, for
	 * instance when a warning dialog takes focus.
	 */
	private boolean inFocusLost = false;
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	private Shell theShell = null;
	private Window parentWindow = null;
	private PageSnapinContext theContext = null;
	private ObjectEntry curObject = null;
	/**
	 * Supported bits decide which boxes are enabled, enabled bits are the stored state, changeable
	 * bits limit what a click may alter, the mask holds every bit the user touched and
	 * modVolEnabledAttrs holds the full requested word sent with that mask.
	 */
	private long volSupportedFeatures = 0, volEnabledFeatures = 0, volChangeableFeatures = 0, modVolEnabledAttrsMask = 0, modVolEnabledAttrs = 0;
	/**
	 * Same roles as the volume words, for the pool that holds the volume.
	 */
	private long poolSupportedFeatures = 0, poolEnabledFeatures = 0, poolChangeableFeatures = 0, modPoolEnabledAttrsMask = 0, modPoolEnabledAttrs = 0;
	private LogicalVolume theLogicalVol = null;
	private PoolProperties thePool = null;
	private String poolName;
	private String volName;
	/**
	 * Count sent with the volume attributes; testDataShredCount sets it to 0 while the data-shred
	 * box is off.
	 */
	private int dataShreadCount = 1;

	/**
	 * The count label and field are enabled only while the data-shred box is checked.
	 */
	JLabel dataShredCountLabel = new JLabel();
	private JTextField dataShredCountTextField = new JTextField();

	private JCheckBox backupVolCheckBox = new JCheckBox();
	private JCheckBox compressionCheckBox = new JCheckBox();
	private JCheckBox dataShredCheckBox = new JCheckBox();
	private JCheckBox directoryQuotasCheckBox = new JCheckBox();
	private JCheckBox flushFilesCheckBox = new JCheckBox();
	private JCheckBox migrationCheckBox = new JCheckBox();
	private JCheckBox MFLCheckBox = new JCheckBox();
	private JCheckBox readOnlyCheckBox = new JCheckBox();
	private JCheckBox salvageCheckBox = new JCheckBox();
	private JCheckBox snapFilesCheckBox = new JCheckBox();
	private JCheckBox userSpaceRestrictionsCheckBox = new JCheckBox();
	private JCheckBox transactionModelCheckBox = new JCheckBox();

	private JCheckBox poolShareCheckBox = new JCheckBox();

	public String getSnapinName ()
	{
		return adminRes.getString("VolAttrPageName");		
	}

	public String getSnapinDescription ()
	{
		return adminRes.getString("VolAttrPageDescription");		
	}

	public boolean initAbstractSnapin (InitSnapinInfo initInfo)
	{
	    // Only the first element of the context's object collection is edited.
	    theContext = (PageSnapinContext)initInfo.getSnapinContext();
	    curObject = (ObjectEntry)theContext.getObjectCollection().getFirstElement();
	    StorageMain.volPropertyBook = theContext.getPropertyBook();
	    parentWindow = theContext.getParentWindow();
	    theShell = initInfo.getShell();

	    // The page may open before the namespace is set up, so fill in the shared shell and namespace if missing
	    if (StorageMain.shell == null)
	      StorageMain.shell = theShell;
	    if (StorageMain.ndsNS == null)
	      StorageMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(com.novell.admin.ns.nds.NDSNamespace.name);

	    // Initialization returns false when the server behind the object does not run NSS.
	    StorageMain.CheckIfServerRunningNSS(curObject);
	    if (!StorageMain.isNSSAvailable)
	      return false;
	    // Storage state is built once and reused by later pages.
	    if (StorageMain.statStorage == null)
	      StorageMain.initStorage(curObject);

	    // The directory object maps to a host volume name, which must match a volume in the cached
	    // storage or initialization fails.
	    volName = StorageMain.getHostResourceFromNDS(curObject);
	    theLogicalVol = StorageMain.statStorage.findLogicalVolume(volName);
	    return (theLogicalVol != null);
	}

	public void shutdownAbstractSnapin ()
	{
	}

	public String getTabName ()
	{
		return adminRes.getString("AttributesTabName");		
	}

	public String getTabID ()
	{
		// The tab ID reuses the tab name string.
		return adminRes.getString("AttributesTabName");		
	}

	public String getMenuName ()
	{
		return adminRes.getString("AttributesMenuName");		
	}

	public Dimension getPreferredSize ()
	{
	    return new Dimension(100, 300);
	}

	public boolean canSave ()
	{
	    return true;
	}

	public boolean saveData ()
	{
		boolean result = true;

		// Validation runs first so a bad data-shred count stops the save before anything reaches
		// the server.
		if (!testDataShredCount())
		  return false;

		int volResult = 0, poolResult = 0;

		// If any bits got changed, tell the server to persist them
		if (modVolEnabledAttrsMask != 0)
		{
		  // Only bits set in the mask are meant to change; modVolEnabledAttrs carries the
		  // requested values for them, sent along with the current data-shred count.
		  volResult = StorageMain.buildServerMessage.modVolumeEnabledAttributes(volName, modVolEnabledAttrs,
		    modVolEnabledAttrsMask, dataShreadCount, false, null);
		  // Clearing the mask and the cached volume properties before reloading makes the boxes
		  // show what the server stored, not what was requested.
		  modVolEnabledAttrsMask = 0;
		  theLogicalVol.clearLogicalVolProperties();
		  getVolumeProperties();			// Re-cache these values
		  updateVolumeAttrStates();
		}

		if (modPoolEnabledAttrsMask != 0)
		{
		  poolResult = StorageMain.buildServerMessage.modPoolEnabledAttributes(poolName, modPoolEnabledAttrs,
		    modPoolEnabledAttrsMask);
		  modPoolEnabledAttrsMask = 0;
		  // Dropping the cached pool forces getPoolProperties to fetch it again from the server.
		  thePool = null;
		  getPoolProperties();
		  updatePoolAttrStates();
		}

		// 21150 and 21151 are server warnings rather than failures
		if (volResult == 21150 || volResult == 21151 || poolResult == 21150 || poolResult == 21151)
		{
		  // When both results are warnings the volume code is shown; with volResult 0 and
		  // poolResult 21151 the pool code 21151 is shown.
		  BuildServerMessage.displayServerWarning((volResult == 21150 || volResult == 21151) ? volResult : poolResult);
		  updateVolumeAttrStates();
		  updatePoolAttrStates();
		}
		else if (volResult != 0 || poolResult != 0)
		  result = false;

		// Any other nonzero result from either call fails the save, though both requests have
		// already been sent.
		return result;
	}
	
	// Update the display for the newly activated page
	public void setActive (boolean activate)
	{
	    // Deactivation needs no work.
	    if (!activate)
	      return;

		if (theLogicalVol == null)
		{
		  this.thePool = null;
		  return;
		}
		initPage();

        // The pool is fetched again on each activation.
        poolName = theLogicalVol.getPoolName();
        this.thePool = StorageMain.buildServerMessage.getPoolProperties(poolName);
        if (this.thePool == null)
          return;

        String poolType = this.thePool.getLSSType();
        // The pool's LSS type selects the feature record holding the supported and changeable
        // masks; if none is found the masks keep earlier values, which start at 0, so every box
        // stays disabled and clicks are refused.
        LSSFeature theFeature = StorageMain.statStorage.findLSSFeature(PoolProperties.getLSSType(poolType));
        if (theFeature != null)
        {
          volSupportedFeatures = theFeature.getVolSupportedFeatures();
          volChangeableFeatures = theFeature.getVolChangeableFeatures();
          poolSupportedFeatures = theFeature.getPoolSupportedFeatures();
          poolChangeableFeatures = theFeature.getPoolChangeableFeatures();
        }

        // Properties load before the boxes are updated, since the updates read the feature words
        // these calls fill.
        getVolumeProperties();
        getPoolProperties();
        updateVolumeEnabledAttrs();
        updateVolumeAttrStates();
        updatePoolEnabledAttrs();
        updatePoolAttrStates();
	}


	public boolean killActive ()
	{
	    return true;
	}

	private boolean initPage()
	{
		// Hidden while its content is replaced, then shown again.
		setVisible(false);

		setLayout(null);

		// The page only shows a message pointing to other management tools
		NWrapLabel theTextArea = new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage"));
		add(theTextArea);
		theTextArea.setLayout(null);
		// Placed by absolute bounds because the null layout does no placement.
		theTextArea.setBounds(100, 100, 400, 100);

		setVisible(true);
		return true;
	}

	private void updateDataShredFields()
	{
		boolean isChecked = dataShredCheckBox.isSelected();
		// A count of 0 is shown as 1 so re-enabling shredding starts from a usable value; count 0
		// puts "1" in the field, count 3 puts "3".
		int fieldVal = (dataShreadCount == 0) ? 1 : dataShreadCount;

		dataShredCountLabel.setEnabled(isChecked);
		dataShredCountTextField.setEnabled(isChecked);
		dataShredCountTextField.setText(String.valueOf(fieldVal));
	}

	private void updateVolumeEnabledAttrs()
	{
	  // A box is usable only when the pool type supports its bit; updateVolumeAttrStates and
	  // actionPerformed pair each box with the same bit.
	  backupVolCheckBox.setEnabled((volSupportedFeatures & 0x400000L) != 0);
	  compressionCheckBox.setEnabled((volSupportedFeatures & 0x8L) != 0);
	  dataShredCheckBox.setEnabled((volSupportedFeatures & 0x2000000L) != 0);
	  directoryQuotasCheckBox.setEnabled((volSupportedFeatures & 0x1000000L) != 0);
	  flushFilesCheckBox.setEnabled((volSupportedFeatures & 0x8000000L) != 0);
	  MFLCheckBox.setEnabled((volSupportedFeatures & 0x800000L) != 0);
	  migrationCheckBox.setEnabled((volSupportedFeatures & 0x10000000L) != 0);
	  readOnlyCheckBox.setEnabled((volSupportedFeatures & 0x4L) != 0);
	  salvageCheckBox.setEnabled((volSupportedFeatures & 0x1L) != 0);
	  snapFilesCheckBox.setEnabled((volSupportedFeatures & 0x40000L) != 0);
	  userSpaceRestrictionsCheckBox.setEnabled((volSupportedFeatures & 0x2L) != 0);
	  transactionModelCheckBox.setEnabled((volSupportedFeatures & 0x100000L) != 0);
	}

	private void updatePoolEnabledAttrs()
	{
	  poolShareCheckBox.setEnabled((poolSupportedFeatures & 0x2L) != 0);
	}

	private void updateVolumeAttrStates()
	{
	  // The backup box is inverted: it is checked when its bit is clear, matching
	  // processVolReverseCheckBox.
	  backupVolCheckBox.setSelected((volEnabledFeatures & 0x400000L) == 0);
	  compressionCheckBox.setSelected((volEnabledFeatures & 0x8L) != 0);
	  dataShredCheckBox.setSelected((volEnabledFeatures & 0x2000000L) != 0);
	  directoryQuotasCheckBox.setSelected((volEnabledFeatures & 0x1000000L) != 0);
	  flushFilesCheckBox.setSelected((volEnabledFeatures & 0x8000000L) != 0);
	  MFLCheckBox.setSelected((volEnabledFeatures & 0x800000L) != 0);
	  migrationCheckBox.setSelected((volEnabledFeatures & 0x10000000L) != 0);
	  readOnlyCheckBox.setSelected((volEnabledFeatures & 0x4L) != 0);
	  salvageCheckBox.setSelected((volEnabledFeatures & 0x1L) != 0);
	  snapFilesCheckBox.setSelected((volEnabledFeatures & 0x40000L) != 0);
	  userSpaceRestrictionsCheckBox.setSelected((volEnabledFeatures & 0x2L) != 0);
	  transactionModelCheckBox.setSelected((volEnabledFeatures & 0x100000L) != 0);
	  // The count field is refreshed too, since its enabled state follows the data-shred box.
	  updateDataShredFields();
	}

	private void updatePoolAttrStates()
	{
	  poolShareCheckBox.setSelected((poolEnabledFeatures & 0x2L) != 0);
	}

	/**
	 * On a changeable bit, records it in the mask and sets or clears it in the requested word to
	 * match the box; checking the box for 0x8 sets 0x8 in both. On any other bit the box snaps
	 * back to the stored state and a warning is shown, leaving the mask untouched.
	 */
	private void processVolCheckBox(long flagBit, JCheckBox checkBox)
	{
	  if ((volChangeableFeatures & flagBit) != 0)
	  {
	    modVolEnabledAttrsMask |= flagBit;
	    if (checkBox.isSelected())
	      modVolEnabledAttrs |= flagBit;
	    else
	      modVolEnabledAttrs &= ~flagBit;
	  }
	  else
	  {
	    checkBox.setSelected((volEnabledFeatures & flagBit) != 0);
	    attrWarning();
	  }
	}

	// For attributes whose check box shows the flag cleared
	private void processVolReverseCheckBox(long flagBit, JCheckBox checkBox)
	{
	  if ((volChangeableFeatures & flagBit) != 0)
	  {
	    modVolEnabledAttrsMask |= flagBit;
	    if (!checkBox.isSelected())
	      modVolEnabledAttrs |= flagBit;
	    else
	      modVolEnabledAttrs &= ~flagBit;
	  }
	  else
	  {
	    checkBox.setSelected((volEnabledFeatures & flagBit) == 0);
	    attrWarning();
	  }
	}

	/**
	 * Pool counterpart of processVolCheckBox, checked against the pool's changeable mask.
	 */
	private void processPoolCheckBox(long flagBit, JCheckBox checkBox)
	{
	  if ((poolChangeableFeatures & flagBit) != 0)
	  {
	    modPoolEnabledAttrsMask |= flagBit;
	    if (checkBox.isSelected())
	      modPoolEnabledAttrs |= flagBit;
	    else
	      modPoolEnabledAttrs &= ~flagBit;
	  }
	  else
	  {
	    checkBox.setSelected((poolEnabledFeatures & flagBit) != 0);
	    attrWarning();
	  }
	}

	public void actionPerformed (ActionEvent ev) 
	{
	    Object theEventSrc = ev.getSource();

	    if (theEventSrc == compressionCheckBox)
	      processVolCheckBox(0x8L, compressionCheckBox);
	    else if (theEventSrc == dataShredCheckBox)
	    {
	      processVolCheckBox(0x2000000L, dataShredCheckBox);
	      // The count field follows the box at once.
	      updateDataShredFields();
	    }
	    else if (theEventSrc == directoryQuotasCheckBox)
	      processVolCheckBox(0x1000000L, directoryQuotasCheckBox);
	    else if (theEventSrc == backupVolCheckBox)
	      processVolReverseCheckBox(0x400000L, backupVolCheckBox);
	    else if (theEventSrc == flushFilesCheckBox)
	      processVolCheckBox(0x8000000L, flushFilesCheckBox);
	    else if (theEventSrc == MFLCheckBox)
	      processVolCheckBox(0x800000L, MFLCheckBox);
	    else if (theEventSrc == migrationCheckBox)
	      processVolCheckBox(0x10000000L, migrationCheckBox);
	    else if (theEventSrc == readOnlyCheckBox)
	      processVolCheckBox(0x4L, readOnlyCheckBox);
	    else if (theEventSrc == salvageCheckBox)
	      processVolCheckBox(0x1L, salvageCheckBox);
	    else if (theEventSrc == snapFilesCheckBox)
	      processVolCheckBox(0x40000L, snapFilesCheckBox);
	    else if (theEventSrc == userSpaceRestrictionsCheckBox)
	      processVolCheckBox(0x2L, userSpaceRestrictionsCheckBox);
	    else if (theEventSrc == transactionModelCheckBox)
	      processVolCheckBox(0x100000L, transactionModelCheckBox);
	    else if (theEventSrc == poolShareCheckBox)
	      processPoolCheckBox(0x2L, poolShareCheckBox);

	    // The page is flagged modified once any bit is pending; a refused click with nothing
	    // pending leaves it unset.
	    if ((modVolEnabledAttrsMask != 0) || (modPoolEnabledAttrsMask != 0))
	      setModified(true, this);
	}

	private void attrWarning()
	{
        JOptionPane.showMessageDialog(this, adminRes.getString("CannotChangeAttrib"), adminRes.getString("WarningTitle"),
    	  JOptionPane.WARNING_MESSAGE);
	}

	public void focusGained(FocusEvent ev) 
	{
	    Object theEventSrc = ev.getSource();
	    if (theEventSrc == dataShredCountTextField)
	    {
		  // Snapshots both the text and the count so focusLost can detect an edit and undo it.
		  dataShredCountFocus = dataShredCountTextField.getText();
		  prevDataShredCount = dataShreadCount;
	    }
	}

	public void focusLost(FocusEvent ev) 
	{
	    if (inFocusLost)
	      return;

	    inFocusLost = true;
	    Object theEventSrc = ev.getSource();
	    if (theEventSrc == dataShredCountTextField)
	    {
	      // Unchanged text needs no validation.
	      if (!dataShredCountFocus.equals(dataShredCountTextField.getText()))
	      {
	        if (testDataShredCount())
	        {
    	      // Re-running the data-shred box handling marks its bit in the mask, so saveData
    	      // sends the new count even if the box was never clicked; if that bit is not
    	      // changeable, the warning appears instead.
    	      processVolCheckBox(0x2000000L, dataShredCheckBox);
    	      updateDataShredFields();
	          setModified(true, this);
	        }
	        else
	        {
	          // The guard is cleared before the early return so later focus losses are handled,
	          // and the field goes back to the count it had when focus was gained.
	          inFocusLost = false;
	          dataShreadCount = prevDataShredCount;
    	      updateDataShredFields();
	          return;
	        }
	      }
	    }
	    inFocusLost = false;
	}

	private boolean getVolumeProperties()
	{
	  // A null info element after loading means nothing was read, and the cached words keep their
	  // old values.
	  theLogicalVol.getLogicalVolProperties();
      if (theLogicalVol.volInfoElement == null)
        return false;

	  dataShreadCount = theLogicalVol.getDataShredCount();
	  try
	  {
	    // The enabled attributes arrive as decimal text; unparseable text leaves both words as
	    // they were. Copying into modVolEnabledAttrs makes later clicks edit the stored state bit
	    // by bit.
	    volEnabledFeatures = Long.parseLong(theLogicalVol.getEnabledAttributes());
	    modVolEnabledAttrs = volEnabledFeatures;
	  }
	  catch (NumberFormatException e)
	  {
	  }

	  return true;
	}

	private boolean getPoolProperties()
	{
  	  // A cached pool is reused; only a null pool, as after a save, triggers a fetch.
  	  if (thePool == null)
  	  {
  	    if (theLogicalVol == null)
  	      return false;
  	    poolName = theLogicalVol.getPoolName();
        this.thePool = StorageMain.buildServerMessage.getPoolProperties(poolName);
        if (this.thePool == null)
          return false;
       }
	   try
	   {
	     // As for the volume, a parse failure keeps the previous words, and the requested pool
	     // word restarts from the stored one.
	     poolEnabledFeatures = Long.parseLong(this.thePool.getEnabledAttributes());
         modPoolEnabledAttrs = poolEnabledFeatures;
	   }
	   catch (NumberFormatException e)
	   {
       }

	   return true;
	}

	private boolean testDataShredCount()
	{
	    // With the data-shred box off or disabled, the count is forced to 0 and nothing needs
	    // checking.
	    if (!dataShredCheckBox.isEnabled() || !dataShredCheckBox.isSelected())
	    {
	      dataShreadCount = 0;
	      return true;
	    }

	    try
	    {
	      int dataShredVal = Integer.parseInt(dataShredCountTextField.getText());
	      // Range checks are left to LogicalVolume; a numeric value it rejects makes this method
	      // return false.
	      if (LogicalVolume.testDataShredCount(dataShredVal))
	      {
	        dataShreadCount = dataShredVal;
	        updateDataShredFields();
	        return true;
	      }
	    }
	    catch (NumberFormatException e)
	    {
	      // Non-numeric text such as "abc" is reported through LogicalVolume before returning
	      // false.
	      LogicalVolume.DataShredError(dataShredCountTextField.getText());
	    }

	    return false;
	}

	public boolean hasHelp()
	{
	  return true;
	}

	public void showHelp()
	{
	    // Opens the nssattr topic of the novellnss help set over the parent window.
	    theShell.launchHelp("novellnss", "nssattr", parentWindow);
	}
}
