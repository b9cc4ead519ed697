package com.quanovik.gjj.ui.gjj;

public class ZhmxcxActivity extends com.quanovik.gjj.BaseActivity {
}
