package com.quanovik.gjj.ui.gjj;

public class ZhyecxActivity extends com.quanovik.gjj.BaseActivity {
}
