/*
 * Lets a customer confirm the delivery address for a points exchange, either for a new order built
 * from the cart or to change the address of an existing order passed in the intent. initData loads
 * the cached customer and, for a new order, totals the cart's points and builds comma lists of
 * gift ids and quantities; initView then fills the form from the order or the customer. Submitting
 * takes two steps: a verification code is requested and counted down on a Chronometer, then the
 * commit button verifies the code, and the presenter callbacks onCodeVerified and onOrderSaved
 * place or update the order and leave the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.treeselector.TreeSelectorBuilder;
import com.telvolia.mcsappframework.treeselector.TreeSelectorPopup;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.NumberUtils;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.db.OfficialCityDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CartPresenter;
import com.telvolia.ylmc.presenter.ExchangeOrderPresenter;
import com.telvolia.ylmc.presenter.OfficialCityPresenter;
import com.telvolia.ylmc.presenter.EmptyStatePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.EmptyStateView;
import com.telvolia.ylmc.view.ResultView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class ExchangeAddAddressActivity extends BaseActivity implements EmptyStateView, ResultView {
    Button btnGetvoicecode;
    EditText checkCodeET;
    Button commitExchangeBtn;
    EditText deliveryPerson;
    EditText detailAddress;
    private Customer customer;
    private double totalPoints;
    EditText phoneNum;
    Button provinceSpiner;
    private ExchangeOrder exchangeOrder;
    private CartPresenter shopCardPresenter;
    TextView registerMobile;
    EditText remark;
    private EmptyStatePresenter verifyCodePresenter;
    private ExchangeOrderPresenter exchangePresenter;
    private OfficialCityPresenter cityPresenter;
    /**
     * Seconds left before a new code can be requested; reset to 30 by onCodeSent and decremented
     * once per chronometer tick.
     */
    private int countdownSeconds;
    Chronometer verifyCodeBtn;
    /**
     * Chosen region id; 0 or below means no city is set, which validateAddress rejects.
     */
    private int officialCityId;
    /**
     * Comma-terminated lists filled in step from the cart, e.g. gifts 5 and 8 bought 2 and 1 give
     * "5,8," and "2,1,"; onCodeVerified drops the final comma before sending.
     */
    private StringBuilder giftIds;
    private StringBuilder buyNumbers;
    /**
     * Selected region path shown preselected in the picker; empty until the picker or
     * loadCityNames fills it.
     */
    private SparseArray<OfficialCity> cities;

    public ExchangeAddAddressActivity() {
        this.countdownSeconds = 30;
        this.officialCityId = 0;
        this.giftIds = new StringBuilder();
        this.buyNumbers = new StringBuilder();
        new ArrayList<>();
        this.cities = new SparseArray<>();
    }

    /**
     * The Chronometer ticks about once a second. From 30 the text counts down to (0), and the tick
     * that reaches 0 also reveals the voice-code button; the following tick sees 0, stops the
     * chronometer and re-enables it with retry text, so the button unlocks one tick after the
     * counter shows zero.
     */
    private void initCodeCountdown() {
        this.verifyCodeBtn.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (ExchangeAddAddressActivity.this.countdownSeconds <= 0) {
                    ExchangeAddAddressActivity.this.verifyCodeBtn.stop();
                    ExchangeAddAddressActivity.this.verifyCodeBtn.setText("再次获取");
                    ExchangeAddAddressActivity.this.verifyCodeBtn.setEnabled(true);
                    return;
                }
                ExchangeAddAddressActivity.this.countdownSeconds--;
                if (ExchangeAddAddressActivity.this.countdownSeconds == 0) {
                    ExchangeAddAddressActivity.this.btnGetvoicecode.setVisibility(View.VISIBLE);
                }
                ExchangeAddAddressActivity.this.verifyCodeBtn.setText("已发送(" + ExchangeAddAddressActivity.this.countdownSeconds + ")");
            }
        });
    }

    /**
     * Opens the region tree from root id 1 with the current path preselected and setExactLast
     * passed true. The listener stores the chosen path, its display text and the final region id,
     * which submission later sends.
     */
    private void showCityPicker() {
        OfficialCity root = new OfficialCity();
        root.setID(1);
        TreeSelectorBuilder<OfficialCity> treeSelectorBuilder = new TreeSelectorBuilder<>(this);
        treeSelectorBuilder.setExactLast(true);
        treeSelectorBuilder.setRoot(root);
        treeSelectorBuilder.setSelectedItems(this.cities);
        treeSelectorBuilder.setListener(new TreeSelectorPopup.SelectListener() {
            @Override
            public void onSelected(SparseArray selectedItems, String message, int regionId) {
                ExchangeAddAddressActivity.this.cities = selectedItems;
                ExchangeAddAddressActivity.this.provinceSpiner.setText(message);
                ExchangeAddAddressActivity.this.officialCityId = regionId;
            }
        });
        // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so the popup sits at the
        // bottom centre of the window.
        treeSelectorBuilder.build().showAtLocation(getWindow().getDecorView(), 81, 0, 1);
    }

    /**
     * Checks run in a fixed order and the first failure shows a dialog and returns false; only a
     * name that passes RegexUtils.isValidName after all earlier checks returns true.
     */
    private boolean validateAddress() {
        String addressStr = this.detailAddress.getText().toString().trim();
        // the selected city must be a leaf of the region tree
        if (new OfficialCityDao().exists(this.officialCityId)) {
            new ConfirmDialog(this, "提示", "请将【收货地址】精确到最后一层级").show();
            return false;
        } else if (this.officialCityId <= 0) {
            new ConfirmDialog(this, "提示", "请输入收货城市！").show();
            return false;
        } else if (TextUtils.isEmpty(addressStr)) {
            new ConfirmDialog(this, "提示", "请输入收货详细地址！").show();
            return false;
        } else if (addressStr.endsWith("旁边") || addressStr.endsWith("对面") || addressStr.endsWith("隔壁") || addressStr.endsWith("附近") || addressStr.endsWith("路口")) {
            new ConfirmDialog(this, "提示", "需填写地址不能以旁边、对面、隔壁、附近、路口等模糊地址结尾！").show();
            return false;
        } else if (TextUtils.isEmpty(this.phoneNum.getText().toString().trim())) {
            new ConfirmDialog(this, "提示", "请输入收货人联系方式！").show();
            return false;
        } else if (!RegexUtils.isMobile(this.phoneNum.getText().toString().trim())) {
            new ConfirmDialog(this, "提示", "请输入正确的手机号码！").show();
            return false;
        } else if (TextUtils.isEmpty(this.deliveryPerson.getText().toString().trim())) {
            new ConfirmDialog(this, "提示", "请输入收货人姓名！").show();
            return false;
        } else if (RegexUtils.isValidName(this.deliveryPerson.getText().toString().trim())) {
            return true;
        } else {
            new ConfirmDialog(this, "提示", "收货人格式不正确，不能为符号、数字、空格！").show();
            return false;
        }
    }

    private boolean validateCheckCode() {
        if (TextUtils.isEmpty(this.checkCodeET.getText().toString().trim())) {
            new ConfirmDialog(this, "提示", "请先输入验证码!").show();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // initData leaves customer null when nothing is cached, and the screen then backs out
        // instead of filling the form.
        if (this.customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(this.exchangeOrder == null ? "确认订单" : "修改信息");
        this.commitExchangeBtn.setText(this.exchangeOrder == null ? "确认兑换" : "确认修改");
        this.verifyCodeBtn.setText("发送验证码");
        if (this.exchangeOrder != null) {
            this.detailAddress.setText(this.exchangeOrder.getAddress());
            // A stored mobile starting with 0 is shown without that first character.
            this.phoneNum.setText(this.exchangeOrder.getMobile().startsWith("0") ? this.exchangeOrder.getMobile().substring(1) : this.exchangeOrder.getMobile());
            this.deliveryPerson.setText(this.exchangeOrder.getConsignee());
            this.remark.setText(this.exchangeOrder.getAcceptRemark());
            this.officialCityId = this.exchangeOrder.getOfficialCity();
            this.provinceSpiner.setText(this.exchangeOrder.getOfficialCityName());
        } else {
            this.officialCityId = this.customer.getOfficailCity();
            this.detailAddress.setText(this.customer.getAddress());
            this.phoneNum.setText(this.customer.getMobile().startsWith("0") ? this.customer.getMobile().substring(1) : this.customer.getMobile());
            this.deliveryPerson.setText(this.customer.getRealName());
            this.registerMobile.setText(this.customer.getMobile());
            // New orders also ask the server for the customer's last delivery address;
            // showLastAddress may then overwrite the fields filled above.
            this.exchangePresenter.loadLastAddress(this.customer.getID());
        }
        initCodeCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_add_address;
    }

    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.btn_getvoicecode:
                this.verifyCodePresenter.sendVoiceCode(this.customer.getMobile());
                return;
            case R.id.commitExchangeBtn:
                if (validateAddress() && validateCheckCode()) {
                    // Only after both validations pass is the typed code checked against the
                    // registered mobile; onCodeVerified continues the flow.
                    this.verifyCodePresenter.verifyCode(this.customer.getMobile(), this.checkCodeET.getText().toString());
                    return;
                }
                return;
            case R.id.navBack:
                onBackPressed();
                return;
            case R.id.provinceSpiner:
                // With a city id known but no path loaded yet, the path is fetched first so the
                // picker opens with the current selection; otherwise the picker opens at once.
                if (this.officialCityId > 0 && this.cities.size() == 0) {
                    this.cityPresenter.loadCities(this.officialCityId, new ListCallback<Void, SparseArray<OfficialCity>>() {
                        @Override
                        public Void call(SparseArray<OfficialCity> sparseArray) {
                            ExchangeAddAddressActivity.this.cities = sparseArray;
                            ExchangeAddAddressActivity.this.showCityPicker();
                            return null;
                        }
                    });
                    return;
                } else {
                    showCityPicker();
                    return;
                }
            case R.id.verifyCodeBtn:
                // The code request also validates the address, so a code is only sent for a form
                // that would pass.
                if (!validateAddress()) {
                    return;
                }
                if (this.exchangeOrder == null) {
                    // New orders need enough points: with 350 points and a cart total of 400 the
                    // compare is negative and only a toast is shown.
                    if (Double.compare(this.customer.getdCurrentPoints(), this.totalPoints) < 0) {
                        showToast("您的积分余额不足!");
                        return;
                    } else {
                        this.verifyCodePresenter.sendCodeWithParam(13, this.customer.getMobile(), NumberUtils.formatNumber(this.totalPoints));
                        return;
                    }
                }
                // Editing an existing order skips the points check and asks for a different code
                // type.
                this.verifyCodePresenter.sendCode(14, this.customer.getMobile());
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        // Every presenter built in createPresenter is detached before the base teardown.
        this.shopCardPresenter.detachView();
        this.verifyCodePresenter.detachView();
        this.exchangePresenter.detachView();
        this.cityPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // An "order" extra switches the screen to editing that order; without it a new order is
        // built from the cart.
        this.exchangeOrder = (ExchangeOrder) getIntent().getSerializableExtra("order");
        getIntent().getIntExtra("flag", 0);
        this.customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        if (this.customer == null) {
            return;
        }
        if (this.exchangeOrder == null) {
            // The cart callback accumulates into totalPoints, giftIds and buyNumbers; e.g. two of
            // a 150-point gift and one of a 100-point gift give 2*150 + 1*100 = 400. totalPoints
            // starts at 0 and is only added to here.
            this.shopCardPresenter.loadCart(this.customer.getID(), new ListCallback<Void, ArrayList<ShopCard>>() {
                @Override
                public Void call(ArrayList<ShopCard> shopCards) {
                    for (ShopCard shop : shopCards) {
                        ExchangeAddAddressActivity exchangeAddAddressActivity = ExchangeAddAddressActivity.this;
                        exchangeAddAddressActivity.totalPoints = exchangeAddAddressActivity.totalPoints + (shop.getGiftPoint() * shop.getBuyNumber());
                        ExchangeAddAddressActivity.this.giftIds.append(shop.getGiftID() + ",");
                        ExchangeAddAddressActivity.this.buyNumbers.append(shop.getBuyNumber() + ",");
                    }
                    return null;
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Four presenters serve the screen: cart, verification code, exchange order and region
        // lookup. null is returned, so the screen works only through these fields.
        this.shopCardPresenter = new CartPresenter(this);
        this.verifyCodePresenter = new EmptyStatePresenter(this);
        this.exchangePresenter = new ExchangeOrderPresenter(this);
        this.cityPresenter = new OfficialCityPresenter(this);
        return null;
    }

    /**
     * Loads the region path for an id, stores it as the picker selection and labels the city
     * button with the names joined in the array's key order, with no separator.
     */
    private void loadCityNames(int Id) {
        this.cityPresenter.loadCities(Id, new ListCallback<Void, SparseArray<OfficialCity>>() {
            @Override
            public Void call(SparseArray<OfficialCity> sparseArray) {
                ExchangeAddAddressActivity.this.cities = sparseArray;
                StringBuilder nameSB = new StringBuilder();
                for (int i = 0; i < ExchangeAddAddressActivity.this.cities.size(); i++) {
                    nameSB.append(ExchangeAddAddressActivity.this.cities.valueAt(i).getName());
                }
                if (nameSB.length() == 0) {
                    nameSB.append("");
                }
                ExchangeAddAddressActivity.this.provinceSpiner.setText(nameSB.toString());
                return null;
            }
        });
    }

    @Override
    public void onCodeSent() {
        this.verifyCodeBtn.setEnabled(false);
        this.verifyCodeBtn.start();
        this.countdownSeconds = 30;
    }

    @Override
    public void onOrderSaved() {
        ActivityStack.getInstance().finishActivity("ExchangeDirAcivity");
        ActivityStack.getInstance().finishActivity("ExchangeShopCartActivity");
        if (this.exchangeOrder == null) {
            this.customer.setCurrentPoints(this.customer.getdCurrentPoints() - this.totalPoints);
            PreferenceCache.getInstance().putObject("CU", this.customer);
            this.shopCardPresenter.removeFromCart(this.customer.getID());
        }
        startActivityAndFinish(ExchangeOrderListActivity.class);
    }

    @Override
    public void onCodeVerified() {
        if (this.exchangeOrder == null) {
            this.exchangePresenter.submitExchangeOrder(this.customer.getID(), this.officialCityId, this.deliveryPerson.getText().toString(), this.detailAddress.getText().toString(), this.phoneNum.getText().toString(), this.remark.getText().toString(), this.giftIds.substring(0, this.giftIds.length() - 1), this.buyNumbers.substring(0, this.buyNumbers.length() - 1), 1);
        } else {
            this.exchangePresenter.changeAddress(this.exchangeOrder.getOrderID(), this.officialCityId, this.deliveryPerson.getText().toString(), this.detailAddress.getText().toString(), this.phoneNum.getText().toString(), this.remark.getText().toString());
        }
    }

    @Override
    public void showLastAddress(int officialCity, String address, String mobile, String consignee) {
        if (officialCity > 0) {
            this.officialCityId = officialCity;
            this.detailAddress.setText(address);
            this.phoneNum.setText(mobile.startsWith("0") ? mobile.substring(1) : mobile);
            this.deliveryPerson.setText(consignee);
        }
        if (this.officialCityId > 0) {
            loadCityNames(this.officialCityId);
        }
    }
}
