package com.quanovik.gjj.ui.ywbl;

public class WdpdActivity extends com.quanovik.gjj.BaseActivity {
}
