/*
 * Hosts a web page in a WebView and bridges it to native screens. initData works out the address:
 * either a full URL from the intent, with an optional title JSON and back flag embedded, or a page
 * path joined to the stored web root. initView then fills the title bar, creates the WebView and
 * loads the address. The page talks back through sendResult, which runs on the UI thread and
 * either changes the title bar and footer, adds a gift to the cart or hands data to a JavaScript
 * function. Activity results go first to ActivityResultDispatcher and otherwise answer a pending
 * file chooser or the stored JsResponder.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.util.FileUtil;
import com.telvolia.mcsappframework.utils.ImageUtils;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CartPresenter;
import com.telvolia.ylmc.hybrid.ActivityResultDispatcher;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.hybrid.JsResponder;
import com.telvolia.ylmc.hybrid.HybridHost;
import com.telvolia.ylmc.hybrid.HybridChromeClient;
import com.telvolia.ylmc.hybrid.HybridWebViewClient;
import com.telvolia.ylmc.holder.BaseRespHolder;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoadURLActivity extends BaseActivity implements HybridHost {
    Button funBtn;
    TextView txtTitle;
    LinearLayout llMain;
    View ll_nav;
    FrameLayout videoContainer;
    View bottomBar;
    /**
     * "Y" sends the back key to the page's Back_Click script instead of web history; may become
     * null when the intent carries no BackFlag.
     */
    private String backFlag = "N";
    private String title = "";
    /**
     * The text on funBtn decides what the button does in onClick, so this default makes it return
     * to the main tabs.
     */
    private String rightTitle = "首页";
    private String url = "";
    private String webRoot = "";
    private MCWebView webView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private com.telvolia.ylmc.hybrid.JsResponder hybridCallback;
    /**
     * Pending file-chooser callbacks; deliverResult answers whichever is set, preferring the array
     * form, then clears both so each request is answered once.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    // Switches the screen between portrait and landscape
    private void toggleOrientation() {
        // Flips relative to the current configuration, so calling it when entering and again when
        // leaving fullscreen restores the starting orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void createWebView() {
        webView = new MCWebView(this);
        WebSettings webSettings = webView.getSettings();
        // The WebView is built in code; DOM storage, file access and an app cache in the app's
        // cache directory are turned on before any page loads.
        webSettings.setDomStorageEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        HybridWebViewClient webViewClient = new HybridWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns automatic image loading back on once a page finishes, in case it was
                // switched off while loading.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                if (ll_nav != null) {
                    // Unlike the check in initView, this one ignores case and runs after every
                    // finished page, so navigation can show or hide the bar again; a match at
                    // index 0 doesn't count.
                    int pos1 = url.toLowerCase().indexOf("notitle=");
                    if (pos1 > 0) {
                        ll_nav.setVisibility(View.GONE);
                    } else {
                        ll_nav.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        HybridChromeClient chromeClient = new HybridChromeClient(this) {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen content replaces the WebView inside videoContainer; the callback is
                // kept so onHideCustomView can tell the WebView the view was dismissed.
                toggleOrientation();
                webView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                toggleOrientation();
                if (null != customViewCallback) {
                    customViewCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        // Weight 1 with match_parent lets the WebView take the space llMain leaves after its other
        // children.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        webView.setLayoutParams(lp1);
        llMain.addView(webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_url;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("TOURL");
        // A missing TOURL becomes empty, so the later indexOf calls work and the PageSuffix branch
        // can run.
        url = (url == null ? "" : url);
        webRoot = prefs.getString("ws");
        backFlag = getIntent().getStringExtra("BackFlag");
        String pageSuffix = getIntent().getStringExtra("PageSuffix");

        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.indexOf("titleinfo=") > 0) {
                    // Takes the text after "titleinfo=" up to and including the first "}" after
                    // it, URL-decodes it and reads it as JSON; for
                    // p?titleinfo={"MiddleTitle":"A","RightTitle":"B"}&x=1 the title becomes A and
                    // the button B. On any failure the values set so far stay, so a missing
                    // RightTitle keeps title A with the default button text.
                    String titleStr = url.substring(url.indexOf("titleinfo=") + 10, url.indexOf("}", url.indexOf("titleinfo=")) + 1);
                    titleStr = URLDecoder.decode(titleStr, "UTF-8");
                    JSONObject json = new JSONObject(titleStr);
                    title = json.getString("MiddleTitle");
                    rightTitle = json.getString("RightTitle");
                }
            } catch (Exception e) {

            }
            // && binds tighter than ||, so the flag becomes "Y" when the extra says Y in any case
            // or the URL contains BackFlag=Y; otherwise it keeps the extra's value.
            if (backFlag != null && backFlag.equalsIgnoreCase("Y") || (url.indexOf("BackFlag=Y") > 0))
                backFlag = "Y";
        } else if (!TextUtils.isEmpty(pageSuffix)) {
            title = getIntent().getStringExtra("ModuleName");
            // Keeps the web root up to and including its last slash and appends the page path, so
            // root a/b/svc with suffix p.aspx gives a/b/p.aspx; a root without a slash gives the
            // suffix alone.
            url = webRoot.substring(0, webRoot.lastIndexOf("/") + 1) + pageSuffix;
            rightTitle = "首页";
        }

    }

    @Override
    protected void initView() {
        txtTitle.setText(title);
        funBtn.setText(rightTitle);
        // Case-sensitive checks on the initial address; ShowFoot only has to appear after index 0,
        // its value is not read.
        if (url.indexOf("notitle=") > 0) {
            ll_nav.setVisibility(View.GONE);
        }
        if (url.indexOf("ShowFoot=") > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // The WebView must exist before loadUrl; onBackPressed, onResume and onDestroy also use
        // it, so they rely on initView having run.
        createWebView();

        webView.loadUrl(url);

    }

    public void onClick(View v) {
        debounce(v);
        switch (v.getId()) {
            case R.id.intefralDetailBtn:
                txtTitle.setText("积分明细");
                openActivity(IntegralDetailActivity.class);
                break;
            case R.id.intefralRechargeBtn:
                txtTitle.setText("积分充值");
                webView.loadUrl(webRoot.substring(0, webRoot.lastIndexOf("/") + 1) + "Submodule/PNT/Sellout.aspx");
                break;
            case R.id.intefralExchangeBtn:
                txtTitle.setText("帮兑换");
                webView.loadUrl(webRoot.substring(0, webRoot.lastIndexOf("/") + 1) + "Submodule/Helpc/ORD_GiftList.aspx");
                break;
            case R.id.reciprocalServiceBtn:
                txtTitle.setText("回服回访");
                webView.loadUrl(webRoot.substring(0, webRoot.lastIndexOf("/") + 1) + "Submodule/Service/RevisitService.aspx");
                break;
            case R.id.exchangeOrderBtn:
                txtTitle.setText("兑换订单");
                openActivity(ExchangeOrderListActivity.class);
                break;
            case R.id.returnProductBtn:
                txtTitle.setText("退货");
                webView.loadUrl(webRoot.substring(0, webRoot.lastIndexOf("/") + 1) + "Submodule/PNT/SelloutReturn.aspx");
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // Dispatches on the button's current text, which a page can change through
                // sendResult code -300; any text other than 首页 calls the page's AppRightClick.
                switch (funBtn.getText().toString()) {
                    case "首页":
                        // Going home starts MainTabActivity with show set to 1 and closes this
                        // screen.
                        Intent intent = new Intent(this, MainTabActivity.class);
                        intent.putExtra("show", 1);
                        this.startActivity(intent);
                        this.finish();
                        break;
                    case "分享":
                        webView.loadUrl("javascript:AppRightClick()");
                        break;
                    default:
                        webView.loadUrl("javascript:AppRightClick()");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dispatcher gets the first chance at every result and stops further handling when it
        // reports the result as handled.
        if (ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data))
            return;

        // A pending file chooser gets an empty answer when the pick was cancelled or returned nothing
        if ((resultCode == Activity.RESULT_CANCELED || data == null) && (uploadMessage != null || uploadMessageArray != null)) {
            deliverResult(Uri.EMPTY);
            return;
        }

        switch (requestCode) {
            // Answers the stored JsResponder with the "ponitcode" extra, or with an empty string
            // when cancelled.
            case 500:
                if (hybridCallback != null) {
                    if (resultCode == RESULT_CANCELED) {
                        hybridCallback.respond("");
                    } else if (data != null) {
                        Bundle extras = data.getExtras();
                        String coupons = extras.getString("ponitcode");
                        hybridCallback.respond(coupons);
                    }
                }
                break;
            case 1071:
                // Reloads the page only when the launched screen reports RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
            case 4:
                // Saves the "data" bitmap from the extras as an image file and hands its Uri to
                // the chooser; no extras gives an empty answer.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap image = bundle.getParcelable("data");
                    deliverResult(ImageUtils.saveBitmap(image, getResources().getString(R.string.HDImagePath)));
                } else {
                    deliverResult(Uri.EMPTY);
                }
                break;
            case 2:
                if (data.getData() == null) {
                    deliverResult(Uri.EMPTY);
                    return;
                }
                // Resolves the picked content Uri to a file path and answers with a file Uri for
                // it.
                String pathH19 = FileUtil.getPath(this, data.getData());
                deliverResult(Uri.fromFile(new File(pathH19)));
                break;

            case 3:
                String path = FileUtil.getPath(this, data.getData());
                // Accepts only names ending in .png or .jpg in all-lower or all-upper case, so
                // a.Jpg is rejected with a toast and an empty answer; accepted files go through
                // ImageUtils.processImageFile before being passed on.
                if (path == null || !(path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
                    deliverResult(Uri.EMPTY);
                    Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_LONG).show();
                } else {
                    File file = new File(path);
                    ImageUtils.processImageFile(file);
                    deliverResult(Uri.fromFile(file));
                }
                break;
            case 1:
                // The "result" extra carries a file path; an empty or missing one yields an empty
                // answer.
                String fileRs = data.getStringExtra("result");
                if (TextUtils.isEmpty(fileRs)) {
                    deliverResult(Uri.EMPTY);
                } else
                    deliverResult(Uri.fromFile(new File(fileRs)));
                break;
        }
    }

    private void deliverResult(Uri uri) {
        // With no pending callback this only clears the two fields.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(new Uri[]{uri});
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
        }
        uploadMessageArray = null;
        uploadMessage = null;
    }

    @Override
    public void onBackPressed() {
        // With the flag set the page alone decides what back does; otherwise web history is walked
        // back before the activity is left. The bottom bar is hidden in every case.
        if (backFlag != null && backFlag.equalsIgnoreCase("Y")) {
            webView.loadUrl("javascript:Back_Click()");
        } else {
            if (webView.canGoBack())
                webView.goBack();
            else
                super.onBackPressed();
        }
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden before the base class tears the activity down.
        webView.setVisibility(View.GONE);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReceiveMsg(BaseRespHolder event) {
        // ThreadMode.ASYNC runs this on a background thread; it passes the response's errCode and
        // the server URL from DeviceInfo to callJs.
        String send = "envent" + new Gson().toJson(event.response);
        webView.callJs(event.response.errCode, DeviceInfo.getServerUrl(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are one-shot: each is removed after use, so a later resume doesn't repeat it.
        // When both are set the page reloads twice, the second time after clearing the cache
        // including disk files.
        if (prefs.getBoolean("Re", false)) {
            webView.reload();
            prefs.remove("Re");
        }
        if (prefs.getBoolean("cc", false)) {
            webView.clearCache(true);
            webView.reload();
            prefs.remove("cc");
        }

    }

    @Override
    public void sendResult(final int code, final String extraArg, final Object data, final String funcName) {
        try {
            // The bridge may call from another thread, so all view work is posted to the UI
            // thread; the catch covers only the posting.
            LoadURLActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        // Negative codes change the native chrome: -300 sets the right button
                        // text, -200 the title, and -100 the footer, which is shown only for the
                        // exact string "true".
                        case -300: {
                            if (funBtn != null)
                                funBtn.setText(data.toString());
                            break;
                        }
                        case -200: {
                            if (txtTitle != null)
                                txtTitle.setText(data.toString());
                            break;
                        }
                        case -100: {
                            if (bottomBar != null)
                                bottomBar.setVisibility(data.toString().equals("true") ? View.VISIBLE : View.GONE);
                            break;
                        }
                        case 600: {
                            // Parses the data as a Gift, adds it to the stored customer's cart and
                            // answers funcName with the new cart count as a string; without a
                            // customer, or when parsing yields null, nothing is sent back. The
                            // presenter is detached after this single use.
                            Customer customer = (Customer) prefs.getObject("CU");
                            if (customer == null)
                                break;
                            Gift g = new Gson().fromJson(data.toString(), Gift.class);
                            if (g == null)
                                return;
                            CartPresenter presenter = new CartPresenter(LoadURLActivity.this);
                            presenter.addToCart(g, customer.getID());
                            webView.callJs("" + presenter.getCartCount(customer.getID()), funcName, extraArg);
                            presenter.detachView();
                            break;
                        }
                        default: {
                            // Any other code forwards data unchanged to the page function named
                            // funcName, together with extraArg.
                            webView.callJs(data, funcName, extraArg);
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void setCallback(com.telvolia.ylmc.hybrid.JsResponder callback) {
        // Kept for the request code 500 branch in onActivityResult, which answers it once a result
        // arrives.
        hybridCallback = callback;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
