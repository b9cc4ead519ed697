package com.quanovik.gjj.ui.gjj;

public class YwznDetailActivity extends com.quanovik.gjj.BaseActivity {
}
