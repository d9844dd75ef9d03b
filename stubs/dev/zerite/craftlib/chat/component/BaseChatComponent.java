// Stand-in for craftlib's class of this name: only what the bot API calls.
package dev.zerite.craftlib.chat.component;

import java.util.List;

/**
 * A text component: its own text followed by its extra children.
 */
public class BaseChatComponent {

    private final String text;
    private final List<BaseChatComponent> extra;

    public BaseChatComponent(String text, List<BaseChatComponent> extra) {
        this.text = text;
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public List<BaseChatComponent> getExtra() {
        return extra;
    }
}
