/*
 * Shows one policy document in a WebView, either a remote URL or a local asset template filled
 * with the contact values from ProtoclApi.ifc. The intent picks the document and the text zoom,
 * and an optional dialog style narrows the window.
 */
package com.zalvivik.renyong.library.protocal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

public class PolicyActivity extends Activity {
    private static final String Tag = "PolicyActivity";
    private WebView webView;

    String xml_path = "privacy_2.html";
    boolean textZoom = true;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after setContentView; the width becomes 90% of the screen, for example 972px on a
        // 1080px screen.
        if ( Data.style_dialog) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = (int) (0.9 * LayoutUtil.getScreenWidth(this));
                window.setAttributes(wlp);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( LayoutUtil.getLayoutResourceId(this, "protocal_activity") );
        webView = findViewById(LayoutUtil.getIdResourceId(this, "webview_compontent"));

        Intent intent = getIntent();
        // Has to run before the settings and load below, since it replaces xml_path and textZoom.
        processIntent(intent);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.supportZoom();
        if ( textZoom )
            webSettings.setTextZoom(200);

        // Any path starting with "http" is loaded from the network; anything else is treated as an
        // asset name and its filled-in text is loaded as HTML.
        if ( xml_path.startsWith("http") )
            webView.loadUrl(xml_path);
        else
            webView.loadDataWithBaseURL(null, Data.getPrivacyText(this, xml_path,
                    ProtoclApi.ifc.getUsName(), ProtoclApi.ifc.getUsEmail(), ProtoclApi.ifc.getUsQQ()), "text/html", "utf-8", null);
        findViewById( LayoutUtil.getIdResourceId(this, "iv_close") ).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PolicyActivity.this.finish();
                    }
                }
        );
    }


    private void processIntent( Intent intent ) {
        String xml_path_tmp = intent.getStringExtra("xml_path");
        if ( !TextUtils.isEmpty(xml_path_tmp) )
            xml_path = xml_path_tmp;
        // A missing extra yields false, so the field's initial true never survives.
        textZoom = intent.getBooleanExtra("textZoom", false);
    }
}
