package com.quanovik.gjj.ui.more;

public class CxmmxgyzmActivity extends com.quanovik.gjj.BaseActivity {
}
