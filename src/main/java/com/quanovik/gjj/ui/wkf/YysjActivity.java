package com.quanovik.gjj.ui.wkf;

public class YysjActivity extends com.quanovik.gjj.BaseActivity {
}
