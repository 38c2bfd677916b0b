/*
 * Lets the user set, change or clear a gesture unlock pattern, with the mode passed in the
 * launching intent under "enum". CustomLockView reports each drawing outcome to lockListener,
 * which updates the hint text and resets the view or leaves the screen when done. When no "P"
 * value is cached, the screen first shows the account login page. A successful login through
 * LoginPresenter2 (result 974) switches to the drawing page in setting mode. initData must set
 * lockMode before initView switches on it.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.presenter.LoginPresenter2;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

/**
 * 手势锁
 * <p>
 * 这个类绘制手势密码
 */
public class GestureLockActivity extends BaseActivity<LoginPresenter2> implements CallbackView {

    Button funBtn;
    TextView tvHint;//提示
    EditText userName;//用户名
    EditText userPwd;//用户密码
    CheckBox cbShowPwd;//显示密码
    Button btToggle;
    CustomLockView lvLock;//自定义的手势密码控件
    ViewFlipper vfViewFlipper;

    /**
     * Read from the intent in initData and defaulted to setting mode, then used by initView to
     * choose the title and the first hint.
     */
    private CustomLockView.LockMode lockMode;//密码控件的状态

    /**
     * 手势密码监听器
     */
    private CustomLockView.OnCompleteListener lockListener = new CustomLockView.OnCompleteListener() {

        /**
         *  手势密码创建成功的回调
          * @param mode 创建密码的状态
         */
        @Override
        public void onComplete(CustomLockView.LockMode mode) {
            // Setting and editing share one branch that shows the new-pattern hint and calls
            // close, while clearing releases the view and goes back.
            switch (mode) {
                // 设置手势密码后的回调
                case SETTING_PASSWORD:
                case EDIT_PASSWORD:
                    tvHint.setText("您的新解锁图案");
                    showToast("绘制成功");
                    close();
                    break;
                case CLEAR_PASSWORD:
                    // 清除密码后的回调
                    lvLock.release();
                    showToast("已清除");
                    onBackPressed();
                    break;
            }
        }

        /**
         *  提示绘制解锁图案
         */
        @Override
        public void onStartDraw() {
            tvHint.setText("绘制解锁图案");
            lvLock.reset();
        }

        /**
         *  两次绘制不一致
         */
        @Override
        public void onMismatch() {
            tvHint.setText("两次绘制不一致");
            lvLock.reset();
        }

        /**
         *  绘制错误
          * @param type 错误类型
         */
        @Override
        public void onError(String type) {
            // Only the hint changes here; unlike onStartDraw, onMismatch and onFirstInput, the
            // view is not reset.
            tvHint.setText("绘制错误，请重新绘制");
        }

        /**
          * 至少要连接的点的个数
          * @param min 最小的个数
         */
        @Override
        public void onTooFewPoints(int min) {
            tvHint.setText("至少需连接" + min + "个点，请重试");
        }

        /**
         *  绘制完成
          * @param mode  控件狀態
          * @param type 保存的字符串
          * @param pwd 绘制的点的索引的数据
         */
        @Override
        public void onFirstInput(CustomLockView.LockMode mode, String type, int[] pwd) {
            tvHint.setText("请再次绘制图案");
            lvLock.reset();
        }

        /**
         *  错误次数超过限制
         */
        @Override
        public void onErrorLimit() {
            tvHint.setText("错误次数超过限制，请稍后再试");
            //倒计时
            CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tvHint.setText("错误次数超过限制，请" + millisUntilFinished / 1000 + "秒后再试");
                }

                @Override
                public void onFinish() {
                    tvHint.setText("绘制您的解锁图案");
                    lvLock.reset();
                }
            }.start();
        }

    };


    /**
     * 获取本页面的启动Intent
     *
     * @param context 上下文
     * @param mode    状态
     * @return 本页面的Intent
     */
    public static Intent createIntent(Context context, CustomLockView.LockMode mode) {
        // The mode goes in as a Serializable under "enum", the same key that initData and initView
        // read back.
        Intent intent = new Intent(context, GestureLockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enum", mode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter2(this, this);
    }

    @Override
    protected void initView() {
        // Switching on a null enum throws NullPointerException, so this relies on initData having
        // set lockMode first.
        switch (lockMode) {
            case SETTING_PASSWORD:
                ((TextView) findViewById(R.id.txtTitle)).setText("设置手势图案");
                this.tvHint.setText("绘制解锁图案");
                break;
            case EDIT_PASSWORD:
                ((TextView) findViewById(R.id.txtTitle)).setText("修改手势图案");
                this.tvHint.setText("请输入原手势密码");
                break;
            case CLEAR_PASSWORD:
                ((TextView) findViewById(R.id.txtTitle)).setText("验证手势图案");
                this.tvHint.setText("请输入原手势密码");
                break;
            default:
                break;
        }
        lvLock.setMode((CustomLockView.LockMode) this.getIntent().getExtras()
                .getSerializable("enum"));

        //没有缓存的"P"值时先验证账号
        if (TextUtils.isEmpty(PreferenceCache.getInstance().getString("P"))) {
            this.tvHint.setText("请输入账号验证");
        } else {
            vfViewFlipper.setDisplayedChild(1);
        }
        // Patterns joining fewer than 4 points are reported through onTooFewPoints, which receives
        // this minimum.
        lvLock.setPasswordMinLength(4);
        this.lvLock.setOnCompleteListener(this.lockListener);

        cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as visible text; unchecked restores the text-class
                // password type.
                if (isChecked) {
                    userPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    userPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initData() {
        lockMode = (CustomLockView.LockMode) this.getIntent().getExtras()
                .getSerializable("enum");
        if (lockMode == null) {
            lockMode = CustomLockView.LockMode.SETTING_PASSWORD;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.funBtn:
                // With empty text the button does nothing; otherwise the case falls through to
                // navBack and leaves the screen.
                if (TextUtils.isEmpty(funBtn.getText().toString()))
                    break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_Cancel:
                // Calls release on the lock view before going back, as the clear-password branch
                // also does.
                lvLock.release();
                onBackPressed();
                break;
            case R.id.bt_login:
                // Both name and password must be non-empty before a login request is sent; a
                // success arrives in onResult.
                if (!TextUtils.isEmpty(userName.getText().toString()) && !TextUtils.isEmpty(userPwd.getText().toString())) {
                    presenter.login(userName.getText().toString(), userPwd.getText().toString());
                } else {
                    showToast("请先输入登录账号");
                }
                break;
            case R.id.bt_toggle:
                // Returns to the account form, since a successful login is what puts the pattern
                // view into setting mode.
                tvHint.setText("请输入账号验证");
                vfViewFlipper.setDisplayedChild(0);
                ToastUtil.show(this, "使用账号登录之后，即可重新设定手势密码");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int id, Object data) {
        switch (id) {
            case 974://登录成功
                // The animations are set after the switch, so they apply only to later flips, such
                // as the toggle back to the account form.
                vfViewFlipper.setDisplayedChild(1);
                vfViewFlipper.setInAnimation(this, R.anim.vf_right_in);
                vfViewFlipper.setOutAnimation(this, R.anim.vf_right_out);
                // Whatever mode the screen started in, a successful login forces setting mode so a
                // new pattern can be drawn.
                lvLock.setMode(CustomLockView.LockMode.SETTING_PASSWORD);
                tvHint.setText("绘制解锁图案");
                showToast("请重新绘制解锁图案");
                lvLock.reset();
                break;
        }
    }
}
