/*
 * Starts the game process. On creation it stores itself in a static field read by getInstance, so
 * getInstance returns null until onCreate has run. It then sets up the union module with an OPPO
 * app id and implementation, and the ad module with an app id, banner and dialog-banner sizes, and
 * a loader.
 */
package com.soldalin.slct.app;

import android.app.Application;

import com.norrovex.ad.oppo.OPPOLoaderImpl;
import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.union.UnionManager;
import com.norrovex.union.builder.UnionPlatformBuilder;
import com.norrovex.union.oppo.OPPOUnionImpl;
import com.norrovex.union.type.UnionVendorType;

/**
 * The game's Application: keeps the running instance and sets this channel's union and ad modules going.
 */
public class App extends Application {

	public static final String CHANNEL = "oppo_game";

	/** Settings of the OPPO modules, handed to the union and ad managers on start. */
	public static final String OPPO_UNION_APP_ID = "oppo-union-app-id";
	public static final String OPPO_AD_APP_ID = "oppo-ad-app-id";
	/**
	 * These width and height pairs are what setADTypeWH registers for BANNER and DIALOG_BANNER.
	 * The loader test expects them back as 600x150 and 640x320 when a request gives no size.
	 */
	public static final int BANNER_WIDTH = 600;
	public static final int BANNER_HEIGHT = 150;
	public static final int DIALOG_WIDTH = 640;
	public static final int DIALOG_HEIGHT = 320;

	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before either init call, so getInstance already returns this instance while
		// they run.
		instance = this;
		UnionManager.getInstance().init(new UnionPlatformBuilder(this)
				.setAppId(UnionVendorType.OPPO, OPPO_UNION_APP_ID)
				.setVendor(UnionVendorType.OPPO, new OPPOUnionImpl()));
		InitializeManager.getInstance().init(this, new ADSDKBuilder()
				.setAppId(ADVendorType.OPPO, OPPO_AD_APP_ID)
				.setADTypeWH(ADVendorType.OPPO, ADType.BANNER, BANNER_WIDTH, BANNER_HEIGHT)
				.setADTypeWH(ADVendorType.OPPO, ADType.DIALOG_BANNER, DIALOG_WIDTH, DIALOG_HEIGHT)
				.setLoader(ADVendorType.OPPO, new OPPOLoaderImpl()));
	}
}
