package com.zenrano.ui.screen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

/**
 * Plays one web game: its page ("url_home") in a WebView, its "title" on the action bar, in
 * landscape when "rotate" is 1.
 */
public class GamePlayActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is checked before the content view is set. Only the value 1 turns the screen; a
        // missing extra reads as 0.
        if (getIntent().getIntExtra("rotate", 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The WebView is built in code and is the whole screen; the field lets tests read it.
        webView = new WebView(this);
        // Web games run scripts, and their own links stay in the game
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setToolbarTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url_home"));
    }
}
