package com.renlevia.steambang.module.setting.model;

/**
 * The summary of a Steam card. No screen reads its content, so it holds no fields.
 */
public class UserSummaryBean
{
}
