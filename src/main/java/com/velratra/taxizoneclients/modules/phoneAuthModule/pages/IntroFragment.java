/*
 * Shows the first screen of the phone sign-in flow: an animated asset image chosen by night mode,
 * a localized header and start button, and a language picker. Back and forward taps go to the host
 * activity, and the forward tap casts the host to PhoneAuthActivity to move to the next page. The
 * picker reads the language list and the stored language code from Controller. It offers a popup
 * only when more than one language exists. Picking a language stores its code and restarts the app
 * at SplashScreenActivity in a fresh task.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.SplashScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentIntroBinding;
import com.velratra.taxizoneclients.model.LangModel;
import com.velratra.taxizoneclients.modules.phoneAuthModule.PhoneAuthActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class IntroFragment extends BaseFragment {


    private static final String TAG = "IntroFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Controller singleton, set in onCreate. It supplies night mode, the language list and
     * preferences, and serves as the Context for the restart Intent.
     */
    private Controller controller;

    private FragmentIntroBinding binding;

    private MaterialButton ivForward;
    private TextView tvPageHeader;

    private SimpleDraweeView ivIntroImage;
    /**
     * Kept in a field so that a second tap on the selector closes an open popup instead of
     * stacking another.
     */
    private ListPopupWindow popupWindow;

    private CustomProgressDialog progressDialog;

    public IntroFragment() {

    }

    /**
     * Stores both strings in the arguments Bundle so they survive fragment re-creation; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static IntroFragment newInstance(String param1, String param2) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


        // Assigned here, before onViewCreated, which uses controller straight away.
        controller = Controller.getInstance();

        progressDialog = new CustomProgressDialog(getContext());



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = FragmentIntroBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        String imagePath = controller.isNightModeOn() ? "reg_bottom_bg_dark.gif" : "reg_bottom_bg.gif";
        Uri imageUri = Uri.parse("asset:///"+imagePath);
        AbstractDraweeController orderDraweeController = Fresco.newDraweeControllerBuilder().setUri(imageUri).setAutoPlayAnimations(true).build();
        binding.ivIntroImage.setController(orderDraweeController);

        binding.ivForward.setText(Localizer.getLocalizerString(("k_s10_gt_strtd")));

        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_rdr_hdg"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // The cast means this fragment must be hosted by PhoneAuthActivity for the forward tap to
        // work.
        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((PhoneAuthActivity)getActivity()).gotoNextPage();
                }
            }
        });

        // Finds the display name of the stored language code. The first entry whose code matches,
        // ignoring case, wins; if none matches, the label keeps its layout text.
        List<LangModel> langList = controller.getLangList("1");
        String code = Controller.getInstance().pref.getSelectedLanguage("en");

        for (int i = 0; i < langList.size(); i++) {
            LangModel model = langList.get(i);
            if (model.getCode().equalsIgnoreCase(code)) {
                binding.tvLanguage.setText(model.getName());
                break;
            }
        }

        // The selector appears only when there is a choice to make: a list of 2 shows it, and a
        // list of 1 hides it.
        binding.llSelectLang.setVisibility(langList.size() > 1 ? View.VISIBLE : View.GONE);

        binding.llSelectLang.setOnClickListener(view1 -> showListMenu(view1, langList));
    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
    }

    /**
     * Shows the dialog created in onCreate. Any exception from the dialog is swallowed so that a
     * call at an awkward lifecycle moment does not crash; hideProgress below works the same way.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {

        }
    }

    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }


    /**
     * Toggles the popup. A tap while it is open only closes it. Otherwise a new popup is built
     * each time from the current names, anchored to the tapped view, aligned to its end edge and
     * 120 dp wide after Utils.dpToPx.
     */
    private void showListMenu(View view, List<LangModel> langs) {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        popupWindow = new ListPopupWindow(getContext());

        // ListPopupWindow requires an adapter to set the content.
        // Here we use a basic ArrayAdapter with the language names.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(),
                R.layout.list_item_lang_drop_down,
                getLangNames(langs)
        );

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(view); // Anchor the popup to the clicked view
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setWidth(Utils.dpToPx(120));


        // The clicked position indexes langs directly, which works because getLangNames keeps the
        // list order.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLanguage(position, langs);
                // Dismiss the popup after a selection is made
                popupWindow.dismiss();
            }
        });

        popupWindow.show();
    }


    /**
     * Negative positions are ignored; a valid position looks up the model and applies its code.
     */
    void setLanguage(int anInt, List<LangModel> langList) {
        if (anInt >= 0) {
            LangModel model = langList.get(anInt);
            onSusscessSavedLanguageToServer(model.getCode());
        }
    }


    /**
     * Stores the picked code and then calls Utils.applyAppLanguage with the controller. It then
     * starts SplashScreenActivity with NEW_TASK and CLEAR_TASK, passing reLoadData false, so the
     * old task's activities are dropped. Finally, finishAffinity closes this activity and those
     * below it in its task.
     */
    private void onSusscessSavedLanguageToServer(String code) {
        Controller.getInstance().pref.setSelectedLanguage(code);
        Utils.applyAppLanguage(controller);

        Intent intent = new Intent(controller, SplashScreenActivity.class);
        intent.putExtra("reLoadData", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finishAffinity();
    }

    /**
     * Builds one name per entry in langList order, so adapter positions map one-to-one onto the
     * models.
     */
    private ArrayList<String> getLangNames(List<LangModel> langList) {
        ArrayList<String> names = new ArrayList<>();

        for (LangModel model : langList) {
            names.add(model.getName());
        }

        return names;
    }
}
