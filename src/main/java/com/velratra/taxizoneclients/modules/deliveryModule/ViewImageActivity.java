/*
 * Shows a single image whose address comes from the "img_url" intent extra, with a back button
 * that closes the screen.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.os.Bundle;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.databinding.ActivityViewImageBinding;

public class ViewImageActivity extends BaseCompatActivity {
    ActivityViewImageBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String imgURl = null;

        if (getIntent().hasExtra("img_url")) {
            imgURl = getIntent().getStringExtra("img_url");
        }
        // imgURl stays null when the intent has no "img_url" extra and is passed to the image view
        // as it is.
        binding.ivImageView.setImageURI(imgURl);
        binding.back.setOnClickListener(view -> onBackPressed());
    }


}
