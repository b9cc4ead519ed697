package com.quanovik.gjj.ui.more;

public class YbrwXqActivity extends com.quanovik.gjj.BaseActivity {
}
