package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.privivex.smart.business.message.bean.CustomMessage;
import com.privivex.smart.business.message.bean.NotificationMessage;

/**
 * Stand-in for JPush's message receiver (cn.jiguang.sdk:jpush), whose service is not reachable
 * here. The stand-in push service sends each message as a broadcast to the receiver the manifest
 * declares: action {@link JPushInterface#ACTION_MESSAGE_RECEIVED} (a custom message) or
 * {@link JPushInterface#ACTION_NOTIFICATION_RECEIVED} (a notification), with the message as JSON
 * in {@link JPushInterface#EXTRA_EXTRA}. This base hands it to the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String json = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            onMessage(context, new Gson().fromJson(json, CustomMessage.class));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            onNotifyMessageArrived(context, new Gson().fromJson(json, NotificationMessage.class));
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
