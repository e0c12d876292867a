/*
 * A single callback that receives the NavDrawerItem passed to onItemClick.
 */
package com.velratra.taxizoneclients.utils;

import com.velratra.taxizoneclients.model.NavDrawerItem;

public interface SlideMenuClickListener {
	public void onItemClick(NavDrawerItem item);
}
