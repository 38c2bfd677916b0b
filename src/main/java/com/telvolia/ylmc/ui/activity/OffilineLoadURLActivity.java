/*
 * Hosts a web page in an MCWebView and acts as the native side for its scripts through HybridHost.
 * initData reads the BackFlag extra. initView parses options from the TOURL extra, builds the web
 * view into llMain and loads the URL. Scripts call sendResult to set the title or right-button
 * text, open an SMS compose screen while watching the SMS provider, or get values passed back into
 * the page. A responder given to setCallback is answered in onActivityResult. Back and the right
 * button can be forwarded to page functions, and onResume reloads or clears the cache when
 * PreferenceCache flags are set.
 */
package com.telvolia.ylmc.ui.activity;

import com.telvolia.mcsappframework.f.PreferenceCache;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.ylmc.hybrid.HybridChromeClient;
import com.telvolia.ylmc.hybrid.HybridHost;
import com.telvolia.ylmc.hybrid.HybridWebViewClient;
import com.telvolia.ylmc.hybrid.JsResponder;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.receiver.SmsContentObserver;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.net.URLDecoder;

import org.json.JSONObject;

public class OffilineLoadURLActivity extends BaseActivity implements HybridHost
{

    /**
     * Assigned by OffilineLoadURLActivity_ViewBinding from the layout ids.
     */
    TextView txtTitle;
    Button funBtn;
    LinearLayout llMain;
    View ll_nav;
    View bottomBar;

    /**
     * "Y" in any letter case, taken from the BackFlag extra or from "BackFlag=Y" in the URL, makes
     * back presses call the page's Back_Click script instead of using web history.
     */
    private String backFlag;

    /**
     * Created by setupWebView during initView; onBackPressed, onResume and the handler all
     * dereference it.
     */
    protected MCWebView webView;
    /**
     * Responder handed over by setCallback and answered when request code 500 returns.
     */
    private JsResponder jsCallback;

