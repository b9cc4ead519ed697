/*
 * Shows the news menu screen: a header bar and three rows, each opening ZxdtActivity with a
 * numeric id and a display name for its category. The back icon finishes the screen with a
 * left-to-right slide, and the home icon starts MainoneActivity without finishing this one.
 */
package com.quanovik.gjj.ui.xwdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.ui.more.ZxdtActivity;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;

public class XwzxActivity extends BaseActivity {

    private TextView headertitle;
    private ImageView headerback;
    private ImageView headerhome;
    private RelativeLayout zzdt;
    private RelativeLayout tzgg;
    private RelativeLayout zccx;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout brings its own header row, which is wired up below.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_xwzx);
        ViewUtils.inject(this);
        headertitle = (TextView) findViewById(R.id.header_title);
        headertitle.setText("新闻资讯");
        headerback = (ImageView) findViewById(R.id.header_icon_back);
        headerhome = (ImageView) findViewById(R.id.header_icon_home);
        headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first, then overridePendingTransition sets the closing slide, the
                // reverse of the in_from_right/out_to_left used when screens are opened.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        headerhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No intent flags are set and finish is not called, so this screen stays in the
                // back stack under the main screen.
                Intent i = new Intent(XwzxActivity.this,
                        MainoneActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        // Each row is matched to its view by id: tzgg uses geren_gzgg and zccx uses geren_zcxx.
        zzdt = (RelativeLayout) findViewById(R.id.geren_zzdt);
        tzgg = (RelativeLayout) findViewById(R.id.geren_gzgg);
        zccx = (RelativeLayout) findViewById(R.id.geren_zcxx);
        zzdt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(XwzxActivity.this, ZxdtActivity.class);
    			// Row ids run 1, 2, 3 in the order centre news, notices, policy; id is put as an
    			// int extra and name as a String.
    			intent.putExtra("id", 1);
    			intent.putExtra("name", "中心动态");
    			startActivity(intent);
    			overridePendingTransition(R.anim.in_from_right,
    					R.anim.out_to_left);
            }
        });
        tzgg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(XwzxActivity.this, ZxdtActivity.class);
    			intent.putExtra("id", 2);
    			intent.putExtra("name", "通知公告");
    			startActivity(intent);
    			overridePendingTransition(R.anim.in_from_right,
    					R.anim.out_to_left);
            }
        });
        zccx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(XwzxActivity.this, ZxdtActivity.class);
    			intent.putExtra("id", 3);
    			intent.putExtra("name", "政策查询");
    			startActivity(intent);
    			overridePendingTransition(R.anim.in_from_right,
    					R.anim.out_to_left);
            }
        });
    }

}
