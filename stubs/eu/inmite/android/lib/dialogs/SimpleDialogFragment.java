/*
 * Stand-in for android-styled-dialogs' SimpleDialogFragment (the library is not served by any
 * registry here): the BaseDialogFragment that subclasses build on.
 */
package eu.inmite.android.lib.dialogs;

public class SimpleDialogFragment extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		return builder;
	}
}
