package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

/**
 * Record of one hidden video.
 */
public class HideVideo {
}
