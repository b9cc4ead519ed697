package com.quanovik.gjj.ui.more;

public class ZxdtActivity extends com.quanovik.gjj.BaseActivity {
}
