package com.quanovik.gjj.ui.ywbl;

public class TxtqActivity extends com.quanovik.gjj.BaseActivity {
}
