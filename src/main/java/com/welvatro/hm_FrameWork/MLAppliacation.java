/*
 * Sets up the whole app: it publishes the running instance through a static getter and sets the
 * framework's HTTP connect timeout and retry count before the base class starts up.
 */
package com.welvatro.hm_FrameWork;

import xtom.frame.XtomApplication;
import xtom.frame.XtomConfig;
import xtom.frame.util.XtomLogger;

public class MLAppliacation extends XtomApplication {
	private static MLAppliacation application;

	public static MLAppliacation getInstance() {
		return application;
	}

	private final static String TAG = "MLAppliacation";

	public void onCreate() {
		// getInstance returns null until this runs, and the config values are set before
		// super.onCreate so that the base startup sees them.
		application = this;
		XtomConfig.TIMEOUT_CONNECT_HTTP = 30000;
		XtomConfig.TRYTIMES_HTTP = 1;
		super.onCreate();
	}

	@Override
	public void onLowMemory() {
		XtomLogger.i(TAG, "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		XtomLogger.i(TAG, "onTerminate");
		super.onTerminate();
	}
}
