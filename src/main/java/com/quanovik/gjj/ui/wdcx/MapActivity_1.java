package com.quanovik.gjj.ui.wdcx;

public class MapActivity_1 extends com.quanovik.gjj.BaseActivity {
}
