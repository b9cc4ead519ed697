package com.quanovik.gjj.ui.xwdt;

public class ContentDetailsActicity extends com.quanovik.gjj.BaseActivity {
}
