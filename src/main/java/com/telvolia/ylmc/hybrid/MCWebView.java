/*
 * WebView subclass that carries its own progress bar and retry view, configures JavaScript and
 * storage settings, and registers JsBridge as the page object MCSAPPIF. Each constructor resolves
 * the HybridHost, usually from the context, then runs applyFullscreen and configureSettings, which
 * both dereference the host, so a host is required. callJs builds a javascript: URL that calls a
 * page function with escaped string arguments, and loadUrl records the last real page so the retry
 * view can reload it.
 */
package com.telvolia.ylmc.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.telvolia.ylnmc.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class MCWebView extends WebView {
    private HybridHost host = null;
    public ProgressBar progressBar;
    public View errorView;
    public boolean loadFailed;
    public String lastUrl;

    public MCWebView(Context context) {
        // The context becomes the host only when it implements HybridHost; otherwise null is
        // passed on.
        this(context, HybridHost.class.isInstance(context) ? (HybridHost) context : null);
    }

    public MCWebView(Context context, HybridHost host) {
        super(context);
        this.host = host;
        // A missing host is only logged as a stack trace at this point.
        if (this.host == null) {
            try {
                throw new ClassNotFoundException();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so the bar sits at 0,0, full width and 3 pixels high, over
        // the page.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        errorView = LayoutInflater.from(context).inflate(R.layout.load_failed, this, false);
        errorView.setVisibility(View.GONE);
        // Retry reloads lastUrl, hides the error view and clears loadFailed.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MCWebView.this.loadUrl(lastUrl);
                errorView.setVisibility(View.GONE);
                loadFailed = false;
            }
        });
        addView(progressBar);
        addView(errorView);
        applyFullscreen();
        configureSettings();
    }

    /**
     * Used for inflation from XML: takes the host from the context, adds only the progress bar and
     * installs a HybridChromeClient; unlike the two-argument form it sets no WebViewClient.
     */
    public MCWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (HybridHost.class.isInstance(context)) {
            this.host = (HybridHost) context;
        }
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);
        setWebChromeClient(new HybridChromeClient(host));
        applyFullscreen();
        configureSettings();
    }

    public MCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (HybridHost.class.isInstance(context)) {
            this.host = (HybridHost) context;
        }
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);
        setWebChromeClient(new HybridChromeClient(host));
        setWebViewClient(new HybridWebViewClient());
        applyFullscreen();
        configureSettings();
    }

    private void applyFullscreen() {
        // Full screen is switched on only when the launching intent's fullscreen extra, looked up
        // in lower case, reads true.
        String value = getIntentExtra("Fullscreen", "false");
        boolean bool = "true".equals(value);
        if (bool) {
            host.getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            host.getHostActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    private void configureSettings() {
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(8);
        requestFocusFromTouch();

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http content on https pages from Lollipop on; earlier versions keep their
            // default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setUseWideViewPort(true);
        try {
            // setNavDump is looked up by reflection and enabled only on pre-Honeycomb HTC devices;
            // any lookup or call failure is ignored.
            Method m = WebSettings.class.getMethod("setNavDump", boolean.class);
            String debugInfo = "MCWebView is running on device made by: " + Build.MANUFACTURER;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                    && Build.MANUFACTURER.contains("HTC")) {
                m.invoke(settings, true);
            }
        } catch (NoSuchMethodException nsme) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Application cache is limited to 5 * 1024 * 1024 = 5242880 bytes and kept in the app's
        // private database directory.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(host.getHostActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        String ua = getSettings().getUserAgentString();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        // Page scripts reach JsBridge.JsCall as MCSAPPIF.JsCall; the bridge gets the host activity
        // as its context.
        JsBridge jsPlatform = new JsBridge(host.getHostActivity(), this, host);
        addJavascriptInterface(jsPlatform, "MCSAPPIF");

    }

    public String getIntentExtra(String key, String defaultValue) {
        Intent intent = host.getHostActivity().getIntent();
        String value;
        Bundle extras = intent.getExtras();
        if (extras == null)
            return defaultValue;

        // The key is lower-cased with the default locale, so Fullscreen reads the fullscreen
        // extra; any stored type is turned into text with toString.
        Object v = extras.get(key.toLowerCase(Locale.getDefault()));
        if (v == null)
            return defaultValue;

        value = v.toString();
        return value;
    }

    public void callJs(Object result, String content, String funcName) {
        // An empty content means no page function to call, so nothing is loaded; with an empty
        // funcName the function gets only the result, otherwise funcName then the result, e.g.
        // content cb, funcName a and result 1 give javascript:cb('a','1').
        if(TextUtils.isEmpty(content)){
            return;
        }
        if (TextUtils.isEmpty(funcName.toString())) {
            this.loadUrl("javascript:" + content + "('" + escapeJs(result.toString()) + "')");
        } else {
            this.loadUrl("javascript:" + content + "('" + escapeJs(funcName) + "','" + escapeJs(result.toString()) + "')");
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // javascript: calls and URLs ending in ashx are loaded but not remembered, so retry
        // returns to the last real page.
        if(!url.endsWith("ashx") && !url.startsWith("javascript:"))
            lastUrl = url;
    }
}
