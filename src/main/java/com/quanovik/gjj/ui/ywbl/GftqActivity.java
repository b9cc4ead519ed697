package com.quanovik.gjj.ui.ywbl;

public class GftqActivity extends com.quanovik.gjj.BaseActivity {
}
