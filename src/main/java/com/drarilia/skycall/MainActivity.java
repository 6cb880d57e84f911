/*
 * Acts as a launch screen: on creation it records whether mobile, Wi-Fi or no connectivity is
 * available into shared static state, and warns when there is none. It subscribes to the "skycall"
 * push topic and keeps the messaging token. When a connection exists it opens IntroActivity after
 * half a second, passing the token as the "pushid" extra, and finishes itself. Other classes can
 * read static fields such as MainAct, PushID and isConnected. isOnline reads MainAct, so MainAct
 * must be assigned before it runs.
 */
package com.drarilia.skycall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Messaging token forwarded to IntroActivity; reset to an empty string on each creation before
     * the token is fetched.
     */
    public static String PushID;

    public Context appContext = null;

    public static String MainUrl;
    public static Character isConnected;                  // 모바일=M, 와이파이=W, 없음=N
    public static String isAlive;
    public static String isLogin = "N";                   // login Y=login, N=not login
    public static String gLoginId;                        // 전역변수
    public static String gLoginPwd;                       // 전역변수
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    public static String gResult;
    public static String oldResult = "F";

    String hpnum;
    String telephone;
    String appno;
    boolean is_network;

    private boolean isHpPermission = false;

    TelephonyManager mTelephonyManager;

    public static Activity MainAct;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushID = "";
        isLogin = "Y";
        isAlive = "Y";
        // Must come before isOnline(), which reaches the connectivity service only through this
        // static reference.
        MainAct = this;

        is_network = isOnline();

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss(); // 닫기
            }
        });

        // Only the no-connection case shows the dialog built above; mobile and Wi-Fi do nothing
        // here. The switch unboxes isConnected, so it depends on isOnline having assigned it.
        switch (isConnected) {
            case 'M':
                break;
            case 'W':
                break;
            case 'N':
                alert.setMessage("Internet is disable");
                alert.show();
                break;
        }

        // [ ] Main Start
        initialize();

        FirebaseMessaging.getInstance().subscribeToTopic("skycall");
        FirebaseInstanceId.getInstance().getToken();
        PushID = FirebaseInstanceId.getInstance().getToken();
        // With no connection isLogin stays "N"; it becomes "Y" only in the connected branch below.
        isLogin = "N";

        if (!isConnected.equals('N')) {
            // yes network
            Handler h = new Handler();
            // After 500 ms opens IntroActivity with a fade transition, then finishes so Back
            // cannot return to this screen.
            h.postDelayed(new Runnable() {
                public void run() {
                    Intent browserIntent = new Intent(MainActivity.this, IntroActivity.class);
                    browserIntent.putExtra("pushid", PushID);
                    startActivity(browserIntent);
                    overridePendingTransition(R.xml.mainfadein, R.xml.mainfadeout);
                    finish();
                }
            }, 500);

            isLogin = "Y";
        }
    }

    /**
     * Mobile is checked before Wi-Fi, so if both report connected the result is 'M'. The return
     * value only tells whether the check ran: it is false only on a NullPointerException and true
     * otherwise, even with no connection, so callers read isConnected instead.
     */
    private static boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MainAct.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnected()) {
                isConnected = 'M';
            } else if (wifiNetwork != null && wifiNetwork.isConnected()) {
                isConnected = 'W';
            } else {
                isConnected = 'N';
            }
        } catch (NullPointerException e) {
            return false;
        }
        Log.d("is online", "online test");
        return true;
    }



    /**
     * Keeps the application context in appContext.
     */
    private void initialize() {
        appContext = getApplicationContext();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirmation dialog where "예" finishes the activity and "아니오" just closes
        // it; every key, Back included, returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new AlertDialog.Builder(this)
                        .setTitle("Close")
                        .setMessage("앱을 종료 하시겠습니까?")
                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("아니오", null)
                        .show();
                break;
        }
        return false;
    }
}
