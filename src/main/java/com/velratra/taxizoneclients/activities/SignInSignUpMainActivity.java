/*
 * Hosts the login and registration screens as two swipeable pages with linked tabs, and checks on
 * each resume whether the server asks for a newer app version. A ViewPager2 fed by MyPagerAdapter
 * supplies the fragments, and a TabLayoutMediator keeps the tabs and pages in step. The version
 * check reads a server constant and, when it exceeds the local version number, shows a dialog that
 * cannot be dismissed without going to the store.
 */
package com.velratra.taxizoneclients.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivitySignInSignUpMainBinding;
import com.velratra.taxizoneclients.fragments.RegisterFragment;
import com.velratra.taxizoneclients.fragments.SignInFragment;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class SignInSignUpMainActivity extends BaseCompatActivity {

    private ActivitySignInSignUpMainBinding binding;
    private Controller controller;

    MyPagerAdapter adapterViewPager;
    /**
     * Stops onResume from stacking a second update dialog while one is already showing; it is
     * reset only from the dialog's button.
     */
    private boolean ishowingUpdateDailog = false;
    /**
     * Static and public, true between onResume and onPause of this screen.
     */
    public static boolean isActivityOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignInSignUpMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        controller = Controller.getInstance();

        // Lets add tabs here:
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_r6_s1_log_in")));
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_16_s2_register")));
        binding.mainTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        adapterViewPager = new MyPagerAdapter(SignInSignUpMainActivity.this);
        binding.vpPager.setAdapter(adapterViewPager);
        binding.vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });


        new TabLayoutMediator(binding.mainTabs, binding.vpPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Position 1 is registration and every other position is login, matching
                        // createFragment's switch.
                        if (position == 1) {
                            tab.setText(Localizer.getLocalizerString("k_16_s2_register"));
                        } else {
                            tab.setText(Localizer.getLocalizerString("k_6_s1_login"));
                        }
                    }
                }).attach();

        binding.tvAppName.setText(R.string.app_name);

        // PLACING THE SEPARATOR BETWEEN TABS
        LinearLayout linearLayout = (LinearLayout) binding.mainTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.hint_color_new));
        // A 1x1 drawable gives a one-pixel-wide line between tabs, with 10px padding trimming its
        // top and bottom.
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // Returning from the store leaves the flag false after the button click, so the check runs
        // again and reopens the dialog if the version is still behind.
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    private void checkVersionUpdateRequired() {
        try {
            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + serverVersion);
            int currentAppVersion = 42;
            Log.d("currentAppVersion", "" + currentAppVersion);
            // Null, blank or "0" from the server disables the check; a non-numeric value throws in
            // Integer.valueOf and is swallowed, so no dialog appears.
            if (serverVersion != null && !serverVersion.trim().equalsIgnoreCase("") && !serverVersion.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersion);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + currentAppVersion);
                // For example, a server value of "43" against a local 42 forces the dialog, while
                // "42" or lower does nothing.
                if (currentAppVersion < servAppVersion) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception e) {
        }
    }

    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        // With cancelable off, back presses and outside touches cannot close it, so the store
        // button is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utils.openStoreLink(SignInSignUpMainActivity.this);
                dialogInterface.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    static class MyPagerAdapter extends FragmentStateAdapter {
        public MyPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        // Returns total number of pages.
        @Override
        public int getItemCount() {
            // Fixed at two pages, so createFragment is only asked for positions 0 and 1.
            return 2;
        }

        // Returns the fragment to display for that page.
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 1:
                    return RegisterFragment.newInstance("", "Page # 2");
                default:
                    return SignInFragment.newInstance("", "Page # 1");
            }
        }


    }
}
