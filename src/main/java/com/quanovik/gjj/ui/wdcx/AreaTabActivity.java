package com.quanovik.gjj.ui.wdcx;

public class AreaTabActivity extends com.quanovik.gjj.BaseActivity {
}
