package com.quanovik.gjj.ui.wkf;

public class WdyyActivity extends com.quanovik.gjj.BaseActivity {
}
