/*
 * Wraps one ActivityResultLauncher that is registered at construction with a fixed callback. That
 * callback forwards each result to whatever OnActivityResult the latest launch call supplied. The
 * static factories do the registering, and registerActivityForResult fixes the contract to
 * StartActivityForResult. Because only one callback is held, a second launch before the first
 * result arrives replaces the first one's callback.
 */
package com.velratra.taxizoneclients.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An ActivityResultLauncher whose result callback is given at launch time. Must be registered
 * before the caller is started (e.g. as a field initializer).
 */
public class BetterActivityResult<Input, Result> {

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    /**
     * This field is replaced on each launch, and a result that arrives while it is still null is
     * dropped.
     */
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            if (onActivityResult != null) onActivityResult.onActivityResult(result);
        });
    }

    public static <Input, Result> BetterActivityResult<Input, Result> registerForActivityResult(
            ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        return new BetterActivityResult<>(caller, contract);
    }

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        // The callback is stored before launching, so it is in place whenever the result is
        // delivered.
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }
}
