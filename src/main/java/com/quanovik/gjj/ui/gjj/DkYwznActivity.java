package com.quanovik.gjj.ui.gjj;

public class DkYwznActivity extends com.quanovik.gjj.BaseActivity {
}
