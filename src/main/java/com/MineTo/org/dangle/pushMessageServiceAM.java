/*
 * Started service that posts a "game ready" notification once the local hour is 12. onStartCommand
 * builds the notification, its manager and a PopStar launch intent, then starts a MessageThread
 * unless one is still polling. The thread checks the clock every five minutes and calls
 * sendMessage, which completes the notification and posts it. These fields are written on the
 * thread that runs onStartCommand and read by the polling thread.
 */
package com.MineTo.org.dangle;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.Date;

public class pushMessageServiceAM extends Service{
	public static final String TAG = "cocos2d-x debug info";
	private MessageThread messageThread = null;				
	private Date curDate = null;
	public int id = 1;
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Each post uses the current ID and then increments it, so reminders from one service instance
	 * stack up instead of replacing each other.
	 */
	private int messageNotificationID = 1000;			//通知的ID
	private Notification messageNotification = null;		//通知
	private NotificationManager messageNotificationManager = null;	//通知管理
	
	@Override
	public void onCreate(){
		Log.d(TAG, "MessageService onCreate..........");
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId){
		
	}
	@Override
	public IBinder onBind(Intent intent){
		Log.d(TAG, "IBinder ...");
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		
		Log.d(TAG, "onStartCommand AM...");
		//初始化通知
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.icon;  //////通知的图标////
		Log.d(TAG, "onStartCommand ..." + id);
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		messageNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		messageIntent = new Intent(this, PopStar.class);
		// Set only on the first start of this instance, so later starts keep the first time.
		if(curDate == null){
			curDate = new Date(System.currentTimeMillis());
			Log.d(TAG, "退出游戏 时间：" + curDate);
		}
		
		//open thread, unless one is still waiting to send
		if(messageThread == null || !messageThread.isRunning){
			messageThread = new MessageThread();
			messageThread.isRunning = true;
			messageThread.start();
		}
		return super.onStartCommand(intent, flags, startId);		
	}
	
	public void sendMessage() {
		Log.d(TAG, "sendMessage ...");
		
		String serverMessage = "亲! 游戏准备完毕，来放松一下吧！"; //要在通知栏显示的通知内容
		String title = getString(R.string.app_name); //标题
		Log.d(TAG, "serverMessage is ..." + serverMessage);
		if (serverMessage != null && !serverMessage.equals("")) {
			messageNotification.tickerText = serverMessage;
			// Request code 0 with FLAG_CANCEL_CURRENT replaces any existing PendingIntent for this
			// same intent.
			messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			messageNotification.setLatestEventInfo(this, title,
					serverMessage, messagePendingIntent);
			//序号，同志用来标识不同的通知  在设定的时间全部显示在通知里面
			messageNotificationManager.notify(messageNotificationID,
					messageNotification);
			messageNotificationID++;
			Log.d(TAG, "开始  推送 ..." + serverMessage);
		}
		
	}
	
	/**
	 * Polling thread. Its isRunning flag is cleared either by itself after sending or by
	 * onDestroy.
	 */
	class MessageThread extends Thread {
		public boolean isRunning = true;

		@Override
		public void run() {
			Log.d(TAG, "run ...");
			while (isRunning) {
				try {
					Log.d(TAG, "AM PUSH MESSAGE isRunning ...");
					Time time = new Time();  
					time.setToNow();
					int year = time.year;
					int month = time.month;
					int day = time.monthDay;
					int minute = time.minute;
					int hour = time.hour; // 24小时
					int sec = time.second;
					Log.d(TAG, "time ..." + year+"_"+month+"_"+day+"_"+hour+"_"+minute+"_"+sec);
					// Only hour 12 matches. When started at 15:00, the thread polls through the
					// night and sends on the first check between 12:00 and 12:59 the next day.
					// When started at 12:30, it sends on its first pass. The flag is cleared
					// first, so the loop exits after this sleep and a later start can launch a new
					// thread.
					if(hour == 12){
						isRunning = false;
						sendMessage();
					}
					// 300000 ms. Checks are five minutes apart, so at least one falls inside the
					// 60-minute window.
					Thread.sleep(1000*60*5);	
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "destroy");
		// The thread sees the flag only after its current sleep, up to five minutes later.
		messageThread.isRunning = false;
		super.onDestroy();
	}

}
