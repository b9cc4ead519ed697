package com.quanovik.gjj.ui.dk;

public class DkjdcxActivity extends com.quanovik.gjj.BaseActivity {
}
