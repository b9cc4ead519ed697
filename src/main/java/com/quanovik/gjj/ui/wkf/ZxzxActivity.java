package com.quanovik.gjj.ui.wkf;

public class ZxzxActivity extends com.quanovik.gjj.BaseActivity {
}
