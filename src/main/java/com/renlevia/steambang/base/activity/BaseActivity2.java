package com.renlevia.steambang.base.activity;

/**
 * The base of the pages with the shared title bar; BaseActivity holds all they use.
 */
public abstract class BaseActivity2 extends BaseActivity {
}
