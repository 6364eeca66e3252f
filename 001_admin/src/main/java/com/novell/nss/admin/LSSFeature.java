package com.novell.nss.admin;

/**
 * The features of one logical storage system type (20 ZLSS, 40 CD9660) as the server reports
 * them: bit masks of the pool and volume attributes it supports, sets by default and lets the
 * user change.
 */
public class LSSFeature
{
	private int lssType;
	private long poolSupportedFeatures;
	private long poolChangeableFeatures;
	private long volSupportedFeatures;
	private long volDefaultFeatures;
	private long volChangeableFeatures;

	LSSFeature(int lssType, long poolSupportedFeatures, long poolChangeableFeatures, long volSupportedFeatures,
			long volDefaultFeatures, long volChangeableFeatures)
	{
		this.lssType = lssType;
		this.poolSupportedFeatures = poolSupportedFeatures;
		this.poolChangeableFeatures = poolChangeableFeatures;
		this.volSupportedFeatures = volSupportedFeatures;
		this.volDefaultFeatures = volDefaultFeatures;
		this.volChangeableFeatures = volChangeableFeatures;
	}

	public int getLSSType()
	{
		return lssType;
	}

	public long getPoolSupportedFeatures()
	{
		return poolSupportedFeatures;
	}

	public long getPoolChangeableFeatures()
	{
		return poolChangeableFeatures;
	}

	public long getVolSupportedFeatures()
	{
		return volSupportedFeatures;
	}

	public long getVolDefaultFeatures()
	{
		return volDefaultFeatures;
	}

	public long getVolChangeableFeatures()
	{
		return volChangeableFeatures;
	}
}
