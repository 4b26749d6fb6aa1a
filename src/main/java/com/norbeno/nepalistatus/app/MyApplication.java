/*
 * At process start, subscribes this app install to a fixed FCM topic so messages sent to that
 * topic reach it, and asks Firebase for the device's messaging token.
 */
package com.norbeno.nepalistatus.app;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //Subscribes to FCM topic
        FirebaseMessaging.getInstance().subscribeToTopic("webtoappnotification");

        //Generates a new FCM token.
        FirebaseInstanceId.getInstance().getToken();
    }

}
