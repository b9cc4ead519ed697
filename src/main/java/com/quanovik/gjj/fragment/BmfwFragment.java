/*
 * Builds the service menu: onCreateView inflates the layout, looks up ten tappable rows and routes
 * every tap to onClick, which switches on the view id. Four rows open their screen at once. The
 * rest go through openActivity, openActivityTq or openActivityTxTq, which open the login screen
 * when GjjApplication.hasUserId returns true and otherwise continue. The two Tq variants continue
 * by showing a non-cancellable prompt whose confirm button starts the target with titleId and
 * bussinesstype extras. Both prompt methods overwrite the same builder, button and dialog fields.
 */
package com.quanovik.gjj.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.MainGrid1Adapter;
import com.quanovik.gjj.ui.dk.LpcxActivity;
import com.quanovik.gjj.ui.gjj.DkYwznActivity;
import com.quanovik.gjj.ui.more.DkHkssActivity;
import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.quanovik.gjj.ui.more.NewDkHkssActivity;
import com.quanovik.gjj.ui.wdcx.AreaTabActivity;
import com.quanovik.gjj.ui.wkf.ZxzxActivity;
import com.quanovik.gjj.ui.ywbl.GftqActivity;
import com.quanovik.gjj.ui.ywbl.TqgjjHkActivity;
import com.quanovik.gjj.ui.ywbl.TxtqActivity;
import com.quanovik.gjj.ui.ywbl.WdpdActivity;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * com.quanovik.gjj.fragment.BmfwFragment
 */

public class BmfwFragment extends Fragment implements View.OnClickListener {
    public Handler handler;
    BaseAdapter zxywAdapter;
    private GridView mGridView;
    private MainGrid1Adapter madapter;
    private List<Map<String, Object>> items;
    private RelativeLayout bszn;
    private RelativeLayout wdcx;

    private RelativeLayout hzlpcx;
    private RelativeLayout dkedss;
    private RelativeLayout dkhkss;
    private RelativeLayout wdpdcx;
    private RelativeLayout tqgjjhkd;
    private RelativeLayout txxhtq;
    private RelativeLayout gftq;
    private RelativeLayout realtabcontent_zxzx;


