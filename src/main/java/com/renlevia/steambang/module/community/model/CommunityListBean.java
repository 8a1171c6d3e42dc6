package com.renlevia.steambang.module.community.model;

/**
 * A page of the community list that CommunityListContract's view shows. The community list
 * screen is not part of this version (see the README), so nothing reads it yet.
 */
public class CommunityListBean {
}
