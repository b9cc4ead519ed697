/*
 * Screen where a signed-in user chooses a new eight-digit query password. On creation it injects
 * the views, fills the name and account fields with values decrypted from the application object,
 * shows the stored phone, and wires the header buttons for back, home and a call dialog. The next
 * button checks both password fields in turn. Only when every check passes does it start
 * CxmmxgyzmActivity, passing the new password as the "password" extra. A child result code of 1
 * clears a cached HTTP entry and rebuilds the screen.
 */
package com.quanovik.gjj.ui.more;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.android.volley.toolbox.StringRequest;
import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.XhtqSelectAdapter;
import com.quanovik.gjj.common.CallDialogFragment;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.DataMasking;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * Implementing Constant brings that interface's constants into scope without qualification.
 */
public class CxmmxgActivity extends BaseFragmentActivity implements Constant {
	public final static String TAG = "CxmmxgActivity";
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.btn_next)
	private Button btn_next;
	@ViewInject(R.id.newpassword)
	private EditText newpassword;
	@ViewInject(R.id.queren_newword)
	private EditText queren_newword;
	@ViewInject(R.id.phonenumber)
	private TextView phonenumber;
	
	@ViewInject(R.id.gjjzh)
	private TextView gjjzh;
	@ViewInject(R.id.fullname)
	private TextView fullname;
	
	@ViewInject(R.id.header_icon_tel)
	private ImageView header_icon_tel;
	

	private ProgressHUD mProgressHUD;
	private JsonObjectTwentyHoursRequest request1;
	private StringRequest request;// 当前URL请求
	protected RequestQueue queue;
	private List<Map<String, Object>> mList;
	private PullToRefreshAttacher mPullToRefreshAttacher;
	private String tips_txt = "";
	private XhtqSelectAdapter mAdapter;
	private String phoneStr="";//存储手机号码
	private String pwd;
	private SharedPreferences spn_user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_cxmmxg);

		// The annotated view fields stay null until this call fills them from the layout set just
		// above, so it must come after setContentView and before any field use.
		ViewUtils.inject(this);
		spn_user = getSharedPreferences("spn_user", MODE_PRIVATE);
		headertitle.setText(R.string.my_grxx_cxmmxg);
		headerback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the soft keyboard before finishing so it does not stay over the previous
				// screen.
				hintKbTwo();
				finish();
				// The left-in, right-out pair makes leaving look like a move back; it takes effect
				// only when called right after finish or startActivity.
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		pwd = newpassword.getText().toString().trim();
		fullname.setText(GjjApplication.getInstance().aes.decrypt(GjjApplication.getInstance().getUserName()));
		gjjzh.setText(GjjApplication.getInstance().aes.decrypt(GjjApplication.getInstance().getSurplusAccount()));
		phonenumber.setText(GjjApplication.getInstance().getPhone());
		

		
		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(CxmmxgActivity.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			}
		});
		
		header_icon_tel.setOnClickListener(new View.OnClickListener() {

           	@Override
           	public void onClick(View v) {
           		
           		// Opens the shared call dialog with the service hotline number.
           		CallDialogFragment.show(CxmmxgActivity.this, "12329");
           	}
           });
		spn_user = getSharedPreferences("spn_user", MODE_PRIVATE);
		// An empty string is the default when no "mobile" key is stored, so phoneStr is never null
		// here.
		phoneStr = spn_user.getString("mobile", "");

		if (phoneStr != null && !phoneStr.equals("")) {
			DataMasking.toDesensity(phoneStr, 3, 4);
		}
		
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The pattern allows any run of digits, and matches() requires the whole trimmed
				// text to fit it. The length check below already rules out empty text. For
				// example, "1234567a" passes the length check but fails here, while "12345678"
				// passes.
				Pattern p = Pattern.compile("[0-9]*");
				Matcher m = p.matcher(newpassword.getText().toString().trim());

				// The checks run in a fixed order and only the first failing one shows a toast:
				// empty, length not 8, non-digits, empty confirmation, mismatch.
				if (newpassword.getText().toString().trim().equals("")) {
					Toast.makeText(CxmmxgActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
				} else if (newpassword.getText().toString().trim().length() != 8) {
					Toast.makeText(CxmmxgActivity.this, "公积金查询密码为8位数字", Toast.LENGTH_SHORT).show();
				} else if (!m.matches()) {
					Toast.makeText(CxmmxgActivity.this, "公积金查询密码为8位数字!", Toast.LENGTH_SHORT).show();
				} else if (queren_newword.getText().toString().trim().equals("")) {
					Toast.makeText(CxmmxgActivity.this, "请确认新密码", Toast.LENGTH_SHORT).show();
				} else if (!queren_newword.getText().toString().trim().equals(newpassword.getText().toString().trim())) {
					Toast.makeText(CxmmxgActivity.this, "两次输入的密码不一致,请重新输入！", Toast.LENGTH_SHORT).show();
				}
				else {
					Intent intent = new Intent(CxmmxgActivity.this, CxmmxgyzmActivity.class);
					// Only the trimmed new password goes forward; the confirmation field is used
					// just for the comparison.
					intent.putExtra("password", newpassword.getText().toString().trim());
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		});

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on resultCode, not requestCode, so any child activity returning 1 triggers
		// the refresh.
		switch (resultCode) {
		case 1:
			// Drops the cached response stored under the current request's key so the rebuilt
			// screen does not reuse it.
			DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());

			// 当所在平台大于3.0的时候，使用recreate()方法刷新
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
				// Below API 11 the screen restarts by finishing and relaunching with the same
				// intent, which keeps its extras.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		default:
			break;
		}

	}
/**
 * Hides the keyboard only when the input method is active and a focused view has a window token,
 * since hideSoftInputFromWindow needs that token.
 */
private void hintKbTwo() {
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	             if(imm.isActive()&&getCurrentFocus()!=null){  
	                 
	             if (getCurrentFocus().getWindowToken()!=null) {  
	                   imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	                   }  
	       }
		
	}
}
