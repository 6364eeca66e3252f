<?xml version="1.0" encoding="UTF-8"?>
<!-- NSS.xsl: what the pool and volume pages let the user select and do (mode "form", list
     entries in mode "data"); their other data is shown by the generic page of NSSMgmt.xsl.
     The pool wizards (create, rename, expand: nothing in the gadget stores their nssAction) and
     the task-only pool pages (properties, mount) run in the NSS task nss.Pools; the gadget's pool
     page opens them there.
     The new-volume wizard runs where its page is: the VolumeWizardName action stores nssAction. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <!-- A wizard step: in gadget mode the wizard runs in the task named; in task mode in this task.
       A wizard on the selected object (open: the task's page that selects it) starts from that
       page of the task in gadget mode, as the task clears the selection when it starts. -->
  <xsl:template name="wizard">
    <xsl:param name="label"/>
    <xsl:param name="task"/>
    <xsl:param name="next"/>
    <xsl:param name="wiz" select="''"/>
    <xsl:param name="extra" select="''"/>
    <xsl:param name="open" select="''"/>
    <xsl:variable name="to">
      <xsl:choose>
        <xsl:when test="$mode = 'task'"><xsl:value-of select="$link"/></xsl:when>
        <xsl:otherwise>frameservice?taskId=<xsl:value-of select="$task"/>&amp;</xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:choose>
      <xsl:when test="$mode != 'task' and string($open)"><button type="submit" name="go" value="{$label}" formaction="{$to}nextState={$open}"><xsl:value-of select="$label"/></button></xsl:when>
      <xsl:otherwise><button type="submit" name="go" value="{$label}" formaction="{$to}nextState={$next}&amp;nssWizardAction={$wiz}&amp;{$extra}"><xsl:value-of select="$label"/></button></xsl:otherwise>
    </xsl:choose>
    <xsl:text> </xsl:text>
  </xsl:template>

  <!-- Pools -->
  <xsl:template match="PoolMainPage/PoolList" mode="data">
    <xsl:call-template name="item">
      <xsl:with-param name="select" select="'Pools'"/>
      <xsl:with-param name="show" select="'nssPoolName'"/>
      <xsl:with-param name="state" select="'PoolMainPage'"/>
    </xsl:call-template>
  </xsl:template>
  <!-- Delete, Activate and Deactivate run the pool cleanup first (gadget: as action; task: nssCleanup), so
       pools still pending from a warning left by another way than its own answers are not taken for the
       ticked ones, even when the page pressed is one shown before the warning (the browser's back). -->
  <xsl:template match="PoolMainPage" mode="form">
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'New pool'"/><xsl:with-param name="task" select="'nss.Pools'"/><xsl:with-param name="next" select="'PoolWizardName'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="'nssAction=new&amp;nssFromGadget=PoolMainPage&amp;nssCleanup=PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Rename'"/><xsl:with-param name="task" select="'nss.Pools'"/><xsl:with-param name="open" select="concat('PoolMainPage&amp;nssPoolName=', nssPoolName)"/><xsl:with-param name="next" select="'PoolWizardName'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="'nssAction=rename&amp;nssFromGadget=PoolMainPage&amp;nssCleanup=PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Increase size'"/><xsl:with-param name="task" select="'nss.Pools'"/><xsl:with-param name="open" select="concat('PoolMainPage&amp;nssPoolName=', nssPoolName)"/><xsl:with-param name="next" select="'PoolFreeSpace'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="'nssAction=resize&amp;nssFromGadget=PoolMainPage&amp;nssCleanup=PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'PoolDelete'"/><xsl:with-param name="extra" select="'nssCleanup=PoolCleanup'"/><xsl:with-param name="action" select="'PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Activate'"/><xsl:with-param name="state" select="'PoolChangeState'"/><xsl:with-param name="extra" select="'nssPoolState=PoolActivate&amp;nssCleanup=PoolCleanup'"/><xsl:with-param name="action" select="'PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Deactivate'"/><xsl:with-param name="state" select="'PoolChangeState'"/><xsl:with-param name="extra" select="'nssPoolState=PoolDeactivate&amp;nssCleanup=PoolCleanup'"/><xsl:with-param name="action" select="'PoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Update directory object'"/><xsl:with-param name="state" select="'PoolUpdateNDS'"/></xsl:call-template>
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="concat('Properties of ', nssPoolName)"/><xsl:with-param name="task" select="'nss.Pools'"/><xsl:with-param name="next" select="'PropertiesOnPool'"/><xsl:with-param name="extra" select="concat('nssPoolName=', nssPoolName)"/></xsl:call-template>
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Mount'"/><xsl:with-param name="task" select="'nss.Pools'"/><xsl:with-param name="next" select="'mountPoolNameWizard'"/><xsl:with-param name="extra" select="'nssCleanup=MountPoolCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('Snapshots of ', nssPoolName)"/><xsl:with-param name="state" select="'PoolSnapshot'"/><xsl:with-param name="action" select="'PoolSnapshot'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('Deleted volumes of ', nssPoolName)"/><xsl:with-param name="state" select="'PoolDeletedVolumes'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="PoolWizardName" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Name'"/><xsl:with-param name="name" select="'PoolName'"/><xsl:with-param name="value" select="PoolName"/></xsl:call-template>
    <xsl:choose>
      <xsl:when test="nssAction = 'rename'">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'PoolRename'"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'PoolFreeSpace'"/><xsl:with-param name="action" select="'PoolWizardName'"/><xsl:with-param name="wiz" select="'next'"/><xsl:with-param name="extra" select="concat('nssPoolName=', nssPoolName)"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="action" select="'PoolCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=PoolCleanup'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="PoolFreeSpace/deviceSimpleInfo" mode="data">
    <div><xsl:value-of select="concat(name, ' (', size, ' MB free): ')"/>
      <input type="text" name="device{objectID}" value="{usedSize}"/> MB</div>
  </xsl:template>
  <xsl:template match="PoolFreeSpace" mode="form">
    <xsl:call-template name="check"><xsl:with-param name="label" select="'Activate'"/><xsl:with-param name="name" select="'activate'"/><xsl:with-param name="on" select="boolean(activate)"/></xsl:call-template>
    <xsl:if test="shared"><xsl:call-template name="check"><xsl:with-param name="label" select="'Cluster enable'"/><xsl:with-param name="name" select="'EnableCluster'"/><xsl:with-param name="on" select="boolean(EnableCluster)"/></xsl:call-template></xsl:if>
    <xsl:choose>
      <xsl:when test="expandPool">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'PoolExpand'"/><xsl:with-param name="action" select="'PoolFreeSpace'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'PoolWizardName'"/><xsl:with-param name="action" select="'PoolFreeSpace'"/><xsl:with-param name="wiz" select="'back'"/></xsl:call-template>
        <xsl:if test="shared"><xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'PoolClusterInfo'"/><xsl:with-param name="action" select="'PoolFreeSpace'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template></xsl:if>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'PoolCreate'"/><xsl:with-param name="action" select="'PoolFreeSpace'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="action" select="'PoolCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=PoolCleanup'"/></xsl:call-template>
  </xsl:template>

  <!-- The cluster step of a new pool on shared devices: virtual server names, IP address, protocols. -->
  <xsl:template match="PoolClusterInfo" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Virtual server name'"/><xsl:with-param name="name" select="'virtualServerName'"/><xsl:with-param name="value" select="virtualServerName"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'CIFS virtual server name'"/><xsl:with-param name="name" select="'cifsVirtualServerName'"/><xsl:with-param name="value" select="cifsVirtualServerName"/></xsl:call-template>
    <div>IP address: <input type="text" name="IPField1" value="{IPField1}"/>.<input type="text" name="IPField2" value="{IPField2}"/>.<input type="text" name="IPField3" value="{IPField3}"/>.<input type="text" name="IPField4" value="{IPField4}"/></div>
    <xsl:call-template name="check"><xsl:with-param name="label" select="'NCP'"/><xsl:with-param name="name" select="'NCP'"/><xsl:with-param name="on" select="boolean(NCP)"/></xsl:call-template>
    <xsl:call-template name="check"><xsl:with-param name="label" select="'CIFS'"/><xsl:with-param name="name" select="'CIFS'"/><xsl:with-param name="on" select="boolean(CIFS)"/></xsl:call-template>
    <xsl:call-template name="check"><xsl:with-param name="label" select="'AFP'"/><xsl:with-param name="name" select="'AFP'"/><xsl:with-param name="on" select="boolean(AFP)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'PoolFreeSpace'"/><xsl:with-param name="action" select="'PoolClusterInfo'"/><xsl:with-param name="wiz" select="'back'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'PoolCreate'"/><xsl:with-param name="action" select="'PoolClusterInfo'"/><xsl:with-param name="wiz" select="'newClusterPool'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="action" select="'PoolCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=PoolCleanup'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="PoolSnapshot/SnapshotList" mode="data">
    <xsl:call-template name="item">
      <xsl:with-param name="select" select="'Snapshots'"/>
      <xsl:with-param name="show" select="'Snapshots'"/>
      <xsl:with-param name="state" select="'PoolSnapshot'"/>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="PoolSnapshot|PoolSnapshotWizard" mode="form">
    <input type="hidden" name="nssPoolName" value="{nssPoolName|poolName}"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'New snapshot name'"/><xsl:with-param name="name" select="'SnapshotNewName'"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Stored on pool'"/><xsl:with-param name="name" select="'nssStoredOnPoolName'"/><xsl:with-param name="value" select="StoreOnList[1]/name | nssPoolName[not(../StoreOnList)]"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Create'"/><xsl:with-param name="state" select="'PoolCreateSnapshot'"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="normalize-space(concat('Rename ', nssSnapshotName, ' to'))"/><xsl:with-param name="name" select="'newSnapName'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Rename'"/><xsl:with-param name="state" select="'PoolRenameSnapshot'"/></xsl:call-template>
    <xsl:if test="self::PoolSnapshot">
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'PoolDeleteSnapshot'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Activate'"/><xsl:with-param name="state" select="'PoolChangeSnapshotState'"/><xsl:with-param name="extra" select="'state=activate&amp;nssFromGadget=PoolSnapshot'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Deactivate'"/><xsl:with-param name="state" select="'PoolChangeSnapshotState'"/><xsl:with-param name="extra" select="'state=deactivate&amp;nssFromGadget=PoolSnapshot'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Close'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="action" select="'PoolMainPage'"/><xsl:with-param name="extra" select="'nssCleanup=PoolSnapshotCleanup'"/></xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template match="PoolDeletedVolumes/PoolDeletedVolList" mode="data">
    <div><input type="checkbox" name="objCkbox-{name}" value="on"/>
      <xsl:value-of select="name"/>
      <xsl:for-each select="*[not(self::name)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each>
    </div>
  </xsl:template>
  <xsl:template match="PoolDeletedVolumes" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Salvage'"/><xsl:with-param name="state" select="'PoolSalvageName'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Purge'"/><xsl:with-param name="state" select="'PoolPurgeVolumes'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Pause purge'"/><xsl:with-param name="state" select="'PoolPausePurgeVols'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Resume purge'"/><xsl:with-param name="state" select="'PoolUnPausePurgeVols'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="PoolSalvageName" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Volume name'"/><xsl:with-param name="name" select="'nssOrigVolumeName'"/><xsl:with-param name="value" select="nssOrigVolumeName"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Salvage'"/><xsl:with-param name="state" select="'PoolSalvageVolume'"/></xsl:call-template>
  </xsl:template>

  <!-- Volumes -->
  <xsl:template match="VolumeMainPage/VolumeList" mode="data">
    <xsl:call-template name="item">
      <xsl:with-param name="select" select="'Volumes'"/>
      <xsl:with-param name="show" select="'Volumes'"/>
      <xsl:with-param name="state" select="'VolumeMainPage'"/>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="VolumeMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'New volume'"/><xsl:with-param name="state" select="'VolumeWizardName'"/><xsl:with-param name="action" select="'VolumeWizardName'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="'nssAction=new&amp;nssFromGadget=VolumeMainPage'"/></xsl:call-template>
    <xsl:choose>
      <xsl:when test="$mode = 'gadget'">
        <xsl:call-template name="field"><xsl:with-param name="label" select="concat('New name of ', nssVolumeName)"/><xsl:with-param name="name" select="'VolumeName'"/></xsl:call-template>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Rename'"/><xsl:with-param name="state" select="'VolumeRename'"/><xsl:with-param name="extra" select="concat('nssVolumeName=', nssVolumeName)"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Rename'"/><xsl:with-param name="next" select="'VolumeWizardName'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="concat('nssAction=rename&amp;nssFromGadget=VolumeMainPage&amp;nssVolumeName=', nssVolumeName)"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'VolumeDelete'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Activate'"/><xsl:with-param name="state" select="'VolumeChangeState'"/><xsl:with-param name="extra" select="'nssVolumeState=VolumeActivate'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Deactivate'"/><xsl:with-param name="state" select="'VolumeChangeState'"/><xsl:with-param name="extra" select="'nssVolumeState=VolumeDeactivate'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Mount'"/><xsl:with-param name="state" select="'VolumeChangeState'"/><xsl:with-param name="extra" select="'nssVolumeState=VolumeMount'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Dismount'"/><xsl:with-param name="state" select="'VolumeChangeState'"/><xsl:with-param name="extra" select="'nssVolumeState=VolumeDismount'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Update directory object'"/><xsl:with-param name="state" select="'VolumeUpdateNDS'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('Properties of ', nssVolumeName)"/><xsl:with-param name="state" select="'VolumeProperties'"/><xsl:with-param name="action" select="'SetVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=attributes'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('User quotas of ', nssVolumeName)"/><xsl:with-param name="state" select="'VolumeUserRestriction'"/><xsl:with-param name="action" select="'SetVolumeUserRestriction'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('Move ', nssVolumeName)"/><xsl:with-param name="state" select="'VolumeLocAndTime'"/><xsl:with-param name="extra" select="concat('nssAction=move&amp;nssVolumeName=', nssVolumeName)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="concat('Split ', nssVolumeName)"/><xsl:with-param name="state" select="'VolumeLocAndTime'"/><xsl:with-param name="extra" select="concat('nssAction=split&amp;nssVolumeName=', nssVolumeName)"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VolumeWizardName" mode="form">
    <input type="hidden" name="nssAction" value="{nssAction}"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Name'"/><xsl:with-param name="name" select="'VolumeName'"/><xsl:with-param name="value" select="VolumeName"/></xsl:call-template>
    <xsl:choose>
      <xsl:when test="nssAction = 'rename'">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'VolumeRename'"/><xsl:with-param name="extra" select="concat('nssVolumeName=', nssVolumeName)"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VolumeFreeSpace'"/><xsl:with-param name="action" select="'VolumeWizardName'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="VolumeFreeSpace/*[PoolName]" mode="data">
    <!-- each pool's radio has its own name (the code reads one per pool), so none comes ticked: a pool
         ticked after Back is the only one sent; with none ticked the pool chosen before (selected) stays -->
    <div><label><input type="radio" name="{PoolName}" value="on"/>
      <xsl:value-of select="PoolName"/></label>
      <xsl:for-each select="*[not(self::PoolName)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></div>
  </xsl:template>
  <xsl:template match="VolumeFreeSpace" mode="form">
    <xsl:call-template name="check"><xsl:with-param name="label" select="'Unlimited quota'"/><xsl:with-param name="name" select="'UnlimitedQuota'"/><xsl:with-param name="on" select="boolean(UnlimitedQuota)"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Quota (MB)'"/><xsl:with-param name="name" select="'VolumeSize'"/><xsl:with-param name="value" select="VolumeSize"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'VolumeWizardName'"/><xsl:with-param name="action" select="'VolumeFreeSpace'"/><xsl:with-param name="wiz" select="'back'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VolumeAttribute'"/><xsl:with-param name="action" select="'VolumeFreeSpace'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>

  <!-- The volume attribute check boxes (create wizard and properties): checked when the page
       holds the element of that name; shredding with its shred count, chosen from 1-7 (1 when the page has none),
       so the number the code reads is always one. -->
  <xsl:template name="attrs">
    <xsl:param name="list" select="'activate mount backup compression shredding directoryQuota flushFiles migration mfl salvage snapshot userQuota userTransaction'"/>
    <xsl:param name="page" select="."/>
    <xsl:if test="string($list)">
      <xsl:variable name="n" select="substring-before(concat($list, ' '), ' ')"/>
      <xsl:call-template name="check"><xsl:with-param name="label" select="$n"/><xsl:with-param name="name" select="$n"/><xsl:with-param name="on" select="$page//*[name() = $n] = 'checked'"/></xsl:call-template>
      <xsl:if test="$n = 'shredding'"><div><label>Shred count: <select name="shredCount"><xsl:for-each select="(//node())[position() &lt;= 7]"><option value="{position()}"><xsl:if test="position() = $page//shredCount or (position() = 1 and not(string($page//shredCount)))"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="position()"/></option></xsl:for-each></select></label></div></xsl:if>
      <xsl:call-template name="attrs"><xsl:with-param name="list" select="substring-after($list, ' ')"/><xsl:with-param name="page" select="$page"/></xsl:call-template>
    </xsl:if>
  </xsl:template>
  <xsl:template match="VolumeAttribute" mode="form">
    <xsl:call-template name="attrs"/>
    <!-- The mount point (and its rename) is the code's for a Linux server only. -->
    <xsl:if test="nssOS = 'Linux'">
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Mount point'"/><xsl:with-param name="name" select="'mountPoint'"/><xsl:with-param name="value" select="mountPoint"/></xsl:call-template>
      <xsl:call-template name="check"><xsl:with-param name="label" select="'Rename the mount point with the volume'"/><xsl:with-param name="name" select="'renameMountPoint'"/><xsl:with-param name="on" select="renameMountPoint = 'true'"/></xsl:call-template>
    </xsl:if>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'VolumeFreeSpace'"/><xsl:with-param name="action" select="'VolumeAttribute'"/><xsl:with-param name="wiz" select="'back'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'VolumeCreate'"/><xsl:with-param name="action" select="'VolumeAttribute'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VolumeProperties" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Attributes'"/><xsl:with-param name="state" select="'VolumeProperties'"/><xsl:with-param name="action" select="'SetVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=attributes'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Quota'"/><xsl:with-param name="state" select="'VolumeProperties'"/><xsl:with-param name="action" select="'SetVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=quotaUsage'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Statistics'"/><xsl:with-param name="state" select="'VolumeProperties'"/><xsl:with-param name="action" select="'SetVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=statistics'"/></xsl:call-template>
    <xsl:if test="nssViewName = 'attributes'">
      <xsl:call-template name="attrs"><xsl:with-param name="list" select="'backup compression shredding directoryQuota flushFiles migration mfl salvage snapshot userQuota userTransaction'"/></xsl:call-template>
      <xsl:call-template name="check"><xsl:with-param name="label" select="'Unlimited quota'"/><xsl:with-param name="name" select="'UnlimitedQuota'"/><xsl:with-param name="on" select="boolean(UnlimitedQuota)"/></xsl:call-template>
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Quota'"/><xsl:with-param name="name" select="'quota'"/><xsl:with-param name="value" select="quota"/></xsl:call-template>
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Unit (KB, MB, GB)'"/><xsl:with-param name="name" select="'nssQuotaUnit'"/><xsl:with-param name="value" select="concat(quotaUnit, substring('MB', 1, 2 * not(string(quotaUnit))))"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Apply'"/><xsl:with-param name="state" select="'ApplyVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=attributes'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'SetVolumeProperties'"/><xsl:with-param name="extra" select="'nssViewName=attributes'"/></xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template match="VolumeUserRestriction/userList" mode="data">
    <div><a href="{$link}NPState=VolumeUserQuota&amp;nextState=VolumeUserQuota&amp;nssUserName={name}&amp;nssUserQuota={limitedSize}"><xsl:value-of select="name"/></a>
      <xsl:for-each select="*[not(self::name)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></div>
  </xsl:template>
  <xsl:template match="VolumeUserRestriction|VolumeUserQuota" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'User'"/><xsl:with-param name="name" select="'userName'"/><xsl:with-param name="value" select="nssUserName"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Quota'"/><xsl:with-param name="name" select="'userQuota'"/><xsl:with-param name="value" select="userQuota"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Unit (KB, MB, GB)'"/><xsl:with-param name="name" select="'nssQuotaUnit'"/><xsl:with-param name="value" select="concat(quotaUnit, substring('MB', 1, 2 * not(string(quotaUnit))))"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Set quota'"/><xsl:with-param name="state" select="'SetVolumeUserQuota'"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Users to remove the quota of'"/><xsl:with-param name="name" select="'nssUserName'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete quota'"/><xsl:with-param name="state" select="'VolumeUserRestrictionDelete'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="mountPoolNameWizard" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Pool name'"/><xsl:with-param name="name" select="'nssMountPoolName'"/><xsl:with-param name="value" select="nssMountPoolName"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'mountPoolLocationWizard'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="mountPoolLocationWizard" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'mountPoolNameWizard'"/><xsl:with-param name="wiz" select="'back'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Close'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="extra" select="'nssCleanup=MountPoolCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="PropertiesOnPool" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Close'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="extra" select="'nssCleanup=PropertiesOnPoolCleanup'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
