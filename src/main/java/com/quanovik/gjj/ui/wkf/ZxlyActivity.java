package com.quanovik.gjj.ui.wkf;

public class ZxlyActivity extends com.quanovik.gjj.BaseActivity {
}
