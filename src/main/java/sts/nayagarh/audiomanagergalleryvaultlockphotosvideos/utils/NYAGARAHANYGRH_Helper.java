package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils;

/**
 * Declared as a field of the volume screen, which calls nothing on it.
 */
public class NYAGARAHANYGRH_Helper {
}
