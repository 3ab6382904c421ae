/*
 * Holds one custom Android permission name as a compile-time string constant.
 */
package com.zenlarex.dz.guopan;

public final class Manifest {
	public static final class permission {
		public static final String MIPUSH_RECEIVE = "quicksdk_packName.permission.MIPUSH_RECEIVE";
	}
}
