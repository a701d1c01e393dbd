/*
 * Horizontal strip of four feature icons inflated from the supports layout, each showing an on or
 * off image. setSupportMask splits an integer bit mask into four flags. updateIcons then picks the
 * matching drawable for each icon.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdavan.tvstore.R;

public class SupportView extends LinearLayout {

	private Context context;
	private ImageView networkIcon;
	private ImageView dualScreenIcon;
	private ImageView castIcon;
	private ImageView cloudIcon;

	public SupportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SupportView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		// Inflating with attachToRoot true adds the layout's children directly to this
		// LinearLayout, so the findViewById calls below search them.
		LayoutInflater.from(context).inflate(R.layout.supports, this, true);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		// View ids do not follow mask order: iconSupport3 is network, 1 dual-screen, 2 cast and 4
		// cloud, while the mask bits run dual, cast, network, cloud.
		networkIcon = (ImageView) findViewById(R.id.iconSupport3);
		dualScreenIcon = (ImageView) findViewById(R.id.iconSupport1);
		castIcon = (ImageView) findViewById(R.id.iconSupport2);
		cloudIcon = (ImageView) findViewById(R.id.iconSupport4);
	}

	/** Switches each support icon between its on and off image. */
	private void updateIcons(boolean erjian, boolean touping, boolean wangluo,
			boolean yunliudong) {
		if (erjian) {
			// 联机&双屏
			dualScreenIcon.setImageResource(R.drawable.erping_on);
		} else {
			dualScreenIcon.setImageResource(R.drawable.erping_off);
		}

		if (touping) {
			// 投屏
			castIcon.setImageResource(R.drawable.toupin_on);
		} else {
			castIcon.setImageResource(R.drawable.toupin_off);
		}

		if (wangluo) {
			// 联网
			networkIcon.setImageResource(R.drawable.lianwang_on);
		} else {
			networkIcon.setImageResource(R.drawable.lianwang_off);
		}

		if (yunliudong) {
			// 云流动
			cloudIcon.setImageResource(R.drawable.yunliudong_on);
		} else {
			cloudIcon.setImageResource(R.drawable.yunliudong_off);
		}
	}

	/**
	 * Bit 0 drives dualScreenIcon, bit 1 castIcon, bit 2 networkIcon and bit 3 cloudIcon. Higher bits are ignored.
	 * Example: mask 5 (binary 0101) turns on dualScreenIcon and networkIcon. Mask -1 turns all four on.
	 */
	public void setSupportMask(int mask) {
		// Each test isolates one bit: (mask & 8) > 0 holds for 8 or 12 but not for 4. Negative
		// masks work too, because each masked value is a small non-negative number.
		updateIcons((mask & 1) > 0, (mask & (1 << 1)) > 0,
				(mask & (1 << 2)) > 0, (mask & (1 << 3)) > 0);
	}
}
