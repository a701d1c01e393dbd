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
	private ImageView icon3;
	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon4;

	public SupportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SupportView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Inflates with attachToRoot true, so the icons become children of this view and findViewById
	 * on this finds them.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.supports, this, true);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		icon3 = (ImageView) findViewById(R.id.iconSupport3);
		icon1 = (ImageView) findViewById(R.id.iconSupport1);
		icon2 = (ImageView) findViewById(R.id.iconSupport2);
		icon4 = (ImageView) findViewById(R.id.iconSupport4);
	}

	/** Switches each support icon between its on and off image. */
	private void updateIcons(boolean erjian, boolean touping, boolean wangluo,
			boolean yunliudong) {
		if (erjian) {
			// 联机&双屏
			icon1.setImageResource(R.drawable.erping_on);
		} else {
			icon1.setImageResource(R.drawable.erping_off);
		}

		if (touping) {
			// 投屏
			icon2.setImageResource(R.drawable.toupin_on);
		} else {
			icon2.setImageResource(R.drawable.toupin_off);
		}

		if (wangluo) {
			// 联网
			icon3.setImageResource(R.drawable.lianwang_on);
		} else {
			icon3.setImageResource(R.drawable.lianwang_off);
		}

		if (yunliudong) {
			// 云流动
			icon4.setImageResource(R.drawable.yunliudong_on);
		} else {
			icon4.setImageResource(R.drawable.yunliudong_off);
		}
	}

	/**
	 * Bit 0 drives icon1, bit 1 icon2, bit 2 icon3 and bit 3 icon4. Higher bits are ignored.
	 * Example: mask 5 (binary 0101) turns on icon1 and icon3. Mask -1 turns all four on.
	 */
	public void setSupportMask(int mask) {
		updateIcons((mask & 1) > 0, (mask & (1 << 1)) > 0,
				(mask & (1 << 2)) > 0, (mask & (1 << 3)) > 0);
	}
}
