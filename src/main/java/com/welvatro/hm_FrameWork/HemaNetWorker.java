package com.welvatro.hm_FrameWork;

import android.content.Context;

import xtom.frame.net.XtomNetWorker;

/**
 * The app's net worker on the xtom frame; MLFragment keeps one and detaches its listener on destroy.
 */
public class HemaNetWorker extends XtomNetWorker {

	public HemaNetWorker(Context context) {
		super(context);
	}
}
