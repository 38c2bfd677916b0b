/*
 * Captures a handwritten signature. Clear resets the pad; OK takes the pad bitmap, draws the
 * cached user's name and the current time across it as a diagonal watermark, flattens it onto
 * white, writes it as a JPEG under the public Pictures/SignaturePad folder, and asks the media
 * scanner to index it. A toast reports whether the write succeeded. The screen has no presenter,
 * and its result callback does nothing.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.presenter.VisitHospitalPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 电子签名
 */
public class SignaturePadActivity extends BaseActivity<VisitHospitalPresenter> implements CallbackView {
    SignaturePad signaturePad;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("电子签名");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResult(int callType, Object obj) {

    }


    /**
     * Files are named Signature_ plus the current milliseconds. Only an IOException is caught and
     * turned into false; other exceptions propagate to the click handler.
     */
    public boolean saveSignature(Bitmap signatureBitmap) {
        boolean success = true;
        try {
            // 保存签名到外部存储
            File file = new File(getSignatureDirectory("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapAsJpeg(signatureBitmap, file);
            scanMediaFile(file);
        } catch (IOException ex) {
            ex.printStackTrace();
            success = false;
        }
        return success;
    }

    public File getSignatureDirectory(String filename) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename);
        // The mkdirs result is ignored; if the folder cannot be made, opening the output stream
        // throws FileNotFoundException, an IOException, which saveSignature reports as false.
        file.mkdirs();
        return file;
    }

    @Override
    protected VisitHospitalPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature_pad;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_clear:
                signaturePad.clear();
                break;
            case R.id.tv_ok:
                Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                LoginUser loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
                // The watermark is drawn into the pad's bitmap before saving; StaticLayout honours
                // the "\n", so the text has two lines: user name, then time.
                signatureBitmap = drawWatermark(signatureBitmap, loginUser.getUserName() + "\n" + DateUtils.getCurrentTime(DateUtils.DATE_TIME));
                if (saveSignature(signatureBitmap)) {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void scanMediaFile(File file) {
        // Broadcasting the file's URI lets gallery apps find the new image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    public void saveBitmapAsJpeg(Bitmap image, File photo) throws IOException {
        // JPEG has no alpha channel, so the pad's transparent background is first painted white on
        // a new bitmap, then the signature is drawn over it and compressed at quality 80.
        Bitmap newBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * 为图像绘制倾斜的水印文字
     *
     * @param bitmap 图像
     * @param title  水印文字
     * @return 带有水印的图片
     */
    private Bitmap drawWatermark(Bitmap bitmap, String title) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Drawing goes into the passed bitmap itself, which must therefore be mutable, and that
        // same object is returned.
        Canvas canvas = new Canvas(bitmap);
        //创建一个 TextPaint
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.GRAY);
        // 文字大小
        textPaint.setTextSize(w > h ? w / 20 : h / 20);

        // Lines wrap at the bitmap width w.
        StaticLayout staticLayout = new StaticLayout(title, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        //文字范围
        Rect rect = new Rect();
        // The bounds are measured on the whole string as one run, so rw covers both lines
        // together.
        textPaint.getTextBounds(title, 0, title.length(), rect);
        int rw = rect.width();
        int rh = rect.height();
        // Example: w=800, h=400, rw=300, rh=30 moves the origin to (250*1.414, 185), about (353.5,
        // 185); the integer halving happens before the multiply.
        canvas.translate((w - rw) / 2 * 1.414f, (h - rh) / 2);
        // 文字倾斜角度
        canvas.rotate(-45);

        staticLayout.draw(canvas);

        canvas.save();
        canvas.restore();

        return bitmap;
    }

}
