package com.renlevia.steambang.module.gift.model;

import com.renlevia.steambang.module.game.model.GameListItemBean;

/**
 * The game of a gift: the fields of a game list item.
 */
public class GiftListItemGameBean extends GameListItemBean {
}
