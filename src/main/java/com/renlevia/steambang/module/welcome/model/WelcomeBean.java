/*
 * Holds the parsed launch payload: one launch screen plus two advertisement lists, one for the
 * start screen and one for article pages. Field names match the JSON keys, which fastjson fills
 * through the setters.
 */
package com.renlevia.steambang.module.welcome.model;

import java.io.Serializable;
import java.util.List;

public class WelcomeBean implements Serializable {
    LaunchScreenBean launchscreen;
    List<AdvertisementBean> advertisement;
    /**
     * Kept apart from advertisement; the welcome view saves it for article pages.
     */
    List<AdvertisementBean> advertisement_for_articledetail;

    public LaunchScreenBean getLaunchscreen() {
        return launchscreen;
    }

    public void setLaunchscreen(LaunchScreenBean launchscreen) {
        this.launchscreen = launchscreen;
    }

    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdvertisementBean> advertisement) {
        this.advertisement = advertisement;
    }

    public List<AdvertisementBean> getAdvertisement_for_articledetail() {
        return advertisement_for_articledetail;
    }

    public void setAdvertisement_for_articledetail(List<AdvertisementBean> advertisement_for_articledetail) {
        this.advertisement_for_articledetail = advertisement_for_articledetail;
    }
}
