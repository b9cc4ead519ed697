/*
 * Stand-in for android-styled-dialogs' BaseDialogFragment (the library is not served by any
 * registry here): a support DialogFragment whose subclass fills a Builder with a title, a custom
 * view and buttons; the dialog shows them in that order.
 */
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BaseDialogFragment extends DialogFragment {

	protected abstract Builder build(Builder builder);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		Builder builder = build(new Builder(getActivity()));
		dialog.setTitle(builder.title);
		dialog.setContentView(builder.create());
		return dialog;
	}

	public static class Builder {
		private final Context context;
		private CharSequence title;
		private View view;
		private CharSequence positiveText;
		private View.OnClickListener positiveListener;
		private CharSequence negativeText;
		private View.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		View create() {
			LinearLayout content = new LinearLayout(context);
			content.setOrientation(LinearLayout.VERTICAL);
			if (view != null) {
				content.addView(view);
			}
			LinearLayout buttons = new LinearLayout(context);
			addButton(buttons, negativeText, negativeListener, android.R.id.button2);
			addButton(buttons, positiveText, positiveListener, android.R.id.button1);
			content.addView(buttons);
			return content;
		}

		private void addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener, int id) {
			if (text == null) {
				return;
			}
			Button button = new Button(context);
			button.setId(id);
			button.setText(text);
			button.setOnClickListener(listener);
			parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
