package com.quanovik.gjj.ui.gjj;

public class HkmxActivity extends com.quanovik.gjj.BaseActivity {
}
