/*
 * Application subclass that calls Helper.install once the base context is attached, then on
 * creation initialises the Utils payment SDK with a listener that drops every result.
 */
package com.MineTo.org.dangle;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.secneo.mmb.Helper;
import com.unicom.dcLoader.Utils;

public class MainApplication extends Application{
	
	public static final String TAG = "cocos2d-x debug info";
	
	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(newBase);
		// This runs after super.attachBaseContext, so the base context is already set when this
		// application is passed to Helper.install.
		Helper.install(this);
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		Log.d(TAG, "MainApplication---39");
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener(){
			@Override
			public void PayResult(String payCode, int resultFlag, int extraFlag, String errorInfo){
				// results from the SDK initialisation are ignored
			}
		});
	}

}
