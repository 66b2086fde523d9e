/*
 * Holds static settings for the policy screens and loads an HTML template from assets with its
 * placeholders filled in. ProtoclApi reads the paths and zoom flags, and PolicyActivity calls
 * getPrivacyText.
 */
package com.zalvivik.renyong.library.protocal;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Data {
    /**
     * 是否以对话框样式显示协议界面
     **/
    public static boolean style_dialog = true;
    /**
     * 这三个值可以是assets目录下的html文本名字，也可以是Url，如果是Url，则启动会访问网络，
     * 所以请加上网络权限: Manifest.permission.INTERNET
     **/
    public static String xml_path_1 = "privacy_2.html";
    public static String xml_path_2 = "service_policy.html";
    public static String xml_path_3 = "user.html";

    /**
     * Index i goes with xml_path_(i+1); ProtoclApi sends it as the textZoom extra, and true makes
     * PolicyActivity set the text zoom to 200.
     */
    public static boolean[] textZoomCfg = new boolean[] { true, false, false };

    private static final String Tag = Data.class.getSimpleName();

    /**
     * 获取函数，提供给PolicyActivity 读取本地的隐私政策文件；
     * @param filePath  模版文件名
     * @param us_name   替换文本中的变量(游戏名字)
     * @param us_email  (游戏email)
     * @param us_qq     (游戏QQ)
     * @return 返回文件内容
     */
    public static String getPrivacyText(Context context, String filePath, String us_name, String us_email, String us_qq) {
        // If the read fails, whatever was read so far is returned, which is empty if the asset
        // could not be opened.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(filePath);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String stringTmp = null;
            while( (stringTmp = bufferedReader.readLine())!=null ) {
                // Replacement is done line by line, so a placeholder split across two lines stays
                // unreplaced.
                stringTmp = stringTmp.replace("{us}", us_name);
                stringTmp = stringTmp.replace("{email}", us_email);
                stringTmp = stringTmp.replace("{QQ}", us_qq);
                // Lines are joined with no separator, so the line breaks of the file are dropped.
                stringBuilder.append(stringTmp);
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch( IOException e ) {
            e.printStackTrace();
            return stringBuilder.toString();
        }
    }

}
