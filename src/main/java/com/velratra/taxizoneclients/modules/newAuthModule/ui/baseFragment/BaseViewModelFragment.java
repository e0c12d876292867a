/*
 * Base fragment that holds the Controller and builds a FilePickerHelper. The helper is wired to
 * the host activity's launcher and picker wrapper, with this fragment as its callback. The picker
 * result methods are all empty here; a subclass overrides the ones it needs, and results sent to
 * the others are dropped.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui.baseFragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity;
import com.velratra.taxizoneclients.utils.imagePicker.FilePickerHelper;

import java.util.Map;

/**
 * Base of the profile screens hosted by a BaseNavigationActivity: the Controller and an image
 * picker that reports to the on...Result methods.
 */
public class BaseViewModelFragment extends Fragment implements FilePickerHelper.FilePickerHelperCallBack {
    /**
     * Fetched when the fragment object is constructed, before it is attached.
     */
    private final Controller controller = Controller.getInstance();
    protected FilePickerHelper filePickerHelper;

    public Controller getController() {
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host activity; a host that is not a BaseNavigationActivity throws
        // ClassCastException here.
        BaseNavigationActivity activity = (BaseNavigationActivity) requireActivity();
        // Created in onCreate, so subclasses can use filePickerHelper only after super.onCreate
        // has run.
        filePickerHelper = new FilePickerHelper(activity, this, activity.getActivityLauncher(), activity.getNewPickerWrapper());
    }

    @Override
    public void onPdfResult(Uri fileUri, String filePath) {
    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> filePaths) {
    }

    @Override
    public void onMultiImageResult(Map<Uri, Bitmap> bitmaps) {
    }

    @Override
    public void onCameraImageResult() {
    }

    @Override
    public void onStorageImageResult(Uri fileUri) {
    }

    @Override
    public void onCropImageResult() {
    }
}
