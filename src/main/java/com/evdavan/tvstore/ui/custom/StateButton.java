/*
 * Button whose drawable state can carry the custom state_down attribute in addition to the
 * standard states.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.evdavan.tvstore.R;

/** 带有额外绘制状态的button */
public class StateButton extends Button {
		private static final int[] extraStates = { R.attr.state_down };
		private boolean stateActive;

		public StateButton(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public StateButton(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
		
		@Override
		protected int[] onCreateDrawableState(int extraSpace) {
			// Reserves one extra slot so mergeDrawableStates has room to append state_down, which
			// is merged only while stateActive is true.
			int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
			if (stateActive) {
				mergeDrawableStates(drawableState, extraStates);
			}
			return drawableState;
		}
	}
