package com.quanovik.gjj.ui.wkf;

public class FwpjChatListActivity extends com.quanovik.gjj.BaseActivity {
}
