/*
 * Shows a pull-to-refresh header whose height starts at zero and is changed by its owner through
 * setVisiableHeight. Bottom gravity keeps the arrow and hint pinned to the lower edge as the
 * header grows. setState moves between three states: normal shows the arrow and a refresh hint,
 * ready flips the arrow up and clears the hint, and refreshing swaps the arrow for a progress bar
 * with a loading hint. Both rotations are built once in initView and reused. The remembered state
 * makes repeated calls do nothing and decides which arrow animation a change plays.
 */
package com.velratra.taxizoneclients.utils.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.velratra.taxizoneclients.databinding.XlistviewHeaderBinding;
import com.velratra.taxizoneclients.utils.Localizer;

public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;

	/**
	 * Holds the previous state, which setState compares against to choose the arrow transition.
	 */
	private int mState = STATE_NORMAL;

    private XlistviewHeaderBinding binding;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0  
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);

		// The layout is inflated without a parent and then added with the zero-height params, so
		// the header starts collapsed.
		binding = XlistviewHeaderBinding.inflate(LayoutInflater.from(context));
		addView(binding.getRoot(), lp);
		setGravity(Gravity.BOTTOM);
		
		// Both rotations are 180 degrees about the arrow's centre and last 180 ms. Because
		// fillAfter is set, the arrow stays flipped after the up rotation until the down rotation
		// turns it back.
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(180);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(180);
		mRotateDownAnim.setFillAfter(true);
	}

	public void setState(int state) {
		// Returning early on an unchanged state keeps the arrow animation from restarting on every
		// call.
		if (state == mState) return ;
		
		if (state == STATE_REFRESHING) {	// 显示进度  
			binding.xlistviewHeaderArrow.clearAnimation();
			binding.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
			binding.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
		} else {	// 显示箭头  
			binding.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
			binding.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
		} 
		
		switch(state){
			case STATE_NORMAL:
				// Only a change from ready animates the arrow back down. A change from refreshing
				// just drops any leftover rotation.
				if (mState == STATE_READY) {
					binding.xlistviewHeaderArrow.startAnimation(mRotateDownAnim);
				}
				if (mState == STATE_REFRESHING) {
					binding.xlistviewHeaderArrow.clearAnimation();
				}
                binding.xlistviewHeaderHintTextView.setText(Localizer.getLocalizerString("k_100_s4_refresh"));
				break;
			case STATE_READY:
				if (mState != STATE_READY) {
					binding.xlistviewHeaderArrow.clearAnimation();
					binding.xlistviewHeaderArrow.startAnimation(mRotateUpAnim);
                    binding.xlistviewHeaderHintTextView.setText("");
				}
				break;
			case STATE_REFRESHING:
                binding.xlistviewHeaderHintTextView.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
				break;
			default:
		}
		
		mState = state;
	}
	
	public int getVisiableHeight() {
		// Reads the root's layout height, which is 0 until setVisiableHeight is called.
		return binding.getRoot().getLayoutParams().height;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped, so a drag value of -15 collapses the header to 0.
		if (height < 0)
		   height = 0;
		// The cast holds because initView added the root with LinearLayout params.
		LayoutParams lp = (LayoutParams) binding.getRoot().getLayoutParams();
		lp.height = height;
		binding.getRoot().setLayoutParams(lp);
	}
}
