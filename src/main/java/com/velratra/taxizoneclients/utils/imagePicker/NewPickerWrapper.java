package com.velratra.taxizoneclients.utils.imagePicker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

/**
 * Android's photo picker, registered with the activity when it is constructed (results can only
 * be registered before the activity starts). pickImage asks for one image; when built with
 * maxItems above 1, pickImages asks for up to that many.
 */
public class NewPickerWrapper {

    public interface OnPicked<T> {
        void onPicked(T result);
    }

    private final ActivityResultLauncher<PickVisualMediaRequest> single;
    private final ActivityResultLauncher<PickVisualMediaRequest> multiple;
    private OnPicked<Uri> onImage;
    private OnPicked<List<Uri>> onImages;

    public NewPickerWrapper(ActivityResultCaller caller) {
        this(caller, 1);
    }

    public NewPickerWrapper(ActivityResultCaller caller, int maxItems) {
        single = caller.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null && onImage != null) onImage.onPicked(uri);
        });
        multiple = maxItems < 2 ? null : caller.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(maxItems), uris -> {
            if (!uris.isEmpty() && onImages != null) onImages.onPicked(uris);
        });
    }

    private static PickVisualMediaRequest imagesOnly() {
        return new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
    }

    public void pickImage(OnPicked<Uri> onPicked) {
        onImage = onPicked;
        single.launch(imagesOnly());
    }

    public void pickImages(OnPicked<List<Uri>> onPicked) {
        onImages = onPicked;
        multiple.launch(imagesOnly());
    }
}
