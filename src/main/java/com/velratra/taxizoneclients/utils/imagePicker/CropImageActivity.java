package com.velratra.taxizoneclients.utils.imagePicker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.Localizer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The crop screen: shows the picture at the intent's data uri in a CropImageView. Done writes the
 * cropped picture as JPEG to the EXTRA_OUTPUT_PATH file and finishes with RESULT_OK; back, cancel
 * or an unreadable picture finish with RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    static final String EXTRA_OUTPUT_PATH = "crop_output_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        CropImageView cropImageView = findViewById(R.id.cropImageView);
        Bitmap bitmap = getIntent().getData() == null ? null : FilePickerHelper.decode(this, getIntent().getData());
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        Button cancel = findViewById(R.id.crop_image_menu_cancel);
        cancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        cancel.setOnClickListener(v -> finish());
        Button crop = findViewById(R.id.crop_image_menu_crop);
        crop.setText(Localizer.getLocalizerString("k_23_s8_done"));
        crop.setOnClickListener(v -> {
            try (OutputStream out = new FileOutputStream(getIntent().getStringExtra(EXTRA_OUTPUT_PATH))) {
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
