/*
 * Page viewer that the privacy screen's title links open, as the consent test shows.
 */
package com.galravex.gamesdk.login.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galravex.gamesdk.base.BaseActivity;
import com.galravex.gamesdk.utils.ProxyUtils;

/**
 * Shows the page of the "url" extra; the close button shows only when the "close" extra is true.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProxyUtils.getLayout(this, "activity_webview"));
        WebView webView = findViewById(ProxyUtils.getControl("web_view"));
        View btClose = findViewById(ProxyUtils.getControl("bt_close"));
        // A missing close extra defaults to false and hides the button; the privacy links pass
        // true.
        btClose.setVisibility(getIntent().getBooleanExtra("close", false) ? View.VISIBLE : View.GONE);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this screen, so the screen that opened it stays.
                finish();
            }
        });
        // The url extra is loaded as given; a missing extra gives null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
