/*
 * Gates app start behind a stored privacy-agreement flag, then runs an account login, a runtime
 * permission request and a splash ad before handing off to the Unity player activity. Control runs
 * onCreate → showProtocolDialog → loginMiAccount, whose login callback posts message 1000 to
 * SplashHandler. The handler waits for DalneZoApplication.splashEnd, builds splashAd, and
 * continues to requestPhonePermissions or loadSplashAd. An ad dismissal, skip or error, a
 * permission refusal, or a login exception ends in launchUnityActivity. The resumed flag is shared
 * by the lifecycle and ad callbacks, so a finished ad hands off either at once when the activity
 * is visible or at the next onResume.
 */
package com.dalnezo.sdk.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.start.DalneZoApplication;
import com.yzy.hcrldlm.mi.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private MMAdSplash splashAd;
    /**
     * Set true by the first onResume and cleared by onPause. A later onResume that finds it true
     * starts the Unity activity, and so does an ad callback that finds it true. An ad callback
     * that finds it false sets it, so the next onResume does the hand-off.
     */
    private boolean resumed = false;//页面是否已可见
    /**
     * Every call path to loadSplashAd passes through SplashHandler first, which sets this to 3000
     * before the ad config reads it.
     */
    private int splashTimeout = 1000;//开屏广告超时时长
    private AlertDialog protocolDialog = null;
    private Activity activity = null;
    /**
     * Created during construction on the main thread, so its messages, including the 200 ms
     * re-posts, run on the main looper.
     */
    private SplashHandler handler = new SplashHandler();
    private SharedPreferences.Editor editor = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        //沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
        		View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        
        setContentView(R.layout.ym_welcome_layout);//加载欢迎页
        // Everything after this step is driven by callbacks; onCreate itself neither loads the ad
        // nor starts the Unity activity.
        showProtocolDialog();//显示协议对话框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaking the dialog window when the activity finishes while the
        // dialog is still open, as after the cancel button.
        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
        if (handler != null) {
            // Drops pending 1000 messages, including the re-posts made while waiting for
            // splashEnd, so no ad is built for a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash flow with it; home is also reported
        // as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code and any denial both fall through to the toast. An empty
        // grantResults array counts as all granted, so the ad still loads.
        if (requestCode == 1024 && allGranted(grantResults)) {
            loadSplashAd();
            return;
        }
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        // A refusal does not block the game; the Unity activity starts without the splash ad.
        launchUnityActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here means the activity was paused after its first resume and has returned, so the
        // game starts instead of the splash continuing.
        if (this.resumed) {
            launchUnityActivity();
        }
        this.resumed = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPhonePermissions() {
        // Only permissions not yet held are requested. For example, if READ_PHONE_STATE is granted
        // and storage is not, the request array has one entry.
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() == 0) {
        	loadSplashAd();
        } else {
            String requestPermissions[] = new String[permissions.size()];
            permissions.toArray(requestPermissions);
            // 1024 is matched in onRequestPermissionsResult, which then loads the ad or starts the
            // game.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void launchUnityActivity() {
        try {
            // The target is looked up by name at run time. If the class is absent, the trace is
            // printed and this activity neither starts it nor finishes.
            activity.startActivity(new Intent(activity, Class.forName("com.dalnezo.unitybridge.UnityPlayerActivity")));
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    private void loginMiAccount(){
    	try {
			// Both callers reach this only after the agreement flag is true, and the SDK's
			// permission and agreement calls run before miLogin.
			MiCommplatform.getInstance().requestPermission(activity);
			MiCommplatform.getInstance().onUserAgreed(activity);
	    	MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
				
				// The result code and account are ignored: success and failure both post 1000, so
				// the splash step runs either way.
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					// 登录流程结束后加载开屏广告
					handler.sendEmptyMessage(1000);
				}
			});
		} catch (Exception e) {
			// Any exception from the SDK calls skips both login and the ad and goes straight to
			// the game.
			launchUnityActivity();
			e.printStackTrace();
		}
    }

    private void loadSplashAd() {
        //开屏广告创建流程
        setContentView(R.layout.ym_activity_splash);
        // The setContentView call above must come first, since splash_container is looked up in
        // the new layout. splashAd must already exist, which SplashHandler ensures.
        MMAdConfig config = new MMAdConfig();

        config.supportDeeplink = true;
        config.imageHeight = 1920; //图片实际高度
        config.imageWidth = 1080;//图片实际宽度
        config.viewWidth = 1080;//view实际宽度
        config.viewHeight = 1920;//view实际高度
        config.splashAdTimeOut = splashTimeout;//设置开屏广告超时时长

        config.setSplashActivity(this);//开屏广告所在的页面
        config.setSplashContainer(findViewById(R.id.splash_container));//开屏广告的容器

        //发起广告请求，加载广告
        splashAd.load(config, new MMAdSplash.SplashAdInteractionListener() {

            // Dismiss and skip share the resumed check: if the activity is visible the game starts
            // at once, otherwise onResume starts it when the activity returns.
            @Override
            public void onAdDismissed() {
                //开屏广告结束回调
                if (resumed) {
                	launchUnityActivity();
                } else {
                    resumed = true;
                }
            }

            @Override
            public void onAdClicked() {
                //开屏广告点击回调
            }

            @Override
            public void onAdShow() {
                //开屏广告展示回调
            }

            @Override
            public void onAdSkip() {
                //开屏广告被跳过回调
                if (resumed) {
                	launchUnityActivity();
                } else {
                    resumed = true;
                }
            }

            // A failed load or display goes straight to the game, whatever resumed holds.
            @Override
            public void onError(MMAdError mmAdError) {
                //开屏广告错误回调
            	launchUnityActivity();
            }
        });
    }

    private void showProtocolDialog() {
    	// The flag persists across launches, so the dialog appears on each start until the user
    	// agrees once.
    	if(!SplashActivity.this.isProtocolAgreed()){
    		AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this.activity, R.style.DuiaAlertDialogBackground);
            View dialogView = SplashActivity.this.activity.getLayoutInflater().inflate(R.layout.ym_dialog_layout, null);
            TextView protocolLink = dialogView.findViewById(R.id.text5);
            protocolLink.setClickable(true);
            protocolLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this.activity, PrivacyPolicyActivity.class);
                    SplashActivity.this.activity.startActivity(intent);
                }
            });

            final CheckBox checkBox = dialogView.findViewById(R.id.select_all);

            TextView buttonCancel = dialogView.findViewById(R.id.dialog_no);
            buttonCancel.setClickable(true);
            buttonCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	// Storing false keeps the dialog on the next launch. Finishing leaves it to
                	// onDestroy to dismiss the dialog.
                	SplashActivity.this.setProtocolAgreed(false);
                	SplashActivity.this.activity.finish();
                }
            });

            dialogView.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            	
                @Override
                public void onClick(View v) {
                	// Agreeing requires the checkbox; the toast is centred.
                	if (!checkBox.isChecked()) {
                		Toast toast = Toast.makeText(SplashActivity.this.activity.getApplicationContext(), "请先阅读隐私协议并勾选", Toast.LENGTH_LONG);
                		toast.setGravity(Gravity.CENTER, 0, 0);
                		toast.show();
                	}else{
                		// The flag is committed before login starts, so a restart after this point
                		// skips the dialog.
                		SplashActivity.this.setProtocolAgreed(true);
                		
                		if(protocolDialog!=null){
                			protocolDialog.dismiss();
                		}
                		
                    	loginMiAccount();
                	}
                }
            });
            // The dialog is non-cancelable and ignores outside taps, so only the two buttons close
            // it.
            builder.setView(dialogView).setCancelable(false);
            protocolDialog = builder.show();
            protocolDialog.setCanceledOnTouchOutside(false);
    	}else{
    		try{
    			// If the user has already agreed, the dialog is skipped. On the main thread,
    			// runOnUiThread runs the login at once.
    			SplashActivity.this.activity.runOnUiThread(new Runnable() {
    	            public void run() {
    	            	loginMiAccount();
    	            }
    	        });
    		} catch (Exception e) {
    			launchUnityActivity();
    			e.printStackTrace();
    		}
    	}
    }

    private boolean allGranted(int[] grantResults) {
        // An empty array contains no denial and so returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void setProtocolAgreed(boolean agreed)
    {
    	SharedPreferences preferences = getSharedPreferences("ymtx_config", MODE_PRIVATE);
    	editor = preferences.edit();
    	editor.putBoolean("isAgreeProtocol", agreed);
    	// commit writes synchronously, so the stored flag is already in place when the caller
    	// continues to finish or log in.
    	editor.commit();
    }
    
    public boolean isProtocolAgreed()
    {
    	SharedPreferences preferences = getSharedPreferences("ymtx_config", MODE_PRIVATE);
    	// A missing key reads as false, so a fresh install shows the dialog.
    	return preferences.getBoolean("isAgreeProtocol", false);
    	
    }

    /**
     * Handles 1000, which prepares and loads the splash ad, and 2000, which starts the game.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Until splashEnd is true, the message re-posts itself every 200 ms. For
                    // example, a flag set 450 ms after login finishes is first seen at the check
                    // near 600 ms.
                    if(DalneZoApplication.splashEnd){
                    	splashTimeout = 3000;
        				// The ad object is created and started here, before either branch reaches
        				// loadSplashAd, which depends on it.
        				splashAd = new MMAdSplash(activity, "YOUR_SPLASH_AD_ID");
        		        splashAd.onCreate();
        		        // Runtime permissions exist only from Android M, so older versions load
        		        // the ad directly.
        		        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        		        	requestPhonePermissions();
        		        }else{
        		        	loadSplashAd();
        		        }
                    }
                    else{
                    	sendEmptyMessageDelayed(1000, 200);
                    }
                    break;
                // Starts the game without the ad.
                case 2000:
                	launchUnityActivity();
                    break;
            }
        }
    }
    
}
