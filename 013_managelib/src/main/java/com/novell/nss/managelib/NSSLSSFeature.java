package com.novell.nss.managelib;

import java.util.ArrayList;

/**
 * An instance of NSSLSSFeature stores features supported by an lss
 * plugin. The features are supported at both the pool level and the
 * volume level.
 * 
 */
public class NSSLSSFeature {

	private String lssName;
	private boolean volCreatable;
	private long poolSupportedFeatures;
	private long poolDefaultFeatures;
	private long poolChangeableFeatures;
	private ArrayList volSupportedFeatures;
	private ArrayList volDefaultFeatures;
	private ArrayList volChangeableFeatures;

	/**
	 * Package-private, so only code in this package builds these. Pool features arrive as
	 * bitmasks, while volume features arrive as lists.
	 */
	NSSLSSFeature(String lssName, boolean volCreatable,
			long poolSupportedFeatures, long poolDefaultFeatures,
			long poolChangeableFeatures, ArrayList volSupportedFeatures,
			ArrayList volDefaultFeatures, ArrayList volChangeableFeatures) {

		this.lssName = lssName;
		this.volCreatable = volCreatable;

		this.poolSupportedFeatures = poolSupportedFeatures;
		this.poolDefaultFeatures = poolDefaultFeatures;
		this.poolChangeableFeatures = poolChangeableFeatures;

		// Each volume list is copied with ArrayList.clone(), so later changes to the caller's
		// lists do not reach this object. The elements themselves are shared, and a null list
		// throws NullPointerException.
		this.volSupportedFeatures = (ArrayList) volSupportedFeatures.clone();
		this.volDefaultFeatures = (ArrayList) volDefaultFeatures.clone();
		this.volChangeableFeatures = (ArrayList) volChangeableFeatures.clone();
	}

	/**
	 * Get the name of the lss.
	 * 
	 * @return The lss name.
	 */
	public String getLssName() {
		return lssName;
	}

	/**
	 * Are the volumes in this pool creatable.
	 * 
	 * @return true if volumes can be created in this pool.
	 */
	public boolean getVolCreatable() {
		return volCreatable;
	}

	/**
	 * Get the supported features for the pool.
	 * 
	 * @return A bitmask of supported features.
	 */
	public long getPoolSupportedFeatures() {
		return poolSupportedFeatures;
	}

	/**
	 * Get the default features for the pool.
	 * 
	 * @return A bitmask of default features.
	 */
	public long getPoolDefaultFeatures() {
		return poolDefaultFeatures;
	}

	/**
	 * Get the changeable features for the pool.
	 * 
	 * @return A bitmask of changeable features.
	 */
	public long getPoolChangeableFeatures() {
		return poolChangeableFeatures;
	}

	/**
	 * Get the supported features for the volume.
	 * 
	 * @return List of the supported volume features.
	 */
	public ArrayList getVolSupportedFeatures() {
		// Returns the internal list, not a copy, so a caller's changes are seen by this object.
		return volSupportedFeatures;
	}

	/**
	 * Get the default features for the volume.
	 * 
	 * @return List of the default volume features.
	 */
	public ArrayList getVolDefaultFeatures() {
		return volDefaultFeatures;
	}

	/**
	 * Get the changeable features for the volume.
	 * 
	 * @return List of the changeable volume features.
	 */
	public ArrayList getVolChangeableFeatures() {
		return volChangeableFeatures;
	}

}
