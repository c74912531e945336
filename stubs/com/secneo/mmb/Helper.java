package com.secneo.mmb;

import android.app.Application;

/** Stand-in for the packer's start-up helper (not rebuilt): nothing to unpack here. */
public class Helper {

	public static void install(Application application) {
	}
}
