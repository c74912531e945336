/*
 * Broadcast receiver that starts pushMessageServicePM, the hour-18 reminder, for every broadcast
 * it gets, whatever the action.
 */
package com.MineTo.org.dangle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, pushMessageServicePM.class); 
		context.startService(serviceIntent);
		
	}

}
