package com.quanovik.gjj.ui.more;

public class DkHkssActivity extends com.quanovik.gjj.BaseActivity {
}
