/*
 * Exposes the app's C2D_MESSAGE permission name as a constant.
 */
package com.Renrivo.android.slitte.App;

public final class Manifest {
    public final static class permission {
		public static final String C2D_MESSAGE = "com.Renrivo.android.Slitte7313608595.permission.C2D_MESSAGE";
	}
}
