package com.quanovik.gjj.ui.more;

public class NewDkHkssActivity extends com.quanovik.gjj.BaseActivity {
}
