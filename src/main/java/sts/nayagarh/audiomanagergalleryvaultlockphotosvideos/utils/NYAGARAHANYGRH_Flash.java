package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils;

/**
 * The volume screen's flashlight handle. No screen switches the light on, so closing it when the
 * screen pauses has nothing to release.
 */
public class NYAGARAHANYGRH_Flash {

    public void close() {
    }
}
