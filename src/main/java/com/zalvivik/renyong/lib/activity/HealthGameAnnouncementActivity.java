/*
 * Shows a full-screen health notice image and holds entry into the game behind protocol agreement,
 * runtime permissions and two timed steps. Once the protocol is accepted, enterGame starts app
 * init, checks permissions and posts a delayed message. The handler marks lastOk and routes
 * through next, which only jumps while the activity is in the foreground. The first permitted jump
 * initializes ads and reschedules itself; the second launches GameConfig.mainActivityClass or, if
 * appInitFailed is set, shows a dialog that exits the process. Static flags limit ad init and the
 * permission request to once per process.
 */
package com.zalvivik.renyong.lib.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvivik.renyong.lib.GameApi;
import com.zalvivik.renyong.lib.GameConfig;
import com.zalvivik.renyong.lib.util.OtherADS;
import com.zalvivik.renyong.library.protocal.ProtoclApi;
import com.zalvivik.renyong.logic.util.GlobalUtil;
import com.zalvivik.renyong.logic.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 健康游戏公告</p >
 */
public class HealthGameAnnouncementActivity extends Activity {
    private static final String Tag = "health_activity";
    /**
     * Static, so it outlives this instance; set when isGrantExternalRW reports true, or
     * unconditionally once the permission result arrives.
     */
    static boolean permissionOk;
    /**
     * Static guard so requestPermissions is issued at most once per process, even if enterGame
     * runs again.
     */
    static boolean request_once;
    private int permissionReqCount = 0;
    /**
     * What value of the delayed step; the handler ignores any other message.
     */
    private static final int code_next_activity = 110;
    private static boolean protocal_ok = true;
    /**
     * Static: after the first permitted jump sets it false, later jumps in the same process skip
     * ad init and go straight to launching.
     */
    private static boolean need_init = true;
    /**
     * Read only when launching: if true, the user gets a non-cancelable dialog that finishes and
     * exits instead of reaching the main activity.
     */
    public static boolean appInitFailed;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every delayed step lands here; setting lastOk first lets toNextActivity take its
            // launch branch once need_init is cleared.
            if (msg.what == code_next_activity) {
                HealthGameAnnouncementActivity.this.lastOk = true;
                next();
            }
        }
    };
    /**
     * Set by the first delayed message; toNextActivity needs it true before it will launch.
     */
    private boolean lastOk = false;

    /**
     * If the message arrives while paused, mCanJump is false, so it is set true as a pending flag.
     * Example: the message fires in the background, onResume then sees the flag, calls next again,
     * and this time toNextActivity runs.
     */
    private void next() {
        if (mCanJump) {
            toNextActivity();
        } else {
            mCanJump = true;
        }
    }

    /**
     * Two phases: with permission and need_init still true, it starts ad init and waits 2000 ms
     * for a second message; with permission and lastOk, it launches or reports failure. If
     * permissionOk is false nothing happens until onRequestPermissionsResult calls enterGame
     * again. Example with permissions granted: enterGame at 0 ms, the first message at 3000 ms
     * runs ad init, the second at 5000 ms launches.
     */
    public void toNextActivity() {
        Log.e(Tag, "toNextActivity " + permissionOk + " " + lastOk);
        if (permissionOk && need_init) {
            need_init = false;
            GameApi.initAdApp(getApplication());
            // Clearing pending messages keeps only one delayed step queued.
            mHandler.removeMessages(code_next_activity);
            mHandler.sendEmptyMessageDelayed(code_next_activity, 2000);
        } else if (permissionOk && lastOk) {
            if (appInitFailed) {
                new AlertDialog.Builder(this)
                        .setMessage("渠道SDK初始化失败，请重新启动游戏！")
                        .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HealthGameAnnouncementActivity.this.finish();
                        System.exit(0);
                    }
                }).show();
            } else {
                Log.e("tonext", "tonext " + GameConfig.mainActivityClass.getSimpleName());
                GlobalUtil.startMainActivity(this, GameConfig.mainActivityClass);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content is set, so this runs before
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();

        // Without prior agreement, enterGame waits until the dialog's positive click records
        // agreement.
        if (ProtoclApi.getIsAgreeProtocol(this)) {
            enterGame();
        } else {
            ProtoclApi.showProtoclDialog2(HealthGameAnnouncementActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProtoclApi.setAgreed(HealthGameAnnouncementActivity.this);
                    enterGame();
                }
            });
        }
    }

    /**
     * Can run more than once, from onCreate or the dialog and again from the permission result;
     * each run restarts the 3000 ms timer rather than queueing a second one.
     */
    private void enterGame() {
        GameApi.real_init_app();
        // When a request was just issued this returns false, leaving permissionOk unset until the
        // result callback.
        if (isGrantExternalRW(this)) {
            Log.e("unity", "permissiong Ok");
            permissionOk = true;
        }
        OtherADS.init(this);

        mHandler.removeMessages(code_next_activity);
        mHandler.sendEmptyMessageDelayed(code_next_activity, 3000);
    }

    private void initView() {
        Bitmap bitmap = null;
        try {
            // Picks the asset by orientation; if it fails to open or decode, the view is shown
            // with no image.
            String bt = LayoutUtil.isLandscape(this) ? "health_land.png" : "health_port.png";
            InputStream open = getAssets().open(bt);
            if (open != null) {
                bitmap = BitmapFactory.decodeStream(open);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FrameLayout frameLayout = new FrameLayout(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(this);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setLayoutParams(params);
        frameLayout.addView(imageView);
        setContentView(frameLayout);
    }

    //只在前台时才允许跳转
    private boolean mCanJump = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes a jump that arrived while paused; on the first resume after onCreate the flag
        // is false, so this only arms it.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing it makes a message delivered in the background defer instead of starting an
        // activity.
        mCanJump = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code passed to requestPermissions in isGrantExternalRW.
        if (requestCode == 1) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                Log.e("unity", permission + " -  2");
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    strings.add(permission);
                }
            }
            // Set even when some grantResults were denied, so the flow continues whatever the user
            // answered.
            permissionOk = true;
            enterGame();
        }
    }

    public String[] myPermissions() {
        return GameConfig.permissions;
    }

    /**
     * Returns true when no request is needed: below API 23, with no configured permissions, when
     * all are granted, or on API 23 to 25 even if some are missing. On API 26 and up with missing
     * permissions it requests them once with code 1 and returns false.
     */
    public boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        String[] mPermissions = myPermissions();
        if (mPermissions == null || mPermissions.length == 0) {
            return true;
        }

        List<String> needAsk = new ArrayList<>();
        for (String per : mPermissions) {
            if (activity.checkSelfPermission(per)
                    != PackageManager.PERMISSION_GRANTED) {

                needAsk.add(per);
            }
        }

        if (needAsk.size() == 0) {
            //没有需要询问的权限，则表示已经获取到全部的权限了。
            return true;
        }

        if (Build.VERSION.SDK_INT >= 26 && needAsk.size() > 0) {
            String[] ss = new String[needAsk.size()];
            needAsk.toArray(ss);

            if (!request_once) {
                activity.requestPermissions(ss, 1);
                request_once = true;
            }
            return false;
        }
        return true;
    }
}
