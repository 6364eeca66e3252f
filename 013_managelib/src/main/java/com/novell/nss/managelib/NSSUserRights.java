package com.novell.nss.managelib;

// This class is used to store information related to user rights that is used
// by the Display UserRights task.
public class NSSUserRights implements Cloneable  {
	/**
	 * Holds the name as passed to setName, with the session tree name possibly appended.
	 */
	private String						name = null;
	private String						id = null;
	private String						fileName = null;
	private NSSRights					rights = null;

	public NSSUserRights() {
		rights  = null;
		fileName = null;
	}

	public String getName() {
		return name;
	}

	// Pass in the NSSSession and the username or id will be set.  If the name is not
	// fully distinguished, the tree name of the current session is appended.
	public void setName(NSSSession nssSession, String val) {
		// first check to see if we're already fully distinguished (has brackets, 
		// then just set the name and exit), if we aren't, then we'll have to
		// fully distinguish the username based on the current session.
		if(val == null)  {
			this.name = val;
			return;
		}
		String lastChar = null;
		int strLen = val.length();
		// A value that starts with "[" or ends with "]" is stored unchanged. If the session has no
		// tree name, or the tree name already appears anywhere in the value, the value is also
		// stored unchanged.
		String firstChar = val.substring(0,1);
		if((firstChar.compareTo("[")) !=0) {
			lastChar = val.substring(strLen-1,strLen);
			if((lastChar.compareTo("]")) !=0) {
				String tree = nssSession.getTreeName();
				if (tree != null) {
			    	int treeLen = tree.length();
					if (val.indexOf(tree) == -1) {
				   		//okay, we've got a username, but no tree, so append the tree
				   		if ((lastChar.compareTo(".")) == 0) {
				      		// already fully distinguished to a container
						} else {
				     		// still need to add the "."
				     		tree = "." + tree;
						}
						// For example, with no name stored yet, "jdoe" and tree "MYTREE" become
						// "jdoe.MYTREE".
						val = val + tree;
					}
				}
			}
		}
		this.name = val;
	}

	private void setName(String val)	{
		this.name = val;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String val) {
		this.fileName = val;
	}

	public NSSRights getRights() {
		return rights;
	}

	public void setRights(NSSRights rights) {
		this.rights = rights;
	}

	public Object clone() throws CloneNotSupportedException {
		NSSUserRights cloneObj = new NSSUserRights();

		cloneObj.setFileName(this.fileName);
		cloneObj.setId(this.id);
		// The private setter copies the name as stored, so no tree name is appended a second time.
		cloneObj.setName(this.name);
		cloneObj.setRights(this.rights == null ? null : (NSSRights) this.rights.clone());

		return cloneObj;
	}

}
