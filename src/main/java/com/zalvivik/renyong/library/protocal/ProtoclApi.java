/*
 * Shows the privacy consent dialogs and opens PolicyActivity for each document. init stores the
 * config that showProtoclDialog2 and PolicyActivity read. The OK path calls the caller's listener
 * and the cancel path ends the process. The agreement flag is read and written through
 * SharedInfoService.
 */
package com.zalvivik.renyong.library.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

public class ProtoclApi {
    private static final String Tag = ProtoclApi.class.getSimpleName();

    /**
     * 默认弹出对话框，文案. %s 为游戏名字
     **/
    private static String msg = "《%s》是一款单机游戏。点击确定接受我们的条款和隐私保护政策。";

    /**
     * The two %s before the privacy policy take patch_user and then patch_service, so with both
     * needed the text lists the user agreement, then the service terms, then the privacy policy.
     */
    private static String msg2 = "欢迎来到《%s》。我们非常重视您的个人信息保护,"
            + "在您进入游戏之前,请阅读并同意我们的%s%s《隐私政策》说明,同意才可进入游戏哦。";
    private static String patch_service = "《服务条款》和";
    private static String patch_user = "《用户协议》、";

    /**
     * 初始化：请在PolicyActivity的启动前调用
     * @param config 协议配置
     */

    static IPolicyConfig ifc;
    /**
     * Read by showProtoclDialog2 and by PolicyActivity when it fills templates.
     */
    public static void init(IPolicyConfig config) {
        ifc = config;
    }

    /**
     * 此函数弹出一个对话框，并且提供一个按钮，用来显示“隐私政策”界面，
     */
    public static void showProtocalDialog(
            final Activity activity,  final DialogInterface.OnClickListener okListener) {
        Log.e(Tag, "showProtocalDialog ");
        new AlertDialog.Builder(activity)
            .setMessage(msg = String.format(msg,
                    LayoutUtil.getAppName(activity))) // AppName
            .setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An AlertDialog button dismisses the dialog, so the dialog is shown again
                    // here; when the policy screen closes, the user is back at the prompt.
                    showProtocalDialog(activity, okListener);
                    Intent intent = new Intent(activity, PolicyActivity.class);
                    activity.startActivity(intent);
                }
            }).setCancelable(false)
            .setNegativeButton("确定", okListener).show();
    }

    /**
     * Kept static so the button listeners can dismiss it; it is assigned at show time, before any
     * click can happen.
     */
    static Dialog dialog;
    public static void showProtoclDialog2(final Activity activity, final DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        View view = LayoutInflater.from(activity).inflate(
                LayoutUtil.getLayoutResourceId(activity, "dynamic_permissions_layout"), null);
        // Clearing the static phrase removes it from this and any later message, and hiding the
        // row removes its button.
        if ( !ifc.needService() ) {
            patch_service = "";
            view.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_2")).setVisibility(View.GONE);
        }
        if ( !ifc.needUser() ) {
            patch_user = "";
            view.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_3")).setVisibility(View.GONE);
        }

        TextView tv = view.findViewById(LayoutUtil.getIdResourceId(activity, "tv_msg"));
        // If needService is false, for example, only the user agreement phrase comes before the
        // privacy policy.
        tv.setText( String.format(msg2, LayoutUtil.getAppName(activity),
                patch_user, patch_service ) );
        // Each of the three rows opens PolicyActivity with the path and zoom flag at the matching
        // index in Data.
        view.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_1")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PolicyActivity.class);
                        intent.putExtra("xml_path", Data.xml_path_1);
                        intent.putExtra("textZoom", Data.textZoomCfg[0] );
                        activity.startActivity(intent);
                    }
                }
        );
        view.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_2")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PolicyActivity.class);
                        intent.putExtra("xml_path", Data.xml_path_2);
                        intent.putExtra("textZoom", Data.textZoomCfg[1] );
                        activity.startActivity(intent);
                    }
                }
        );
        view.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_3")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PolicyActivity.class);
                        intent.putExtra("xml_path", Data.xml_path_3);
                        intent.putExtra("textZoom", Data.textZoomCfg[2] );
                        activity.startActivity(intent);
                    }
                }
        );
        view.findViewById(LayoutUtil.getIdResourceId(activity, "btn_ok")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a 1s delay, okListener receives a null dialog and which 0, so it
                        // must not use its dialog argument.
                        dialog.dismiss();
                        /* 这里延迟1秒 */
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                okListener.onClick(null, 0);
                            }
                        }, 1000);
                    }
                }
        );
        view.findViewById(LayoutUtil.getIdResourceId(activity, "btn_cancel")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes the activity, then ends the process half a second later.
                        dialog.dismiss();
                        activity.finish();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 500);
                    }
                }
        );
        dialog = builder.setView(view).setCancelable(false).show();
    }

    /**
     * Both calls delegate to SharedInfoService; setAgreed only ever stores true.
     */
    public static boolean getIsAgreeProtocol(Context context) {
        return SharedInfoService.getInstance(context).getIsAgreeProtocol();
    }
    public static void setAgreed(Context context) {
        SharedInfoService.getInstance(context).setIsAgreeProtocl(true);
    }
}
