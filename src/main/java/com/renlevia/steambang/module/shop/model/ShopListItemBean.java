package com.renlevia.steambang.module.shop.model;

import java.io.Serializable;

/**
 * One shop product. Fields keep the snake_case keys of the reply; originPrice is not in the reply
 * and is set by the client.
 */
public class ShopListItemBean implements Serializable {

    String name;
    String price;
    String tmall_url;
    String image_url;
    /**
     * Top items go to the banner instead of the grid.
     */
    boolean is_top;
    String originPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTmall_url() {
        return tmall_url;
    }

    public void setTmall_url(String tmall_url) {
        this.tmall_url = tmall_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }
}
