package com.quanovik.gjj.ui.wdcx;

public class ContentActivity extends com.quanovik.gjj.BaseActivity {
}
