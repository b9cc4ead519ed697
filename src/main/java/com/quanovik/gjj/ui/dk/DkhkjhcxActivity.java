package com.quanovik.gjj.ui.dk;

public class DkhkjhcxActivity extends com.quanovik.gjj.BaseActivity {
}
