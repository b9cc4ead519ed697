package com.quanovik.gjj.ui.gjj;

public class ZhyecxDkActivity extends com.quanovik.gjj.BaseActivity {
}
