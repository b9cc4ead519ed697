package com.quanovik.gjj.ui.wkf;

public class CalendarViewActivity extends com.quanovik.gjj.BaseActivity {
}
