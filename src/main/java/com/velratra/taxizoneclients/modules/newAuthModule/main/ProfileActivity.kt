/*
 * Shows the profile screen by placing a ProfileFragment into the container, with false passed to
 * BaseNavigationActivity.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.main

import android.os.Bundle
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.ActivityProfileBinding
import com.velratra.taxizoneclients.modules.newAuthModule.ui.ProfileFragment

class ProfileActivity : BaseNavigationActivity(false) {
    private val tagStr = ProfileActivity::class.simpleName!!
    private lateinit var binding: ActivityProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so no duplicate is stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment.newInstance())
                .commit()
        }
    }
}
