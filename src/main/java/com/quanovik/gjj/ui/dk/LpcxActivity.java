package com.quanovik.gjj.ui.dk;

public class LpcxActivity extends com.quanovik.gjj.BaseActivity {
}
