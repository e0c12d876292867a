/*
 * Hosts a two-page ViewPager2 with a tab strip. onCreate inflates the binding, builds the pager
 * and its tab mediator, wires the cancel control to back navigation and sets the header text. Page
 * content comes from ViewPagerAdapter and tab labels from the mediator. Both branch on position 1
 * in the same way, so each label matches its page: position 0 holds an EarningFragment and
 * position 1 a ReferralsFragment.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityReferEarnBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class ReferEarnActivity extends BaseCompatActivity {
    private static final String TAG = ReferEarnActivity.class.getSimpleName();
    private ActivityReferEarnBinding binding;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        setupViewPager();
        // The cancel control just replays the normal back action.
        binding.recancel.setOnClickListener(view -> onBackPressed());
        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.tvYourRidesHeader.setText(Localizer.getLocalizerString("k_9_s4_a1_referrals"));
    }

    private void setupViewPager() {
        // Swiping is turned off, so pages change only when a tab is tapped, through the mediator.
        binding.viewpager.setUserInputEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // attach() needs the adapter already set on the pager, so this must stay after setAdapter.
        // Tab labels are chosen by position index alone: 1 gets the referral label and every other
        // position gets the earning label.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {

                if (position == 1) {
                    tab.setText(Localizer.getLocalizerString("k_s10_referral"));
                } else {
                    tab.setText(Localizer.getLocalizerString("k_9_s4_a1_earning"));

                }
            }
        }).attach();
    }


    /**
     * FragmentStateAdapter creates fragments lazily by position and can recreate them after saving
     * state, so createFragment has to return a new instance on each call.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 1 falls back to the earning page, and with a count of 2 that
            // means only position 0.
            if (position == 1) {
                return ReferralsFragment.newInstance();
            }
            return EarningFragment.newInstance();
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the branches in createFragment and in the tab strategy.
            return 2;
        }
    }
}
