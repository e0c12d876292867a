package com.velratra.taxizoneclients.utils.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.velratra.taxizoneclients.databinding.CustomProgressDialogBinding;
import com.velratra.taxizoneclients.utils.Localizer;

/**
 * Modal "loading" dialog. showDialog and dismiss may be called any number of times: each does
 * nothing when the dialog is already in that state, or when the activity is finishing.
 */
public class CustomProgressDialog extends Dialog {
    private final Context context;
    private final CustomProgressDialogBinding binding;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(false);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDialog() {
        if (isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        // Read on every show, since the localised strings may load after the dialog was made.
        binding.text.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        show();
    }

    @Override
    public void dismiss() {
        if (isShowing()) super.dismiss();
    }
}
