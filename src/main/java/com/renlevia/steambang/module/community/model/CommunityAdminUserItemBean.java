/*
 * Holds one package-private int, user, with no accessors, so only same-package code can read it.
 */
package com.renlevia.steambang.module.community.model;

public class CommunityAdminUserItemBean {
    int user;
}
