/*
 * Collects a title, a message and up to two labelled buttons with listeners, then create()
 * inflates the upgrade layout into a ThemedDialog and fills it from those values. The setters
 * return the builder so calls chain, and they resolve text resources at once with the
 * constructor's context. A button with no text is hidden. A button with text but no listener is
 * shown with no click handler attached.
 */
package com.evdavan.tvstore.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdavan.tvstore.R;

// 弹窗构造器,构建弹窗对象
public class DialogBuilder {

	private Context context;
	private LayoutInflater inflater;
	private String title;
	private String positiveText;
	private String negativeText;
	private String message;
	private View customView;
	/**
	 * Read directly by PositiveClickListener and NegativeClickListener, which pass them the built
	 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public DialogBuilder(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 创建弹窗
	public ThemedDialog create() {
		ThemedDialog dialog = new ThemedDialog(context,
				R.style.Theme_Themeddialog);
		// Inflated with no parent and added with full width and wrapped height; the same view is
		// set again as the content view after it is filled.
		View layout = inflater.inflate(R.layout.dialog_upgrade, null);
		dialog.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.title)).setText(title);

		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positive)).setText(positiveText);
			if (positiveListener != null) {
				layout.findViewById(R.id.positive)
						.setOnClickListener(new PositiveClickListener(this,
								dialog));
			}
		} else {
			layout.findViewById(R.id.positive).setVisibility(View.GONE);
			// divider2 is hidden when either button lacks text, so it shows only when both buttons
			// are present.
			layout.findViewById(R.id.divider2).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negative)).setText(negativeText);
			if (negativeListener != null) {
				layout.findViewById(R.id.negative)
						.setOnClickListener(new NegativeClickListener(this,
								dialog));
			}
		} else {
			layout.findViewById(R.id.negative).setVisibility(View.GONE);
			layout.findViewById(R.id.divider2).setVisibility(View.GONE);
		}

		if (message != null) {
			// A message holding a closing font tag, as the controller's upgrade message does, is
			// parsed as HTML; any other message is plain text. A custom view is used only when
			// there is no message, and it replaces everything in the content area.
			if (message.contains("</font>")) {
				((TextView) layout.findViewById(R.id.message)).setText(Html
						.fromHtml(message));
			} else {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			}
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(
					customView, new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
		}

		dialog.setContentView(layout);

		Display d = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The dialog is 60% of the default display's width, e.g. 1920 px gives 1152 px, and it is
		// centred horizontally.
		params.width = (int) (d.getWidth() * 0.6);

		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
		return dialog;
	}

	public DialogBuilder setTitle(int resId) {
		// getText returns a CharSequence; the cast requires the resource to be unstyled text, and
		// the same holds for both button setters.
		this.title = (String) context.getText(resId);
		return this;
	}

	public DialogBuilder setPositiveButton(int resId,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(resId);
		this.positiveListener = listener;
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setNegativeButton(int resId,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(resId);
		this.negativeListener = listener;
		return this;
	}
}
