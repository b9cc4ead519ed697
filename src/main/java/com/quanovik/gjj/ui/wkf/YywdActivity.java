package com.quanovik.gjj.ui.wkf;

public class YywdActivity extends com.quanovik.gjj.BaseActivity {
}
