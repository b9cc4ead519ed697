/*
 * Shows a dialog with a phone number and, when the positive button is tapped, places the call. The
 * static show method writes the number into a static field before creating the fragment, and build
 * reads that field when the dialog is built. As a result, the number shown and dialed is whatever
 * the most recent show call set. The negative button only dismisses the dialog.
 */
package com.quanovik.gjj.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanovik.gjj.Constant;
import com.hxyd.hebgjj.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * com.quanovik.gjj.common.CallDialogFragment
 */

public class CallDialogFragment extends SimpleDialogFragment implements Constant {



    public static final String TAG = "CallDialogFragment";

    TextView tv_number;
    /**
     * Shared by all instances and not saved in fragment arguments, so it holds only what the last
     * show call wrote in this process.
     */
    static String num;

    public static void show(FragmentActivity activity, String number) {
        num = number;
        new CallDialogFragment().show(activity.getSupportFragmentManager(), TAG);
    }


    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setTitle("拨打电话");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number, null);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_number.setText(num);
        // Dismisses first, then fires ACTION_CALL with a tel: URI built from num, which places the
        // call directly rather than opening the dialer.
        builder.setPositiveButton("拨打", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent_tel = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + num));

                startActivity(intent_tel);
            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setView(view);
        return builder;

    }
}
