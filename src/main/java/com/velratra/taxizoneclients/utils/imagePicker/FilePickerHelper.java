/*
 * Runs the picture flows for one screen: a chooser dialog leads to the camera or the photo picker,
 * the result is read by decode into pictureBitmap, and the matching callback fires. cropImage
 * sends the last camera photo or a given uri to CropImageActivity through the same
 * activityLauncher and, on success, points tempCameraImagePath and pictureBitmap at the cropped
 * file. A cancelled camera or crop calls no callback.
 */
package com.velratra.taxizoneclients.utils.imagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.Localizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Gets a picture from the camera or the gallery, and crops it. selectImage asks which; the picture
 * is then read into getPictureBitmap() and the callback told (onCameraImageResult, with the photo
 * at getTempCameraImagePath(), or onStorageImageResult with its uri). cropImage opens the crop
 * screen on that picture; the cropped one replaces both, and onCropImageResult is called.
 */
public class FilePickerHelper {

    /**
     * Only onCameraImageResult, onStorageImageResult and onCropImageResult are called from this
     * class.
     */
    public interface FilePickerHelperCallBack {
        void onPdfResult(Uri fileUri, String filePath);

        void onMultiPdfResult(Map<Uri, String> filePaths);

        void onCameraImageResult();

        void onStorageImageResult(Uri fileUri);

        void onCropImageResult();

        void onMultiImageResult(Map<Uri, Bitmap> bitmaps);
    }

    /** Pictures are read scaled down to at most this many pixels a side. */
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final FilePickerHelperCallBack callBack;
    private final BetterActivityResult<Intent, ActivityResult> activityLauncher;
    private final NewPickerWrapper newPickerWrapper;
    /**
     * Null until a picture is read, and null after a failed decode, since the callbacks still fire
     * then.
     */
    private Bitmap pictureBitmap;
    /**
     * Set by takePhoto before the camera starts, and replaced by the cropped file's path after a
     * crop.
     */
    private String tempCameraImagePath;

    public FilePickerHelper(Activity activity, FilePickerHelperCallBack callBack,
                            BetterActivityResult<Intent, ActivityResult> activityLauncher, NewPickerWrapper newPickerWrapper) {
        this.activity = activity;
        this.callBack = callBack;
        this.activityLauncher = activityLauncher;
        this.newPickerWrapper = newPickerWrapper;
    }

    public Bitmap getPictureBitmap() {
        return pictureBitmap;
    }

    public void setPictureBitmap(Bitmap pictureBitmap) {
        this.pictureBitmap = pictureBitmap;
    }

    public String getTempCameraImagePath() {
        return tempCameraImagePath;
    }

    public void selectImage() {
        CharSequence[] items = {Localizer.getLocalizerString("Take Photo"),
                Localizer.getLocalizerString("Choose from Gallery"), Localizer.getLocalizerString("k_30_s6_cancel_j")};
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            // Index 2, cancel, has no branch; choosing it only closes the dialog.
            if (which == 0) takePhoto();
            else if (which == 1) newPickerWrapper.pickImage(uri -> {
                pictureBitmap = decode(activity, uri);
                callBack.onStorageImageResult(uri);
            });
        }).show();
    }

    private void takePhoto() {
        File file = newImageFile("camera");
        tempCameraImagePath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for this cache folder; the grant flags
        // let the camera app write to the uri.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activityLauncher.launch(intent, result -> {
            // No callback on cancel, though tempCameraImagePath already names the new file.
            if (result.getResultCode() != Activity.RESULT_OK) return;
            pictureBitmap = decode(activity, Uri.fromFile(file));
            callBack.onCameraImageResult();
        });
    }

    /**
     * Crops the last camera photo (fromCamera) or the picture at uri.
     */
    public void cropImage(boolean fromCamera, Uri uri) {
        // fromCamera needs tempCameraImagePath set by an earlier photo or crop; with it null, new
        // File throws.
        Uri source = fromCamera ? Uri.fromFile(new File(tempCameraImagePath)) : uri;
        File output = newImageFile("crop");
        Intent intent = new Intent(activity, CropImageActivity.class).setData(source)
                .putExtra(CropImageActivity.EXTRA_OUTPUT_PATH, output.getAbsolutePath());
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() != Activity.RESULT_OK) return;
            // From here a crop with fromCamera starts from this cropped file.
            tempCameraImagePath = output.getAbsolutePath();
            // Read at full size, without decode's scaling or rotation, which the crop screen
            // already applied to its input.
            pictureBitmap = BitmapFactory.decodeFile(tempCameraImagePath);
            callBack.onCropImageResult();
        });
    }

    private File newImageFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "images");
        dir.mkdirs();
        // The millisecond time gives each photo and crop its own file in the cache folder.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Reads the picture at uri scaled down to MAX_SIDE and turned upright by its EXIF orientation;
     * null when it cannot be read.
     */
    static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight; each pass opens its own stream because
            // a decode consumes it.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int orientation;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            // Flipped orientations and unknown values give 0, so the picture is kept as decoded.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (bitmap == null || degrees == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