    /**
     * Content URI of the SMS provider; registerSmsObserver watches it together with its
     * descendants.
     */
    public static final Uri SMS_URI = Uri.parse("content://sms");
    /**
     * Code sent by the page with a -500 request; the handler passes it back to the page when the
     * observer reports.
     */
    private String lastSmsCode = "";
    private SmsContentObserver smsObserver;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper. Each message from SmsContentObserver stops the observing, then passes msg.what
     * and the saved code to the page through callJs.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            unregisterSmsObserver(getContentResolver());
            webView.callJs(msg.what, lastSmsCode, "");
            String no = "" + msg.what;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen talks to its page directly.
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("TOURL");
        try
        {
            // Options are found by plain substring search. All three checks share one try, so a
            // titleinfo that fails to parse also skips the notitle and ShowFoot checks.
            if (url.indexOf("titleinfo=") > 0)
            {
                // 截取自定义标题JSON信息
                String parpmsText = URLDecoder.decode(url.substring(url.indexOf("titleinfo=") + 10, url.indexOf("}", url.indexOf("titleinfo=")) + 1), "UTF-8");
                // The JSON runs from just after "titleinfo=" (10 characters) up to and including
                // the first literal "}" after it, and is then URL-decoded. For example,
                // "titleinfo={%22MiddleTitle%22:%22Home%22,%22RightTitle%22:%22Save%22}&x=1" gives
                // {"MiddleTitle":"Home","RightTitle":"Save"}; getString throws if either key is
                // missing.
                JSONObject jobject = new JSONObject(parpmsText);
                txtTitle.setText(jobject.getString("MiddleTitle"));
                funBtn.setText(jobject.getString("RightTitle"));
            }
            // 自定义是否显示标题栏
            if (url.indexOf("notitle=") > 0)
                ll_nav.setVisibility(View.GONE);
            // 自定义是否显示底部栏
            if (url.indexOf("ShowFoot=") > 0)
                bottomBar.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {}
        // 自定义后退键是否发送回
        if (backFlag != null && backFlag.equalsIgnoreCase("Y"))
            backFlag = "Y";
        // Either source can turn the flag on; the URL check only ever sets it and never clears a
        // "Y" from the extra.
        if (url.indexOf("BackFlag=Y") > 0)
            backFlag = "Y";
        // The custom client sets the nav-bar visibility again after each page finishes, using a
        // lowercased URL. A later page without "notitle=" shows the bar again, and "NoTitle="
        // hides it here though initView's case-sensitive check misses it.
        setupWebView(new MCWebView(this), new HybridWebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {

                // Turns automatic image loading on after a page finishes, if it was off.
                if (!view.getSettings().getLoadsImagesAutomatically())
                    view.getSettings().setLoadsImagesAutomatically(true);
                if (ll_nav != null)
                    ll_nav.setVisibility(url.toLowerCase().indexOf("notitle=") > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Both error callbacks are overridden with empty bodies, so a failed load gets no
            // native reaction here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        }, new HybridChromeClient(this));

        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Null when the extra is absent.
        backFlag = intent.getStringExtra("BackFlag");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offiline_load_url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // With RESULT_OK the page is reloaded; any other result leaves it as it is.
            case 1071:
                if (resultCode == RESULT_OK)
                {
                    webView.reload();
                }
                break;
            // A result of 0 (RESULT_CANCELED) answers the pending request with an empty string.
            // Any other result that has data answers with the "ponitcode" extra. A non-zero result
            // without data leaves the request unanswered.
            case 500:
                if (jsCallback != null)
                {
                    if (resultCode == 0)
                        jsCallback.respond("");
                    else if (data != null)
                    {
                        String pcode = data.getExtras().getString("ponitcode");
                        jsCallback.respond(pcode);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Order of precedence: the page's Back_Click handler first, then web history, then closing
        // the activity.
        if (backFlag != null && backFlag.equalsIgnoreCase("Y"))
            webView.loadUrl("javascript:Back_Click()");
        else if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    public void onClick(View v)
    {
        debounce(v);

        switch (v.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // The right button calls AppRightClick only when the page has given it text,
                // through titleinfo or a -300 request.
                if (!TextUtils.isEmpty(funBtn.getText().toString()))
                    webView.loadUrl("javascript:AppRightClick()");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flags: "Re" reloads, while "cc" clears the cache including disk files and then
        // reloads. Each flag is removed after use so it fires once, and both can act on the same
        // resume.
        if (PreferenceCache.getInstance().getBoolean("Re", false))
        {
            webView.reload();
            PreferenceCache.getInstance().remove("Re");
        }
        if (PreferenceCache.getInstance().getBoolean("cc", false))
        {
            webView.clearCache(true);
            webView.reload();
            PreferenceCache.getInstance().remove("cc");
        }
    }

    /**
     * A weight of 1 lets the web view fill the space left in llMain; webView stays null until this
     * has run.
     */
    private void setupWebView(MCWebView web, HybridWebViewClient client, HybridChromeClient chromeClient)
    {
        webView = web;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llMain.addView(webView);
    }

    /**
     * Keeps only the latest observer in smsObserver; any Throwable while registering is caught,
     * and in that case nothing observes.
     */
    private void registerSmsObserver(ContentResolver resolver, String add)
    {
        try
        {
            smsObserver = new SmsContentObserver(resolver, handler, add);
            resolver.registerContentObserver(SMS_URI, true, smsObserver);
        } catch (Throwable e)
        {
        }
    }

    private void unregisterSmsObserver(ContentResolver resolver)
    {
        try
        {
            resolver.unregisterContentObserver(smsObserver);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * All work is posted with runOnUiThread, so views and the web view are touched on the main
     * thread whatever thread calls this. Action -500 opens SMS compose and starts observing, -200
     * and -300 set the title and right-button text, and any other action returns value to the page
     * through callJs.
     */
    @Override
    public void sendResult(int action, final String address, final Object value, final String smsCode)
    {
        try
        {
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        switch (action)
                        {
                            case -500:
                                // The "smsto:" URI with "sms_body" opens a compose screen
                                // addressed to address. The observer is registered and the code
                                // saved so that the handler can send it back to the page.
                                Uri uri = Uri.parse("smsto:" + address);
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                intent.putExtra("sms_body", value.toString());
                                startActivity(intent);
                                // 短信监听
                                registerSmsObserver(getContentResolver(), address);
                                lastSmsCode = smsCode;
                                break;
                            case -200:
                                txtTitle.setText(value.toString());
                                break;
                            case -300:
                                funBtn.setText(value.toString());
                                break;
                            default:
                                webView.callJs(value, smsCode, address);
                                break;
                        }

                    }
                });
            }
        } catch (Exception e)
        {
            e.toString();
        }
    }

    @Override
    public void setCallback(JsResponder jsCallback)
    {
        // Replaces any earlier responder; only the latest one is answered in onActivityResult.
        this.jsCallback = jsCallback;
    }

    @Override
    public Activity getHostActivity()
    {
        return this;
    }
}
