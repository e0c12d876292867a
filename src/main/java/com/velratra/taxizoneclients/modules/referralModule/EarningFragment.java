/*
 * Shows the logged-in user's referral code and lets them copy or share it. onCreateView inflates
 * the generated binding. onViewCreated then sets the localized labels, checks for a logged user,
 * loads an image from settings in the background and wires the two buttons. The displayed code and
 * the share text are built the same way, from the constant under u_app_prefix followed by the user
 * id, so the copied and shared codes match.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentEarningBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class EarningFragment extends Fragment {
    private static final String TAG = EarningFragment.class.getSimpleName();
    Button btnShare, btnCopyCode;
    TextView tvRefCode, tvReferralMsg;
    TextView tvEarningMsg;
    /**
     * Set in onCreateView and read by every later step, including the click listeners and the
     * image callback.
     */
    private FragmentEarningBinding binding;

    public static EarningFragment newInstance() {
        return new EarningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEarningBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an attached activity there is no application to reach the Controller, so nothing
        // is set up.
        if (getActivity() == null) return;

        // Runs before the login check, so the static labels are filled even when the user is then
        // forced out.
        setLocalizedData();
        Controller controller = (Controller) getActivity().getApplication();
        // The code and the share text both need the user id, so with no logged user the fragment
        // logs out instead of building them.
        if (controller.getLoggedUser() == null) {
            controller.forceLogout();
            return;
        }

        // The image URL comes from the settings key refer_image. The load runs in the background,
        // and errors are ignored, so the layout's own image stays.
        WebService.getImageLoader(getActivity()).get(controller.getSettingsValueForKeyEmpty("refer_image"), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {

                // Volley can call this before the image has arrived, with no bitmap, so only a
                // real bitmap is set.
                if (imageContainer != null && imageContainer.getBitmap() != null)
                    binding.ivEarning.setImageBitmap(imageContainer.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // The prefix and the id are joined with no separator; for example, a prefix of ABC and
        // user id 42 shows ABC42.
        binding.tvRefCode.setText(String.format("%s%s", controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId()));
        // The localized text is parsed as HTML and given LinkMovementMethod, so any links in it
        // can be tapped.
        Spanned s = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r_s42_referral"), 0);
        binding.tvReferralMsg.setText(s);
        binding.tvReferralMsg.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnCopyCode.setOnClickListener(v -> {
            // A tap can arrive after the fragment has been detached.
            if (getActivity() == null) return;

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The copied text is read back from the displayed code view rather than rebuilt,
                // so it is exactly what the user sees.
                ClipData clip = ClipData.newPlainText(Localizer.getLocalizerString("k_s10_referral"), binding.tvRefCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                // The button label switches to the copied text and keeps it until onViewCreated
                // runs setLocalizedData again.
                binding.btnCopyCode.setText(Localizer.getLocalizerString("k_s4_copied"));
            }

        });
        // The share text is the invite message, a space, and then the same prefix-plus-id code
        // shown on screen.
        binding.btnShare.setOnClickListener(v -> share(String.format("%s %s%s", Localizer.getLocalizerString("k_9_s4_invite_msg"), controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId())));
    }

    /**
     * Opens the system chooser with a plain-text send intent, and the referral string serves as
     * both subject and chooser title.
     */
    private void share(String share_message) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_s10_referral"));
            shareIntent.putExtra(Intent.EXTRA_TEXT, share_message);
            startActivity(Intent.createChooser(shareIntent, Localizer.getLocalizerString("k_s10_referral")));
        } catch (Exception e) {
            Log.e(TAG, "share: " + e.getMessage(), e);
        }

    }

    /**
     * Reads the binding, so it can only run after onCreateView.
     */
    private void setLocalizedData() {
        binding.btnShare.setText(Localizer.getLocalizerString("k_9_s4_invite"));
        binding.btnCopyCode.setText(Localizer.getLocalizerString("k_9_s4_copy_code"));
        binding.tvEarningMsg.setText(Localizer.getLocalizerString("k_9_s4_earning_msg"));
    }
}
