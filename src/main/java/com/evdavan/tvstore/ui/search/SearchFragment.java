/*
 * Presents an on-screen keyboard for typing a search keyword and forwards searches to the hosting
 * activity. After the view is created, onActivityCreated fills the annotated fields from the
 * layout and then binds one shared click listener to every button, which dispatches by view id.
 * Key buttons append their own label to the input field, while clear and backspace edit it in
 * place. Any text change makes the activity reset its results, and the search button sends the
 * current text and then shows conditions. The host activity must be a SearchActivity, since each
 * callback casts to it.
 */
package com.evdavan.tvstore.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.ui.common.BaseFragment;
import com.evdavan.tvstore.util.ViewInjector;

public class SearchFragment extends BaseFragment implements
        View.OnClickListener {
	/**
	 * ViewInjector.injectViews runs with this fragment and its root view in onActivityCreated, and
	 * these annotated fields are only used after that call.
	 */
	@ViewId(id = R.id.btn_search)
	private Button searchButton;

	@ViewId(id = R.id.edt_input)
	private EditText inputField;

	/**
	 * Key ids run from 1 to 24 and from 27 to 38, with no 25 or 26; adding a key needs a field
	 * here, a setOnClickListener call in bindKeyListeners and a case in onClick.
	 */
	@ViewId(id = R.id.key_1)
	private Button keyButton1;

	@ViewId(id = R.id.key_2)
	private Button keyButton2;

	@ViewId(id = R.id.key_3)
	private Button keyButton3;

	@ViewId(id = R.id.key_4)
	private Button keyButton4;

	@ViewId(id = R.id.key_5)
	private Button keyButton5;

	@ViewId(id = R.id.key_6)
	private Button keyButton6;

	@ViewId(id = R.id.key_7)
	private Button keyButton7;

	@ViewId(id = R.id.key_8)
	private Button keyButton8;

	@ViewId(id = R.id.key_9)
	private Button keyButton9;

	@ViewId(id = R.id.key_10)
	private Button keyButton10;

	@ViewId(id = R.id.key_11)
	private Button keyButton11;

	@ViewId(id = R.id.key_12)
	private Button keyButton12;

	@ViewId(id = R.id.key_13)
	private Button keyButton13;

	@ViewId(id = R.id.key_14)
	private Button keyButton14;

	@ViewId(id = R.id.key_15)
	private Button keyButton15;

	@ViewId(id = R.id.key_16)
	private Button keyButton16;

	@ViewId(id = R.id.key_17)
	private Button keyButton17;

	@ViewId(id = R.id.key_18)
	private Button keyButton18;

	@ViewId(id = R.id.key_19)
	private Button keyButton19;

	@ViewId(id = R.id.key_20)
	private Button keyButton20;

	@ViewId(id = R.id.key_21)
	private Button keyButton21;

	@ViewId(id = R.id.key_22)
	private Button keyButton22;

	@ViewId(id = R.id.key_23)
	private Button keyButton23;

	@ViewId(id = R.id.key_24)
	private Button keyButton24;

	@ViewId(id = R.id.key_27)
	private Button keyButton27;

	@ViewId(id = R.id.key_28)
	private Button keyButton28;

	@ViewId(id = R.id.key_29)
	private Button keyButton29;

	@ViewId(id = R.id.key_30)
	private Button keyButton30;

	@ViewId(id = R.id.key_31)
	private Button keyButton31;

	@ViewId(id = R.id.key_32)
	private Button keyButton32;

	@ViewId(id = R.id.key_33)
	private Button keyButton33;

	@ViewId(id = R.id.key_34)
	private Button keyButton34;

	@ViewId(id = R.id.key_35)
	private Button keyButton35;

	@ViewId(id = R.id.key_36)
	private Button keyButton36;

	@ViewId(id = R.id.key_37)
	private Button keyButton37;

	@ViewId(id = R.id.key_38)
	private Button keyButton38;

	@ViewId(id = R.id.btn_clear)
	private Button clearButton;

	@ViewId(id = R.id.btn_backspace)
	private Button backspaceButton;

	/**
	 * Inflates without attaching (false) because the fragment manager adds the returned view to
	 * the container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must come before bindKeyListeners, which dereferences the injected buttons;
		// getView() here returns the root created in onCreateView.
		ViewInjector.injectViews(this, getView());
		bindKeyListeners();
	}

	/**
	 * Registers this fragment as the one click handler for the search, key, clear and backspace
	 * buttons, then adds a text watcher on the input.
	 */
	private void bindKeyListeners() {

		searchButton.setOnClickListener(this);
		keyButton1.setOnClickListener(this);
		keyButton2.setOnClickListener(this);
		keyButton3.setOnClickListener(this);
		keyButton4.setOnClickListener(this);
		keyButton5.setOnClickListener(this);
		keyButton6.setOnClickListener(this);
		keyButton7.setOnClickListener(this);
		keyButton8.setOnClickListener(this);
		keyButton9.setOnClickListener(this);
		keyButton10.setOnClickListener(this);
		keyButton11.setOnClickListener(this);
		keyButton12.setOnClickListener(this);
		keyButton13.setOnClickListener(this);
		keyButton14.setOnClickListener(this);
		keyButton15.setOnClickListener(this);
		keyButton16.setOnClickListener(this);
		keyButton17.setOnClickListener(this);
		keyButton18.setOnClickListener(this);
		keyButton19.setOnClickListener(this);
		keyButton20.setOnClickListener(this);
		keyButton21.setOnClickListener(this);
		keyButton22.setOnClickListener(this);
		keyButton23.setOnClickListener(this);
		keyButton24.setOnClickListener(this);
		keyButton27.setOnClickListener(this);
		keyButton28.setOnClickListener(this);
		keyButton29.setOnClickListener(this);
		keyButton30.setOnClickListener(this);
		keyButton31.setOnClickListener(this);
		keyButton32.setOnClickListener(this);
		keyButton33.setOnClickListener(this);
		keyButton34.setOnClickListener(this);
		keyButton35.setOnClickListener(this);
		keyButton36.setOnClickListener(this);
		keyButton37.setOnClickListener(this);
		keyButton38.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		// The watcher also fires for edits made by the key, clear and backspace buttons, so every
		// on-screen keystroke resets the activity's results.
		inputField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 文字发生改变，搜索结果要被清空
				((SearchActivity) getActivity()).resetResults();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		// One handler serves all buttons, choosing the action from the clicked view's id.
		switch (view.getId()) {
		// Sends the whole current input, which may be empty, to the activity's keyword search, and
		// only afterwards asks it to show conditions.
		case R.id.btn_search:
			((SearchActivity) getActivity()).searchByKeyword(inputField.getText().toString());
			((SearchActivity) getActivity()).showConditions();
			break;

		// Every key shares one action, appending the button's own label, so what a key types is
		// whatever text the layout gives it.
		case R.id.key_1:
		case R.id.key_2:
		case R.id.key_3:
		case R.id.key_4:
		case R.id.key_5:
		case R.id.key_6:
		case R.id.key_7:
		case R.id.key_8:
		case R.id.key_9:
		case R.id.key_10:
		case R.id.key_11:
		case R.id.key_12:
		case R.id.key_13:
		case R.id.key_14:
		case R.id.key_15:
		case R.id.key_16:
		case R.id.key_17:
		case R.id.key_18:
		case R.id.key_19:
		case R.id.key_20:
		case R.id.key_21:
		case R.id.key_22:
		case R.id.key_23:
		case R.id.key_24:
		case R.id.key_27:
		case R.id.key_28:
		case R.id.key_29:
		case R.id.key_30:
		case R.id.key_31:
		case R.id.key_32:
		case R.id.key_33:
		case R.id.key_34:
		case R.id.key_35:
		case R.id.key_36:
		case R.id.key_37:
		case R.id.key_38:
			// Appending to the Editable changes the text, which triggers the watcher and resets
			// results.
			inputField.getText().append(((Button) view).getText());
			break;
		case R.id.btn_clear:
			// Clearing the Editable in place keeps the same field and also triggers the watcher.
			inputField.getText().clear();
			break;
		case R.id.btn_backspace:
			// The length check keeps delete from getting a negative start on empty input; e.g. for
			// "abc", length 3 gives delete(2, 3), which removes "c".
			if(inputField.getText().length() > 0) {
				inputField.getText().delete(inputField.getText().length() - 1, inputField.getText().length());
			}
			break;
		}

	}

}
