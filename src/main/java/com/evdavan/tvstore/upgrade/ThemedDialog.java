/*
 * Dialog subclass that only passes a context and a theme resource to Dialog.
 */
package com.evdavan.tvstore.upgrade;

import android.app.Dialog;
import android.content.Context;

// 提供的弹窗对话框的主题
public class ThemedDialog extends Dialog {

	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
}
