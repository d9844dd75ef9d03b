// Stand-in for craftlib's class of this name: only what the bot API calls.
package dev.zerite.craftlib.chat.type;

/**
 * Chat colours as legacy formatting codes: the section sign followed by the colour's code.
 */
public enum ChatColor {

    GREEN('a'),
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
