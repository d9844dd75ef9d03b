package gg.norralix.botapi.entity.skin;

/**
 * Loads skins of type T for fake players; the plug-in hands one out through getSkinLoader().
 */
public interface SkinLoader<T> {
}
