/*
 * Drawer toggle that uses the menu icon and the app name for both open and close descriptions.
 * Closing the drawer invalidates the activity's options menu so it is rebuilt.
 */
package com.velratra.taxizoneclients.bookingModule

import android.app.Activity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.legacy.app.ActionBarDrawerToggle

import com.velratra.taxizoneclients.R

class LeftSliderToggle(private val activity:Activity, layout:DrawerLayout):ActionBarDrawerToggle(activity,layout,R.drawable.menu,R.string.app_name,R.string.app_name) {

    override fun onDrawerClosed(view: View) {
        activity.invalidateOptionsMenu()
    }

    override fun onDrawerOpened(drawerView: View) {
    }
}
