// Stand-in for the camera library's TakePhotoActivity (a camera device, absent here): it "shoots" at once, writing a
// small placeholder JPEG (the watermark drawn on it, CameraParam's quality) under the app's files dir, and returns
// the incoming intent with the file path added as "result" (so "position" and the other extras come back too).
package com.google.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.google.android.entity.CameraParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        CameraParam param = (CameraParam) data.getSerializableExtra("CameraParam");
        if (param == null) param = new CameraParam();
        try {
            File dir = new File(getFilesDir(), "photos");
            dir.mkdirs();
            File file = File.createTempFile("IMG_", ".jpg", dir);
            // A 3:4 picture at a tenth of the asked height keeps the placeholder small.
            int h = Math.max(40, (int) (param.getPicHight() / 10));
            Bitmap bitmap = Bitmap.createBitmap(h * 3 / 4, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.GRAY);
            if (param.getWatermark() != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(h / 16f);
                float y = h / 16f;
                for (String line : param.getWatermark().split("\n")) {
                    canvas.drawText(line, 2, y, paint);
                    y += h / 14f;
                }
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, param.getPicQuality(), out);
            } finally {
                out.close();
            }
            data.putExtra("result", file.getAbsolutePath());
            setResult(RESULT_OK, data);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
