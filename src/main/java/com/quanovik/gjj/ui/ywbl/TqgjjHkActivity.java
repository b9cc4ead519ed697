package com.quanovik.gjj.ui.ywbl;

public class TqgjjHkActivity extends com.quanovik.gjj.BaseActivity {
}
