package com.sy277.app.core.view.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web page given as the "url" extra, following its links inside the page.
 */
public class BrowserActivity extends AppCompatActivity {

    public static void newInstance(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    /** An H5 game (game_type 3) played in the page, under its name. */
    public static void newInstance(Context context, String url, boolean isGame, String title, String gameid) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url)
                .putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a WebViewClient, tapped links would leave for an outside browser app; the
        // default client keeps them loading in this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the page simply stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