    /**
     * Shared by showTishiDialog and showTuixiutishiDialog; each call replaces them, and the button
     * listeners dismiss whatever dialog is stored here at click time.
     */
    private AlertDialog.Builder builder;
    private Button yes;
    private Button no;
    private AlertDialog dialog;
    boolean noneflg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmfw, null);
        // Runs xUtils annotation injection against the inflated view; the rows below are still
        // bound by hand with findViewById.
        ViewUtils.inject(this, view);
        bszn = (RelativeLayout) view.findViewById(R.id.bszn);
        wdcx = (RelativeLayout) view.findViewById(R.id.wdcx);
        hzlpcx = (RelativeLayout) view.findViewById(R.id.hzlpcx);
        dkedss = (RelativeLayout) view.findViewById(R.id.dkedss);
        dkhkss = (RelativeLayout) view.findViewById(R.id.dkhkss);
        wdpdcx = (RelativeLayout) view.findViewById(R.id.wdpdcx);
        tqgjjhkd = (RelativeLayout) view.findViewById(R.id.tqgjjhkd);
        txxhtq = (RelativeLayout) view.findViewById(R.id.txxhtq);
        gftq = (RelativeLayout) view.findViewById(R.id.gftq);
        realtabcontent_zxzx = (RelativeLayout) view.findViewById(R.id.realtabcontent_zxzx);


        // Every row shares this fragment as its listener, so onClick needs a case for each id; an
        // id without a case falls to default and does nothing.
        bszn.setOnClickListener(this);
        wdcx.setOnClickListener(this);
        hzlpcx.setOnClickListener(this);
        dkedss.setOnClickListener(this);
        dkhkss.setOnClickListener(this);
        wdpdcx.setOnClickListener(this);
        tqgjjhkd.setOnClickListener(this);
        txxhtq.setOnClickListener(this);
        gftq.setOnClickListener(this);
        realtabcontent_zxzx.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bszn:
                // 业务办理指南
                Intent intent2 = new Intent(getActivity(), DkYwznActivity.class);
                // The guide screen gets fixed extras, including an empty ArrayList for ywznsub;
                // because ArrayList is Serializable, putExtra stores it as a Serializable extra.
                intent2.putExtra("title", getString(R.string.bmfw_jcywzn));
                intent2.putExtra("isRequest", "1");
                intent2.putExtra("pid", "");
                intent2.putExtra("ywznsub", new ArrayList());
                intent2.putExtra("buztype","5752");
                intent2.putExtra("strucid", "1");
                startActivity(intent2);
                // Called right after startActivity so the new screen slides in from the right
                // while this one slides out to the left.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.wdcx:
                // Branch lookup opens directly, without any login check.
                Intent intent_map = new Intent(getActivity(), AreaTabActivity.class);
                startActivity(intent_map);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.wdpdcx:
                // 网点排队
                Intent intent1 = new Intent(getActivity(), WdpdActivity.class);
                // The queue screen also opens without a login check.
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.hzlpcx:
                Intent intent3 = new Intent(getActivity(), LpcxActivity.class);
                // Passes a fixed title label through the areaName extra.
                intent3.putExtra("areaName", "楼盘查询");
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.dkedss:
                // dkedss and dkhkss open different screens, but both pass R.string.hkss as the
                // title and a null business type.
                openActivity(NewDkHkssActivity.class, R.string.hkss, null);
                break;
            case R.id.dkhkss:
                openActivity(DkHkssActivity.class, R.string.hkss, null);
                break;
            case R.id.tqgjjhkd:
                // tqgjjhkd and gftq both confirm through showTishiDialog; tqgjjhkd reuses the
                // R.string.hkss title.
                openActivityTq(TqgjjHkActivity.class, R.string.hkss, null);
                break;
            case R.id.txxhtq:
                // txxhtq confirms through showTuixiutishiDialog instead and shares the
                // R.string.txtq title with gftq.
                openActivityTxTq(TxtqActivity.class, R.string.txtq, null);
                break;
            case R.id.gftq:
                openActivityTq(GftqActivity.class, R.string.txtq, null);
                break;
            case R.id.realtabcontent_zxzx:
                // This entry goes through the same login gate as the loan screens and also uses
                // R.string.hkss as its title.
                openActivity(ZxzxActivity.class, R.string.hkss, null);
                break;
            default:
                break;
        }
    }

    /**
     * When hasUserId returns true, shows LoginThirdActivity and drops the requested target; this
     * method does not reopen it after login. Otherwise it opens c with titleId and bussinesstype
     * extras. A null bussinesstype is stored as a null extra, so getStringExtra in the target
     * returns null.
     */
    private void openActivity(Class c, int titleId, String bussinesstype) {
        if (GjjApplication.getInstance().hasUserId()) {
            Intent login = new Intent(getActivity(), LoginThirdActivity.class);
            startActivity(login);
            // Exit animation 0 keeps this screen still while the login screen slides up from the
            // bottom.
            getActivity().overridePendingTransition(R.anim.bottom_to_top, 0);
        } else {
            Intent intent = new Intent(getActivity(), c);
            intent.putExtra("titleId", titleId);
            intent.putExtra("bussinesstype", bussinesstype);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        }
    }

    /**
     * Same login gate as openActivity, but instead of opening c directly it asks for confirmation
     * through showTishiDialog.
     */
    private void openActivityTq(Class c, int titleId, String bussinesstype) {

        if (GjjApplication.getInstance().hasUserId()) {
            Intent login = new Intent(getActivity(), LoginThirdActivity.class);
            startActivity(login);
            getActivity().overridePendingTransition(R.anim.bottom_to_top, 0);
        } else {
            showTishiDialog(c, titleId, bussinesstype);

        }
    }

    /**
     * Same login gate again, confirming through showTuixiutishiDialog.
     */
    private void openActivityTxTq(Class c, int titleId, String bussinesstype) {

        if (GjjApplication.getInstance().hasUserId()) {
            Intent login = new Intent(getActivity(), LoginThirdActivity.class);
            startActivity(login);
            getActivity().overridePendingTransition(R.anim.bottom_to_top, 0);
        } else {
            showTuixiutishiDialog(c, titleId, bussinesstype);

        }
    }

    /**
     * Shows the dialog_tishi prompt. Confirm starts c with the given extras and then dismisses;
     * cancel only dismisses. The parameters are final so the anonymous listeners can capture them.
     */
    public void showTishiDialog(final Class c, final int titleId, final String bussinesstype) {
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_tishi, null);
        yes = (Button) view.findViewById(R.id.yes);
        no = (Button) view.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), c);
                intent.putExtra("titleId", titleId);
                intent.putExtra("bussinesstype", bussinesstype);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Reads the dialog field at click time, which still holds this dialog unless
                // another prompt has been shown since.
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        // Non-cancellable, so back presses and outside touches do not close it; the two buttons
        // are the only way out.
        builder.setCancelable(false);
        builder.setView(view);
        // builder.show() creates, displays and returns the dialog; storing it is what lets the
        // listeners above dismiss it.
        dialog = builder.show();

    }

    /**
     * Mirrors showTishiDialog with the dialog_tuixiutishi layout, and overwrites the same fields.
     */
    public void showTuixiutishiDialog(final Class c, final int titleId, final String bussinesstype) {
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_tuixiutishi, null);
        yes = (Button) view.findViewById(R.id.yes);
        no = (Button) view.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the target with the same titleId and bussinesstype extras that
                // openActivity would send.
                Intent intent = new Intent(getActivity(), c);
                intent.putExtra("titleId", titleId);
                intent.putExtra("bussinesstype", bussinesstype);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        // As in the other prompt, only the yes and no buttons can close this dialog.
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.show();

    }
}
