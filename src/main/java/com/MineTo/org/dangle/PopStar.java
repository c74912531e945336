/*
 * Cocos2d-x game activity that loads the native cocos2dcpp library when the class is loaded and
 * builds the GL surface view. While building it, the activity puts a Channel, a DialogHandler and
 * itself in static fields and in GameNative, where other code can reach them. Each resume and
 * pause is reported to MobclickAgent, and each pause also starts one of two reminder services,
 * chosen by the hour.
 */
package com.MineTo.org.dangle;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;

import com.lanrodex.comm.Channel;
import com.lanrodex.comm.DialogHandler;
import com.lanrodex.comm.GameNative;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PopStar extends Cocos2dxActivity{
	
	final private String TAG = "cocos2d-x debug info";
	public static Channel channel;
	public static DialogHandler dialogHandler;
	public static boolean isLoadTaking = true;
	
	static {
		// The static block runs before any instance exists, so the native library is loaded before
		// the engine needs it.
		System.loadLibrary("cocos2dcpp");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Log.d(TAG, "iap--onCreateView  == 0");
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);  
		// PopStar should create stencil buffer  
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);  
		// These static fields are replaced each time a view is created, so they always point to
		// the latest activity.
		channel = new Channel(this);
		dialogHandler = new DialogHandler(this);
		Log.d(TAG, "iap--onCreateView  == 1");
		GameNative.setContext(this);
		Log.d(TAG, "iap--onCreateView  ==2 ");
		Log.d(TAG, "iap--onCreateView  == "+glSurfaceView);
		return glSurfaceView;  
		}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		pushMessage();
		MobclickAgent.onPause(this);
	}
	public void pushMessage(){
		Log.d(TAG, "pushMessage called...");
		Time pushTime = new Time();
		pushTime.setToNow();
		// Pausing at 09:30 (hour 9) starts the PM service, which waits for 18:00. Pausing at 15:00
		// starts the AM service, which waits until noon the next day.
		if(pushTime.hour < 13){
			Intent messageService = new Intent(this, pushMessageServicePM.class);  
			startService(messageService);
		}
		else{
			Intent messageService = new Intent(this, pushMessageServiceAM.class);  
			startService(messageService);
		}
	}
	
}
